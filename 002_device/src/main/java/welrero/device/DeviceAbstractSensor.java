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

    // State shared by both sensor types: switched on while its zone is armed, tripped while
    // intruded
    boolean enabled;
    boolean tripped;

    public int getID() {
        return sensorID;
    }

    // A break (not ready) is read only while the sensor is enabled and tripped
    public boolean read() {
        return enabled && tripped;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public abstract void intrude();

    public abstract void release();

}
