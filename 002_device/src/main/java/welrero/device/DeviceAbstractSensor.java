package welrero.device;

public abstract class DeviceAbstractSensor {

    static DeviceSensorController welreRoSensorTest;
    // Heads of the per-type sensor lists, chained through next
    static DeviceAbstractSensor head_WinDoorSensor;
    static DeviceAbstractSensor head_MotionDetector;
    DeviceAbstractSensor next;
    int sensorID;
    /**
     * Separate static counters, shared by all instances, so each sensor type numbers its IDs
     * independently.
     */
    static int newIdSequence_WinDoorSensor  = 0;
    static int newIdSequence_MotionDetector = 0;

    public abstract void intrude();

    public abstract void release();

}
