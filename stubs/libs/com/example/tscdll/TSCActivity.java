// Stand-in for com.example.tscdll (TSC printer SDK, not served by the registry): only the members this app calls.
package com.example.tscdll;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Talks TSPL to a TSC label printer over a Bluetooth serial (SPP) link. Commands are sent as
 * Windows-1252 bytes, the code page the app selects with "CODEPAGE 1252".
 */
public class TSCActivity {

    private static final String TAG = "TSCActivity";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Charset CHARSET = Charset.forName("windows-1252");

    private BluetoothSocket socket;
    private OutputStream out;

    /** Connects to the printer with that MAC address. A failure is logged and leaves the port closed. */
    public void openport(String macAddress) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = adapter.getRemoteDevice(macAddress);
            BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            socket = s;
            out = s.getOutputStream();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "openport " + macAddress + " failed: " + e.getMessage());
            closeport();
        }
    }

    /** Sends a TSPL command as it is. Throws IllegalStateException when the port is not open. */
    public void sendcommand(String command) {
        if (out == null) {
            throw new IllegalStateException("printer port not open");
        }
        try {
            out.write(command.getBytes(CHARSET));
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException("printer write failed: " + e.getMessage(), e);
        }
    }

    /** Clears the printer's image buffer. */
    public void clearbuffer() {
        sendcommand("CLS\r\n");
    }

    /** Prints the buffer: sets labels, copies of each. Returns "1" once the command is sent. */
    public String printlabel(int sets, int copies) {
        sendcommand("PRINT " + sets + "," + copies + "\r\n");
        return "1";
    }

    public void closeport() {
        try {
            if (out != null) {
                out.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "closeport failed: " + e.getMessage());
        }
        socket = null;
        out = null;
    }
}
