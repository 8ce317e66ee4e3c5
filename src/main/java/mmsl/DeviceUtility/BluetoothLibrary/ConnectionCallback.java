/*
 * Callbacks a connection uses to report connecting, failure, received commands and finished sends.
 */
package mmsl.DeviceUtility.BluetoothLibrary;

public interface ConnectionCallback {
    void onConnectComplete();

    void onConnectionFailed();

    void onCommandReceived(ConnectionCommand cmd);

    void onDataSendComplete(int SendRequest);
}
