package mmsl.DeviceUtility.BluetoothLibrary;

/**
 * One response frame received from the device: the result of the command, the command it
 * answers, and the data that came with it (empty when none).
 */
public class ConnectionCommand {
    public byte commandstatus;
    public byte identifier;
    public byte[] option;

    public ConnectionCommand(byte commandstatus, byte identifier, byte[] option) {
        this.commandstatus = commandstatus;
        this.identifier = identifier;
        this.option = option;
    }
}
