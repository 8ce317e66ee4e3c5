/*
 * Runs the client side of the link. startConnection tears down any earlier thread and writer,
 * clears a partial frame, then starts a new reading thread and a single-thread writer. The thread
 * connects the socket and publishes its streams under its own lock. It then reports success and
 * feeds read bytes to onBytesReceived until end of stream, an error or cancel, and reports failure
 * on the way out. sendData queues each write on the writer, so writes go out in call order and
 * each posts its request id once flushed. A cancelled thread posts nothing.
 */
package mmsl.DeviceUtility.BluetoothLibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mmsl.DeviceUtility.BluetoothLibrary.ConnectionCallback;
import mmsl.DeviceUtility.BluetoothLibrary.ConnectionThread;

/**
 * Connects to a paired device as a client, over an RFCOMM socket to its Serial Port Profile
 * service. One thread connects and then reads the device's responses; writes go out in order
 * on a second thread, so a caller on the main thread never blocks on the link.
 */
public class ClientBluetoothConnection extends BluetoothConnection {

    private static final String TAG = "ClientBtConnection";

    private final BluetoothDevice mDevice;
    private final boolean mSecure;
    private ClientThread mThread;
    private ExecutorService mWriter;

    /**
     * @param secure true for an authenticated, encrypted link (the device must be paired);
     *               false for an insecure one
     */
    public ClientBluetoothConnection(ConnectionCallback callback, boolean secure, BluetoothDevice device) {
        super(callback);
        mSecure = secure;
        mDevice = device;
    }

    @Override
    public synchronized void startConnection() {
        // Stopping first means a second startConnection never leaves two threads on the device.
        // resetFrames drops a half frame from the old link so it is not joined to the new link's
        // bytes.
        stopConnection();
        resetFrames();
        mWriter = Executors.newSingleThreadExecutor();
        // The message's target is mHandler, so every event the thread posts ends in the
        // main-thread handler of BluetoothConnection.
        mThread = new ClientThread(mHandler.obtainMessage());
        mThread.start();
    }

    @Override
    public synchronized void stopConnection() {
        if (mThread != null) {
            mThread.cancel();
            mThread = null;
        }
        if (mWriter != null) {
            // shutdown does not drop writes already queued. They still run against the cancelled
            // thread, whose post sends nothing.
            mWriter.shutdown();
            mWriter = null;
        }
    }

    @Override
    public synchronized void sendData(final byte[] data, final int requestId) {
        // The thread is captured now, so a write queued before a restart goes to the old thread
        // and never to a later link.
        final ClientThread thread = mThread;
        if (thread == null || mWriter == null) {
            // This only catches a connection never started. A write after start but before connect
            // finishes is dropped in write, where the output stream is still null.
            Log.e(TAG, "sendData before startConnection; request " + requestId + " dropped");
            return;
        }
        mWriter.execute(new Runnable() {
            @Override
            public void run() {
                thread.write(data, requestId);
            }
        });
    }

    /**
     * Connects, then reads until the link closes. mMessage is the template of the events it
     * posts to the main thread.
     */
    private class ClientThread extends ConnectionThread {

        private BluetoothSocket mSocket;
        private volatile boolean mCancelled;

        ClientThread(Message message) {
            super(message);
            setName("BluetoothClient-" + mDevice.getAddress());
        }

        private void post(int what, int arg1) {
            // Nothing is posted after cancel, which keeps stopConnection's promise that nothing
            // more is reported.
            if (mCancelled) {
                return;
            }
            // The template is copied because a Message can be sent only once; the copy keeps the
            // template's target handler.
            Message message = Message.obtain(mMessage);
            message.what = what;
            message.arg1 = arg1;
            message.sendToTarget();
        }

        @Override
        public void run() {
            InputStream input;
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    try {
                        // Discovery slows a connection down a lot.
                        adapter.cancelDiscovery();
                    } catch (SecurityException e) {
                        Log.w(TAG, "cancelDiscovery not permitted", e);
                    }
                }
                BluetoothSocket socket = mSecure
                        ? mDevice.createRfcommSocketToServiceRecord(SPP_UUID)
                        : mDevice.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                // The socket is stored under the thread's lock before the blocking connect, so
                // cancel on another thread can close it and make connect throw.
                synchronized (this) {
                    mSocket = socket;
                }
                socket.connect();
                input = socket.getInputStream();
                OutputStream output = socket.getOutputStream();
                // The streams are published under the same lock the synchronized getters use, so
                // the writer thread sees them once set.
                synchronized (this) {
                    mInput = input;
                    mOutput = output;
                }
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "Connection to " + mDevice.getAddress() + " failed", e);
                closeSocket();
                // When the connect fails, the socket is closed and failure posted. If cancel
                // caused the failure, post sends nothing.
                post(MSG_CONNECTION_FAILED, 0);
                return;
            }

            post(MSG_CONNECT_COMPLETE, 0);

            byte[] buffer = new byte[1024];
            try {
                while (!mCancelled) {
                    int count = input.read(buffer);
                    // -1 is end of stream: the device closed the link.
                    if (count < 0) {
                        break;
                    }
                    // A read of zero bytes is ignored. Bytes read while cancelling are not parsed,
                    // so no frames follow a stop.
                    if (count > 0 && !mCancelled) {
                        onBytesReceived(buffer, count);
                    }
                }
            } catch (IOException e) {
                if (!mCancelled) {
                    Log.e(TAG, "Link to " + mDevice.getAddress() + " lost", e);
                }
            }
            // Every way out of the loop ends here. Unless the thread was cancelled, losing the
            // link is reported as a connection failure.
            close();
            closeSocket();
            post(MSG_CONNECTION_FAILED, 0);
        }

        void write(byte[] data, int requestId) {
            OutputStream output = getOutputStream();
            if (output == null) {
                Log.e(TAG, "Not connected; request " + requestId + " dropped");
                return;
            }
            try {
                output.write(data);
                output.flush();
                post(MSG_DATA_SEND_COMPLETE, requestId);
            } catch (IOException e) {
                Log.e(TAG, "Write of request " + requestId + " failed", e);
            }
        }

        /**
         * These overrides take the thread's monitor, the same lock run uses when it sets the
         * streams.
         */
        @Override
        public synchronized InputStream getInputStream() {
            return super.getInputStream();
        }

        @Override
        public synchronized OutputStream getOutputStream() {
            return super.getOutputStream();
        }

        @Override
        public synchronized boolean close() {
            return super.close();
        }

        private synchronized void closeSocket() {
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    Log.w(TAG, "Socket close failed", e);
                }
                mSocket = null;
            }
        }

        /** Ends the link; a blocked connect or read returns at once. */
        void cancel() {
            // The flag is set before closing, so the read loop and post treat the IOException that
            // closing causes as a stop rather than a lost link.
            mCancelled = true;
            close();
            closeSocket();
        }
    }
}
