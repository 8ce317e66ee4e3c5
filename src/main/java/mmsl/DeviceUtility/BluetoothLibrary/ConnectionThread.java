/*
 * Base thread for a connection that holds an input and an output stream, which subclasses set, and
 * a Message given at construction; close shuts and drops both streams.
 */
package mmsl.DeviceUtility.BluetoothLibrary;

import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ConnectionThread extends Thread {
	protected InputStream mInput;
	protected OutputStream mOutput;
	protected Message mMessage;

	protected ConnectionThread(Message message) {
		mMessage = message;
	}

	/**
	 * Close the connection.
	 *
	 * @return false if a stream failed to close
	 */
	public boolean close() {
		boolean closed = true;
		// Both streams are tried even if the first fails to close, and the fields are nulled
		// either way, so a later close returns true.
		try {
			if (mInput != null) {
				mInput.close();
			}
		} catch (IOException ioe) {
			closed = false;
		}
		try {
			if (mOutput != null) {
				mOutput.close();
			}
		} catch (IOException ioe) {
			closed = false;
		}

		mInput = null;
		mOutput = null;

		return closed;
	}

	public InputStream getInputStream() {
		return mInput;
	}

	public OutputStream getOutputStream() {
		return mOutput;
	}
}
