/*
 * Reports each window/door sensor's ID raised by 50, so 3 becomes 53. getOriginalID returns the
 * unshifted value.
 */
package SystemController;

import welrero.device.DeviceWinDoorSensor;

public class WinDoorSensor extends DeviceWinDoorSensor {

	@Override
	public int getID() {
		return super.getID() + 50;
	}

	// function to get original ID
	public int getOriginalID() {
		return super.getID();
	}
}
