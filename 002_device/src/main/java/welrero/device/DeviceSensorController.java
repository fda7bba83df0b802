package welrero.device;

/**
 * The sensor test controller that DeviceAbstractSensor refers to. The SensorStatus window of the
 * user interface trips and releases the sensors, so nothing calls a member of this class.
 */
public class DeviceSensorController {
}
