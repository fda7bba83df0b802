package welrero.device;

/**
 * Simulated motion detector. IDs count from 0 in the order the detectors are made.
 */
public class DeviceMotionDetector extends DeviceAbstractSensor implements interfaceSensor {

    public DeviceMotionDetector() {
        sensorID = newIdSequence_MotionDetector++;
        next = head_MotionDetector;
        head_MotionDetector = this;
    }

    // motion is seen
    public void intrude() {
        tripped = true;
    }

    // the room is still again
    public void release() {
        tripped = false;
    }
}
