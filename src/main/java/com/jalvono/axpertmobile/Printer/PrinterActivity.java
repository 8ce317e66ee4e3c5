/*
 * Prints a list of text lines on a paired Bluetooth printer, then closes itself. onCreate reads
 * the print data (a JSON array string), a copy count and a "name~mac" printer string from the
 * intent extras. getPrinterDevice chooses a driver from the device name. A
 * DeviceBluetoothCommunication printer connects asynchronously and starts PrintThread from
 * onConnectComplete; a TSCActivity printer opens its port at once and starts TSCPrintThread after
 * two seconds. Both threads share mydata, jarr and mPrintCount, treat "LInEFeEd" entries as line
 * feeds, and post finishPrintActivity on customHandler when they are done.
 */
package com.jalvono.axpertmobile.Printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvono.axpertmobile.R;
import com.example.tscdll.TSCActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mmsl.DeviceUtility.DeviceBluetoothCommunication;
import mmsl.DeviceUtility.DeviceCallBacks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrinterActivity extends AppCompatActivity implements DeviceCallBacks {

    DeviceBluetoothCommunication bluetoothCommunication;
    /**
     * Driver for the TSC path; it is only assigned in getPrinterDevice's second branch, so the
     * TSC-only code needs that branch to have run first.
     */
    TSCActivity TscDll;
    String devicemacid;
    String deviceName;
    TextView tv;
    private BluetoothAdapter mBtAdapter;
    final int REQUEST_ENABLE_BT = 3;
    Button mytbn, connectbtn, printMyData, printbtn;
    EditText et;
    byte FontStyleVal;
    /**
     * Stays null until getPrinterDevice matches a device name; true selects the TscDll path and
     * false the bluetoothCommunication path.
     */
    Boolean isTSC;
    /**
     * JSON array text from the "mydata" extra; the test-print button overwrites it with a plain
     * test string.
     */
    String mydata;
    JSONArray jarr;
    File myExternalFile;
    /**
     * Created in onCreate with the no-argument constructor, so every Runnable posted here runs on
     * the main thread.
     */
    private Handler customHandler;
    private String filename = "GpsTimeFile.txt";
    private String filepath;
    private String filePathGps = "UpdateGpsTime";
    private String URLAddr = "",mvn = "",vanUname = "",vanPswd = "",vanGpsTrackStatus = "";
    /**
     * Replaced by the "printCountValue" extra; Bundle.getInt returns 0 for a missing key, and then
     * both print threads print no copies.
     */
    int mPrintCount =1;


    /**
     * A read-only mount gives MEDIA_MOUNTED_READ_ONLY, so this returns false for it.
     */
    private static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isExternalStorageReadOnly() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * FileOutputStream opened without append mode truncates the file, so only the latest time
     * string is kept.
     */
    private void writeGpsData(String gpsTime) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myExternalFile);
            // Writing the Gps Time to the file
            fos.write(gpsTime.getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the embedded sample invoice through TscDll, one label per line; the port must already
     * be open, which getPrinterDevice does for TSC devices.
     */
    public void createPrint(String intent)
    {
        try {
            Thread.sleep(1000);

            // Sample invoice used for a test print on the TSC printer
            JSONObject jo1 = new JSONObject("{\"MACID\":\"00:00:00:00:00:00\",\"printdata\":[\"                 Example S.A.                  \",\"LInEFeEd\",\"       1 Example Street, Sample City       \",\"LInEFeEd\",\"         RCCM : XX/XXX/RCCM/00-X-0000         \",\"LInEFeEd\",\"LInEFeEd\",\"Nom Du Client: kgb\",\"LInEFeEd\",\"Facture No.  : KIN/V013/I/201800006\",\"LInEFeEd\",\"Facture Date : 16/01/2018 10:37:41\",\"LInEFeEd\",\"LInEFeEd\",\"- - - - - - - - - - - - - - - - - - - - - - - -\",\"LInEFeEd\",\"Sl. Nom Du Produit\",\"LInEFeEd\",\"  Qte        Unit           Prix           Total\",\"- - - - - - - - - - - - - - - - - - - - - - - -\",\"LInEFeEd\",\"1)  1) MAYONNAISE MAYO - 12X250ML              \",\"\n" +
                    "  0/3        .          1,386.85        4,158.00\",\"- - - - - - - - - - - - - - - - - - - - - - - -\",\"LInEFeEd\",\"                    PVT(CDF)    :       4,158.00\",\"                    TVA 16%     :         660.00\",\"                    Totaux (CDF):       4,818.00\",\"                    Totaux (USD):           2.92\",\"                    Taux        :       1,650.00\",\"- - - - - - - - - - - - - - - - - - - - - - - -\",\"LInEFeEd\",\"                    Merci.                    \",\"LInEFeEd\",\"        Jane Doe : +000-000-000-000        \",\"LInEFeEd\",\"           Pour plus d’informations,           \",\"LInEFeEd\",\"    appelez notre centre d appel au 000 000    \",\"LInEFeEd\",\"LInEFeEd\",\"LInEFeEd\"]}");
            // The "printdata" value is turned back into text and parsed again as a standalone
            // array.
            jarr = new JSONArray(jo1.get("printdata").toString());


            tv.append("Data Sent for Printing...\n");
            for (int i = 0; i < jarr.length(); i++) {
                try {

                    String mydata = jarr.getString(i);
                    // Removes newline characters so that none ends up inside the quoted TEXT
                    // command below.
                    mydata = mydata.replace("\n", "");

                    // A run of n consecutive markers yields n-1 blank labels, because only a
                    // marker followed by another marker prints one. For example,
                    // ["A","LInEFeEd","LInEFeEd","B"] prints A, one blank label, then B.
                    if (!mydata.equals("LInEFeEd")) {

                        TscDll.clearbuffer();
                        TscDll.sendcommand("CODEPAGE 1252\n");
                        TscDll.sendcommand("TEXT 0,0,\"VERDANAR.TTF\",0,7.5,8,\"" + mydata + "\"\n\n");
                        String printStatus = TscDll.printlabel(1, 1);
                        System.out.println("printStatus :: " + printStatus);

                    } else if (i < (jarr.length() - 1) && (jarr.getString(i + 1).equals("LInEFeEd"))) {

                        // consecutive line feeds print an empty line
                        TscDll.clearbuffer();
                        TscDll.sendcommand("CODEPAGE 1252\n");
                        TscDll.sendcommand("TEXT 0,0,\"COBD.TTF\",0,7.5,12,\" \"\n\n");
                        TscDll.printlabel(1, 1);
                    }
                } catch (Exception e) {
                    tv.append("Exception " + e.getMessage() + "\n");
                }

            }


            // After the sample, getPrinterDevice reconnects using the stored device name. For a
            // TSC device this reopens the port and posts TSCPrintThread, so the intent's data
            // prints next.
            TscDll.closeport();
            tv.append("Successfully printed.");
            getPrinterDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on deviceName being set by onCreate; the name's substring picks the driver, and a
     * name matching neither closes the activity after five seconds.
     */
    public void getPrinterDevice() {
        if (devicemacid!="" && deviceName.contains("MP80-")) {
            BluetoothDevice device = mBtAdapter.getRemoteDevice(devicemacid);
            bluetoothCommunication = new DeviceBluetoothCommunication();
            isTSC = false;
            tv.append("Connecting : " + deviceName + "\n");
            // Passes this activity as the DeviceCallBacks listener; printing starts only once
            // onConnectComplete fires.
            bluetoothCommunication.StartConnection(device, this);
        }
        else if (devicemacid != "" && (deviceName.contains("BT-SPP") || deviceName.contains("BTSPP"))) {
            TscDll = new TSCActivity();
            isTSC = true;
            // Opened synchronously, so "Connected." is logged as soon as openport returns.
            TscDll.openport(devicemacid);

            tv.append("Connecting : " + deviceName + "\n");
            tv.append("Connected.");
            customHandler.postDelayed(TSCPrintThread, 2000);
        }
        else
        {
            tv.append("Expected Printer Not found!\nPlease Pair the MP80 printer & Try Again.");
            customHandler.postDelayed(finishPrintActivity, 5000);
        }
    }

    /**
     * Sends mydata over bluetoothCommunication, mPrintCount times in a row.
     */
    private Runnable PrintThread = new Runnable() {
        @Override
        public void run()
        {
            try {
                String mydata = PrinterActivity.this.mydata;

                for (int charindex = 0; charindex != mydata.length(); charindex++) {
                    char myChar = mydata.charAt(charindex);

                    // String.replace(char, char) replaces every occurrence, so one replacement
                    // covers the whole string and the loop can stop.
                    if (myChar == '\u00a0') // replace non-breaking spaces with regular spaces
                    {
                        mydata = mydata.replace(myChar, ' ');
                        break;
                    }
                }

                // Empty text, or the literal "null", skips printing but still requests the printer
                // status and schedules the close.
                if (mydata != null && !mydata.isEmpty() && !mydata.equals("null")) {
                    jarr = new JSONArray(mydata);

                    // Each pass sends the whole array, so a count of 2 prints every line twice.
                    for (int x=0;x<mPrintCount;x++){
                                 tv.append("Data Sent for Printing...\n");
                        for (int i = 0; i < jarr.length(); i++) {
                            try {
                                String dataAray = jarr.getString(i);

                                // Unlike the TSC path, every marker here becomes its own line
                                // feed.
                                if (!dataAray.equals("LInEFeEd")) {
                                    // getBytes uses the platform's default charset.
                                    bluetoothCommunication.SendData(dataAray.getBytes());
                                } else {
                                    bluetoothCommunication.LineFeed();
                                }
                            } catch (JSONException e) {
                                tv.append("Exception " + e.getMessage() + "\n");
                            }

                        }

                    }

                }

                bluetoothCommunication.GetPrinterStatus();
                customHandler.postDelayed(finishPrintActivity, 4000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * TSC version of PrintThread: each array element becomes one printed label.
     */
    private Runnable TSCPrintThread = new Runnable() {
        @Override
        public void run() {
            try {
                // Runs on the handler's main thread, which delays it for one second.
                Thread.sleep(1000);
                String mydata = PrinterActivity.this.mydata;

                for (int charindex = 0; charindex != mydata.length(); charindex++) {
                    char myChar = mydata.charAt(charindex);

                    if (myChar == '\u00a0') // replace non-breaking spaces with regular spaces
                    {
                        mydata = mydata.replace(myChar, ' ');
                        break;
                    }
                }

                // Unlike PrintThread, there is no empty or "null" check; a parse failure jumps to
                // the outer catch, so closeport and the finish are skipped.
                jarr = new JSONArray(mydata);

                for (int x = 0; x < mPrintCount; x++) {
                    tv.append("Data Sent for Printing...\n");
                    for (int i = 0; i < jarr.length(); i++) {
                        try {
                            String mydata3 = jarr.getString(i);
                            mydata3 = mydata3.replace("\n", "");

                            if (!mydata3.equals("LInEFeEd")) {

                                TscDll.clearbuffer();
                                TscDll.sendcommand("CODEPAGE 1252\n");
                                TscDll.sendcommand("TEXT 0,0,\"VERDANAR.TTF\",0,7.5,8,\"" + mydata3 + "\"\n\n");
                                String printStatus = TscDll.printlabel(1, 1);
                                System.out.println("printStatus :: " + printStatus);

                            } else if (i < (jarr.length() - 1) && (jarr.getString(i + 1).equals("LInEFeEd"))) {

                                // consecutive line feeds print an empty line
                                TscDll.clearbuffer();
                                TscDll.sendcommand("CODEPAGE 1252\n");
                                TscDll.sendcommand("TEXT 0,0,\"COBD.TTF\",0,7.5,12,\" \"\n\n");
                                TscDll.printlabel(1, 1);
                            }
                        } catch (Exception e) {
                            tv.append("Exception " + e.getMessage() + "\n");
                        }

                    }
                }

                // Closed only after all copies are printed; another TSC print needs
                // getPrinterDevice to reopen the port.
                TscDll.closeport();
                tv.append("Successfully printed.");
                customHandler.postDelayed(finishPrintActivity, 4000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Asks the system to turn Bluetooth on when it is off, and onActivityResult continues with
     * REQUEST_ENABLE_BT; otherwise it goes straight to the device lookup.
     */
    private Runnable updateTimerThread = new Runnable() {

        public void run() {
            try {

                if (!mBtAdapter.isEnabled()) {
                    tv.append("Enabling Bluetooth ...\n");
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                } else {
                    getPrinterDevice();
                }
            } catch (Exception ex) {
                et.setText(ex.toString());
            }
        }
    };
    /**
     * Posted with delays of 2 to 5 seconds by the print, error and status paths to close the
     * activity.
     */
    private Runnable finishPrintActivity = new Runnable() {
        @Override
        public void run() {
            try {
                finish();
            } catch (Exception ex) {

                et.setText(ex.toString());
            }
        }
    };


    /**
     * The print thread also posts a finish after four seconds; this callback shortens that to two.
     */
    @Override
    public void onSuccessfulPrintIndication() {
        tv.append("Successfully printed.");
        customHandler.postDelayed(finishPrintActivity, 2000);
    }

    /**
     * Unlike onPlatenOpen, no finish is posted here, so the activity stays open with the message.
     */
    @Override
    public void onOutofPaper() {
        tv.append("Out of paper!\n Please feed the paper and Reprint from Invoice List");
    }

    @Override
    public void onPlatenOpen() {
        tv.append("Printer door is open!\n Please close the door and Reprint from Invoice List");
        customHandler.postDelayed(finishPrintActivity, 5000);
    }

    /**
     * The temperature and voltage callbacks only log a message and leave the activity open.
     */
    @Override
    public void onHighHeadTemperature() {
        tv.append("Head Temperature is very High!\nPlease Restart the printer.");
    }

    @Override
    public void onLowHeadTemperature() {
        tv.append("Head Temperature is very low! \nPlease Restart the printer.");
    }

    @Override
    public void onImproperVoltage() {
        tv.append("Voltage is improper! \nPlease Restart the printer.");
    }

    /**
     * Starts PrintThread two seconds after the connection completes.
     */
    @Override
    public void onConnectComplete() {
        et.setText(et.getText() + " Connected");
        tv.append("Connected.");
        customHandler.postDelayed(PrintThread, 2000);

    }

    /**
     * Only logged; no finish is posted, so the user can retry with the connect button.
     */
    @Override
    public void onConnectionFailed() {
        tv.append("Printer Faield to Connect.");
    }

    /**
     * Expects the extras "mydata", "printCountValue" and "selectedPrinerDTL", then goes straight
     * to getPrinterDevice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer);

        mytbn = (Button) findViewById(R.id.button);
        connectbtn = (Button) findViewById(R.id.button2);
        printbtn = (Button) findViewById(R.id.button3);
        printMyData = (Button) findViewById(R.id.button4);
        customHandler = new Handler();

        et = (EditText) findViewById(R.id.editText);
        tv = (TextView) findViewById(R.id.logTextView);

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // Any exception here is printed and ignored, such as missing extras or a printer
            // string without "~". Fields read before the failure keep their values, so mydata and
            // the count survive a bad split.
            Bundle bundle = getIntent().getExtras();

            mydata = bundle.getString("mydata");
            mPrintCount = bundle.getInt("printCountValue");
            String bluetoothinfo = bundle.getString("selectedPrinerDTL");
            // format: deviceName~macAddress
            String[] btinfoarr = bluetoothinfo.split("~");
            // For example, "Printer1~AB" splits into deviceName "Printer1" and devicemacid "AB".
            deviceName = btinfoarr[0];
            devicemacid = btinfoarr[1];
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        // Called without checking whether Bluetooth is enabled; the mytbn button and
        // updateTimerThread do that check.
        getPrinterDevice();


        connectbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the MP80 path has a connection to stop; a TSC print closes its own port.
                if (bluetoothCommunication != null)
                    bluetoothCommunication.StopConnection();

            }

        });

        printMyData.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Test print of the embedded sample; it uses TscDll, so it needs a TSC device
                // whose port is open.
                createPrint(devicemacid);

            }

        });

        printbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isTSC is set when a known printer was found; with none there is nothing to test.
                if (isTSC == null) {
                    return;
                }
                // Uses the existing connection, sets font 0 (also stored in FontStyleVal), and
                // sends one test line followed by a line feed.
                if (!isTSC) {
                    bluetoothCommunication.setPrinterFont(FontStyleVal = 0);
                    et.setText(et.getText() + " Sending Data...");

                    // Overwrites the intent's print data held in mydata.
                    mydata = "Hi TSC testing ......";
                    bluetoothCommunication.SendData(mydata.getBytes());

                    bluetoothCommunication.LineFeed();
                    et.setText(et.getText() + " PrintDataSent");

                } else {
                    mydata = "Hi TSC testing ......";
                    TscDll.clearbuffer();
                    TscDll.sendcommand("CODEPAGE 1252\n");
                    TscDll.sendcommand("TEXT 0,0,\"CENTURYR.TTF\",0,7.5,12,\"" + mydata + "\"\n\n");
                    TscDll.printlabel(1, 1);
                    // The port is closed after the test, so a later TSC print needs
                    // getPrinterDevice to reopen it.
                    TscDll.closeport();

                }
            }

        });

        // Retries the connection, asking for Bluetooth first if the adapter is off.
        mytbn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    if (!mBtAdapter.isEnabled()) {
                        tv.append("Enabling Bluetooth ...\n");
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                    } else {
                        getPrinterDevice();
                    }
                } catch (Exception ex) {

                    // setText replaces the whole log with the exception text before the activity
                    // closes.
                    tv.setText(ex.toString());
                    customHandler.postDelayed(finishPrintActivity, 2000);
                }
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the bluetoothCommunication path keeps a connection open after printing, so that is
        // the one stopped here.
        if (bluetoothCommunication != null)
            bluetoothCommunication.StopConnection();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        // Any request code other than REQUEST_ENABLE_BT is logged as a failed enable and closes
        // the activity after five seconds.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (mBtAdapter.isEnabled()) {
                    tv.append("Bluetooth Enabled ... \n");
                    getPrinterDevice();
                } else {
                    tv.append("Please Enable the Bluetooth and try again.");
                    customHandler.postDelayed(finishPrintActivity, 5000);
                }
                break;
            default:
                tv.append("Failed to Enable bluetooth!");
                customHandler.postDelayed(finishPrintActivity, 5000);
        }
    }


}
