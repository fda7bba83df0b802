/*
 * Uses a fresh SecurityDeviceManager for each test method, since JUnit creates a new test instance
 * per method. It reaches the sensors through the package-visible sensorList. The tests cover zone
 * bookkeeping, readiness before arming, how breaks are reported while armed, and activating or
 * deactivating one sensor. Sensors are tripped and released directly with intrude() and release(),
 * and each refusal is read back through getErrorMessage().
 */
package SystemController;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import welrero.device.DeviceAbstractSensor;
import welrero.device.interfaceSensor;

class SecurityDeviceManagerTest {

	SecurityDeviceManager manager = new SecurityDeviceManager();

	// sensorList holds the five motion detectors, then the five window/door sensors
	DeviceAbstractSensor sensor(int index) {
		// The cast gives access to intrude(), release() and getID(), which the tests call on the
		// sensors they pick.
		return (DeviceAbstractSensor) manager.sensorList.elementAt(index);
	}

	@Test
	void zoneRules() {
		// A new manager starts with zones 0 and 1, and adding a zone gives ID 2. After zone 1 is
		// removed, the next add reuses ID 1 and the ID list stays in ascending order.
		assertArrayEquals(new int[] {0, 1}, manager.getSecurityZoneIDs());
		assertEquals(2, manager.addSecurityZone());
		assertTrue(manager.removeSecurityZone(1));
		assertEquals(1, manager.addSecurityZone()); // the gap is filled, the order kept
		assertArrayEquals(new int[] {0, 1, 2}, manager.getSecurityZoneIDs());

		// An empty sensor list is refused. In the accepted list, the unknown ID and the repeated
		// ID are dropped, so zone 1 ends up holding just that one sensor.
		assertFalse(manager.updateSecurityZone(new Vector<Integer>(), 1));
		assertEquals("A security zone should contain at least 1 sensor or detector", manager.getErrorMessage());
		int id = sensor(6).getID();
		assertTrue(manager.updateSecurityZone(new Vector<Integer>(Arrays.asList(999, id, id)), 1));
		assertArrayEquals(new int[] {id}, manager.getSensorIDsAtZoneIndex(1));
		// Index 3 is past the three zones, so the call returns null instead of an array.
		assertNull(manager.getSensorIDsAtZoneIndex(3));

		assertFalse(manager.setCurrentSecurityZone(3));
		assertTrue(manager.setCurrentSecurityZone(2));
		assertEquals(2, manager.getCurrentZoneID());
		// Removing the current zone makes the first zone current. The last remaining zone cannot
		// be removed, and the refusal comes with its own message.
		assertTrue(manager.removeSecurityZone(2)); // the first zone becomes the current one
		assertEquals(0, manager.getCurrentZoneID());
		assertTrue(manager.removeSecurityZone(1));
		assertFalse(manager.removeSecurityZone(0));
		assertEquals("System should maintain at least 1 security zone", manager.getErrorMessage());
	}

	@Test
	void aTrippedSensorOfTheZoneIsNotReady() {
		// The tripped door makes zone 0, which is current on a fresh manager, not ready. The
		// message names the door by its original ID, and the check leaves the door disabled
		// afterwards.
		WinDoorSensor door = (WinDoorSensor) sensor(7);
		door.intrude();
		assertFalse(manager.checkCurrentZoneReady());
		assertEquals("WinDoorSensor" + door.getOriginalID(), manager.getErrorMessage());
		assertFalse(door.isEnabled()); // enabled only for the check

		manager.setCurrentSecurityZone(1); // motion detectors only
		assertTrue(manager.checkCurrentZoneReady());
		manager.setCurrentSecurityZone(0);
		door.release();
		assertTrue(manager.checkCurrentZoneReady());
	}

	@Test
	void eachBreakIsReportedOnceUntilReleased() {
		DeviceAbstractSensor motion = sensor(1);
		// Arming enables the zone's sensors. The first status read after a break returns false and
		// sets the message. Later reads return true until the sensor is released and tripped
		// again.
		assertTrue(manager.activateCurrentZone());
		assertTrue(((interfaceSensor) motion).isEnabled());
		assertTrue(manager.getCurrentZoneStatus(true));

		motion.intrude();
		assertFalse(manager.getCurrentZoneStatus(true));
		assertEquals("DeviceMotionDetector" + motion.getID(), manager.getErrorMessage());
		assertTrue(manager.getCurrentZoneStatus(true)); // already reported
		motion.release();
		assertTrue(manager.getCurrentZoneStatus(true));
		motion.intrude();
		assertFalse(manager.getCurrentZoneStatus(true)); // new again after the release

		// After disarming, read() reports no break even though the detector was tripped again just
		// before.
		assertTrue(manager.deactivateArmedZone());
		assertFalse(((interfaceSensor) motion).read()); // a disabled sensor reads no break
	}

	@Test
	void oneSensorIsDeactivatedAndActivatedWhileArmed() {
		DeviceAbstractSensor motion = sensor(2);
		manager.activateCurrentZone();
		// A sensor deactivated while armed is ignored when tripped. It can be reactivated only
		// after it has been released.
		assertTrue(manager.deactivateASensor(motion.getID()));
		motion.intrude();
		assertTrue(manager.getCurrentZoneStatus(true));

		assertFalse(manager.activateASensor(motion.getID())); // still tripped
		assertEquals("This sensor is not ready, please check!", manager.getErrorMessage());
		motion.release();
		assertTrue(manager.activateASensor(motion.getID()));
		motion.intrude();
		assertFalse(manager.getCurrentZoneStatus(true));

		// Unknown IDs fail in both directions, and the message names the ID.
		assertFalse(manager.deactivateASensor(999));
		assertEquals("No sensor with id 999 exists", manager.getErrorMessage());
		assertFalse(manager.activateASensor(999));

		motion.release();
		manager.deactivateArmedZone();
		manager.setCurrentSecurityZone(1); // motion detectors only
		manager.activateCurrentZone();
		WinDoorSensor door = (WinDoorSensor) sensor(5);
		// Zone 1 holds only motion detectors, yet a window/door sensor activated while zone 1 is
		// armed is then reported like the zone's own sensors.
		assertTrue(manager.activateASensor(door.getID()));
		door.intrude();
		assertFalse(manager.getCurrentZoneStatus(true)); // a sensor added while armed is watched
		assertEquals("WinDoorSensor" + door.getOriginalID(), manager.getErrorMessage());
	}
}
