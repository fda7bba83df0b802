/*
 * Drives the SecurityManager singleton by tripping sensors in the Sensor Status window, and checks
 * both its status code and the alarm sounder's operation status, reading each on the event thread.
 * Both tests share one singleton, so each ends by calling stayMode.
 */
package ServiceProvider;

import static UserInterface.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import SystemController.AlarmSounder;
import SystemController.SecurityDeviceManager;

class SecurityManagerTest {

	SecurityManager security = edt(SecurityManager::getInstance);

	int sounder() throws Exception {
		// Reaches the manager's private alarmSounder field by reflection. setAccessible(true) is
		// what lets get() read a private field.
		Field f = SecurityDeviceManager.class.getDeclaredField("alarmSounder");
		f.setAccessible(true);
		return edt(() -> ((AlarmSounder) f.get(security.sdManager)).getOperationStatus());
	}

	int status() {
		return edt(security::getStatus);
	}

	@Test
	void everyBreakSoundsTheAlarmUntilTimeOutOrStay() throws Exception {
		// With the detector tripped, awayMode refuses and names the sensor in the error message.
		// Once it is released, the same call arms the system (status 1) and the sounder stays
		// silent (0).
		toggleSensor("DeviceMotionDetector0"); // tripped
		assertFalse(edt(security::awayMode));
		assertEquals("DeviceMotionDetector0", security.getErrorMessage());
		toggleSensor("DeviceMotionDetector0"); // released
		assertTrue(edt(security::awayMode));
		assertEquals(1, status());
		assertEquals(0, sounder());

		toggleSensor("DeviceMotionDetector0");
		// The test expects status 2 with the sounder on 1.3 seconds after a break. Five seconds
		// later it expects a timeout back to status 1 with the sounder off.
		pause(1300);
		assertEquals(2, status());
		assertEquals(1, sounder());
		pause(5000);
		assertEquals(1, status()); // timed out, still armed
		assertEquals(0, sounder());

		// A second trip and release, each followed by a pause, must sound the alarm again, so a
		// timed-out break does not mute the next one.
		toggleSensor("DeviceMotionDetector0");
		pause(1300);
		toggleSensor("DeviceMotionDetector0");
		pause(1300);
		assertEquals(2, status()); // a new break sounds again
		assertEquals(1, sounder());

		assertTrue(edt(security::stayMode));
		assertEquals(0, status());
		assertEquals(0, sounder());
		// Releases the detector so the next test starts with it untripped.
		toggleSensor("DeviceMotionDetector0");
	}

	@Test
	void emergencySoundsUntilStay() throws Exception {
		run(security::requestEmergency);
		assertEquals(3, status());
		assertEquals(1, sounder());
		assertTrue(edt(security::stayMode));
		assertEquals(0, sounder());
		// A second stayMode right after the first is expected to return false.
		assertFalse(edt(security::stayMode));
	}
}
