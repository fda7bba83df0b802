package welrero.device;

/**
 * Simulated window/door sensor. IDs count from 0 in the order the sensors are made.
 */
public class DeviceWinDoorSensor extends DeviceAbstractSensor implements interfaceSensor {

    public DeviceWinDoorSensor() {
        sensorID = newIdSequence_WinDoorSensor++;
        next = head_WinDoorSensor;
        head_WinDoorSensor = this;
    }

    // the window or door is opened
    public void intrude() {
        tripped = true;
    }

    // the window or door is closed again
    public void release() {
        tripped = false;
    }
}
