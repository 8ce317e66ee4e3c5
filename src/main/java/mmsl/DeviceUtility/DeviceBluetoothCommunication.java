/*
 * Drives a card reader and printer over a client Bluetooth connection. StartConnection stores the
 * caller's DeviceCallBacks, builds the connection with a private listener and starts it. Each
 * command method builds a fixed byte sequence and hands it to sendData with a small integer.
 * Replies come back through the listener into ParseData, which turns the status byte into one
 * DeviceCallBacks call.
 */
package mmsl.DeviceUtility;

import android.bluetooth.BluetoothDevice;
import android.content.res.Resources;

import mmsl.DeviceUtility.BluetoothLibrary.ConnectionCallback;
import mmsl.DeviceUtility.BluetoothLibrary.ConnectionCommand;
import mmsl.DeviceUtility.BluetoothLibrary.bluetooth.BluetoothConnection;
import mmsl.DeviceUtility.BluetoothLibrary.bluetooth.ClientBluetoothConnection;

/**
 * This class handle communication
 * between PDA and card reader printer
 * over bluetooth.

 */

public class DeviceBluetoothCommunication {


    private BluetoothConnection mConnection;
    private DeviceCallBacks mCallBacks;

    public DeviceBluetoothCommunication() {

    }

    /**
     * this function parse the response received from card reader / printer
     *
     * @param statuscode  result of command sent
     * @param commandcode command that was sent
     * @param responsedata response data received
     */
    private void ParseData(byte statuscode, byte commandcode, byte responsedata[]) {

        // Masking to 0–255 lets status bytes above 0x7F, such as 0x80, match their case labels; a
        // code with no case is ignored.
        switch (statuscode & 0xFF) {

            case 0x00:  //Everything is Ok


                switch (commandcode & 0xff) {

                    case 0x01:  //Status Byte

                        break;

                    case 0x2E:  //Pattern Byte

                        // A 0x2E reply must carry at least two option bytes, or these reads throw
                        // ArrayIndexOutOfBoundsException.
                        byte patternFirst = responsedata[0];
                        byte patternSecond = responsedata[1];
                        break;

                    default:
                        break;
                }


                break;


            // Each status below maps to exactly one DeviceCallBacks method on mCallBacks, which
            // StartConnection sets before the connection starts.
            case 0x41:  //Out of paper.

                mCallBacks.onOutofPaper();
                break;

            case 0x42:  //Platen open.

                mCallBacks.onPlatenOpen();
                break;

            case 0x80:  //Successful print indication.

                mCallBacks.onSuccessfulPrintIndication();
                break;

            case 0x48:  //Head Temperature is too high.

                mCallBacks.onHighHeadTemperature();
                break;

            case 0x60:  //Improper Voltage.
                mCallBacks.onImproperVoltage();
                break;


            case 0x50:  //Head Temperature is too low.

                mCallBacks.onLowHeadTemperature();
                break;

            default:
                break;
        }

        return;
    }


    /**
     * Every send method needs StartConnection to have run first, since mConnection stays null
     * until then and sendData would throw NullPointerException.
     */
    public void CancelScan() {
        byte[] sendbite = new byte[2];
        sendbite[0] = 27;
        sendbite[1] = 99;

        mConnection.sendData(sendbite, 0);
    }

    public void CheckSmartCardStatus(int readerno) {
        byte[] sendbite = new byte[4];

        sendbite[0] = 27;
        sendbite[1] = 77;
        sendbite[2] = (byte) readerno;
        sendbite[3] = 83;


        mConnection.sendData(sendbite, 1);

    }

    public void DisableAutoOff() {

        byte[] sendbite = new byte[3];

        sendbite[0] = 27;
        sendbite[1] = 65;


        mConnection.sendData(sendbite, 2);
    }


    public String GetLibraryVersion() {
        Resources resource = null;
        return resource.getString(R.string.Version);
    }


    /**
     * i is split into two bytes, low byte first: 300 gives 300 % 256 = 44 and 300 / 256 = 1, and
     * bits above the sixteenth are lost in the byte cast.
     */
    public void GetMSRData(long i) {

        byte[] sendbite = new byte[4];

        sendbite[0] = 27;
        sendbite[1] = 109;

        sendbite[2] = (byte) (i % 256);  //low byte
        sendbite[3] = (byte) (i / 256);  //high byte


        mConnection.sendData(sendbite, 1);
    }

    public void GetPrinterStatus() {

        byte[] sendbite = new byte[2];

        sendbite[0] = 27;
        sendbite[1] = 118;

        mConnection.sendData(sendbite, 3);
    }

    public void LineFeed() {
        byte[] sendbite = new byte[1];
        sendbite[0] = 13;


        mConnection.sendData(sendbite, 4);
    }

    public void PrintTestSlip() {

        byte[] sendbite = new byte[5];

        sendbite[0] = 29;
        sendbite[1] = 40;
        sendbite[2] = 65;
        sendbite[3] = 13;
        sendbite[4] = 13;

        mConnection.sendData(sendbite, 1);
    }

    public void SendData(byte[] sendbite) {
        mConnection.sendData(sendbite, 0);
    }

    public void StartConnection(BluetoothDevice SelectedDevice, DeviceCallBacks callbacks) {
        // The callbacks are stored before startConnection so that events from the new connection
        // already find them.
        mCallBacks = callbacks;
        mConnection = new ClientBluetoothConnection(new DeviceBluetoothCallbacks(), true, SelectedDevice);
        mConnection.startConnection();
    }

    public void StopConnection() {
        mConnection.stopConnection();
    }


    public void setPrinterFont(byte FontNo) {
        byte[] sendbite = new byte[3];

        sendbite[0] = 27;
        sendbite[1] = 33;
        sendbite[2] = FontNo;

        mConnection.sendData(sendbite, 5);
    }

    /**
     * Listener handed to the connection; it passes connect and failure events straight to the
     * caller and routes each received command's status, identifier and option bytes into
     * ParseData.
     */
    private class DeviceBluetoothCallbacks implements ConnectionCallback {

        @Override
        public void onConnectComplete() {
            mCallBacks.onConnectComplete();
        }


        @Override
        public void onConnectionFailed() {
            mCallBacks.onConnectionFailed();
        }

        @Override
        public void onCommandReceived(ConnectionCommand cmd) {
            ParseData(cmd.commandstatus, cmd.identifier, cmd.option);
        }

        /**
         * Send completions are not passed on to the caller.
         */
        @Override
        public void onDataSendComplete(int SendRequest) {
        }


    }

}
