package mmsl.DeviceUtility.BluetoothLibrary.bluetooth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import mmsl.DeviceUtility.BluetoothLibrary.ConnectionCallback;
import mmsl.DeviceUtility.BluetoothLibrary.ConnectionCommand;

/**
 * A link to the device. Subclasses open it and move the bytes; this class turns the bytes the
 * device sends into response frames, and reports every event to the ConnectionCallback on the
 * main thread (the callbacks update the screen).
 * <p>
 * Response frame: one status byte, one identifier byte (the command answered), one length byte
 * (0..255), then that many data bytes. A frame may arrive split over several reads, or several
 * frames in one read.
 */
public abstract class BluetoothConnection {

    /** The Serial Port Profile service, which the printer offers over RFCOMM. */
    protected static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    static final int MSG_CONNECT_COMPLETE = 1;
    static final int MSG_CONNECTION_FAILED = 2;
    static final int MSG_COMMAND_RECEIVED = 3;
    static final int MSG_DATA_SEND_COMPLETE = 4;

    private static final int HEADER_LENGTH = 3;

    protected final ConnectionCallback mCallback;
    private final ByteArrayOutputStream mPending = new ByteArrayOutputStream();

    /** Delivers the events posted by the connection's threads. */
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mCallback == null) {
                return;
            }
            switch (msg.what) {
                case MSG_CONNECT_COMPLETE:
                    mCallback.onConnectComplete();
                    break;
                case MSG_CONNECTION_FAILED:
                    mCallback.onConnectionFailed();
                    break;
                case MSG_COMMAND_RECEIVED:
                    mCallback.onCommandReceived((ConnectionCommand) msg.obj);
                    break;
                case MSG_DATA_SEND_COMPLETE:
                    mCallback.onDataSendComplete(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    protected BluetoothConnection(ConnectionCallback callback) {
        mCallback = callback;
    }

    /** Opens the link; onConnectComplete or onConnectionFailed follows. */
    public abstract void startConnection();

    /** Closes the link. Nothing more is reported after this. */
    public abstract void stopConnection();

    /** Sends data; onDataSendComplete(requestId) follows once it is written. */
    public abstract void sendData(byte[] data, int requestId);

    /** Forgets any partial frame, for a new link. */
    protected synchronized void resetFrames() {
        mPending.reset();
    }

    /**
     * Takes bytes read from the device and reports each complete frame among them.
     */
    protected synchronized void onBytesReceived(byte[] buffer, int count) {
        mPending.write(buffer, 0, count);
        byte[] pending = mPending.toByteArray();
        int offset = 0;
        while (pending.length - offset >= HEADER_LENGTH) {
            int dataLength = pending[offset + 2] & 0xFF;
            if (pending.length - offset < HEADER_LENGTH + dataLength) {
                break;
            }
            byte[] data = new byte[dataLength];
            System.arraycopy(pending, offset + HEADER_LENGTH, data, 0, dataLength);
            ConnectionCommand command = new ConnectionCommand(pending[offset], pending[offset + 1], data);
            mHandler.obtainMessage(MSG_COMMAND_RECEIVED, command).sendToTarget();
            offset += HEADER_LENGTH + dataLength;
        }
        mPending.reset();
        mPending.write(pending, offset, pending.length - offset);
    }
}
