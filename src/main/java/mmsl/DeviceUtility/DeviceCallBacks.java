/*
 * Events a caller implements to learn the connection result and the printer states the device
 * reports.
 */
package mmsl.DeviceUtility;

public interface DeviceCallBacks {


     void onConnectComplete();

     void onConnectionFailed();


     void onSuccessfulPrintIndication();

     void onHighHeadTemperature();

     void onLowHeadTemperature();

     void onPlatenOpen();

     void onOutofPaper();

     void onImproperVoltage();

}
