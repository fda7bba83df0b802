package SystemController;

import java.util.Iterator;
import java.util.Vector;

import welrero.device.DeviceMotionDetector;
import welrero.device.interfaceSensor;

/**
 * Owns all sensors, the zone list and the sounder. Zone IDs stay ascending in the list.
 * Single-sensor edits go to tempZone, a copy of the current zone.
 */
public class SecurityDeviceManager {

	protected SecurityZone currentZone;
	protected SecurityZone tempZone; // creates tempZone from currentZone when deleting or adding this zone
	protected Vector<SecurityZone> securityZoneList;
	protected Vector<interfaceSensor> sensorList; // sensor collection
	protected AlarmSounder alarmSounder; //the device to alert alarm actions
	
	public SecurityDeviceManager() {
		
		// The five motion detectors are shared by both default zones. The five window/door sensors
		// go only into zone 0.
		int num_of_motionDetectors = 5;
		int num_of_winDoorSensors = 5;
		
		securityZoneList = new Vector<>();

		// for default, initializes two securityZones
		SecurityZone sz = new SecurityZone(0); 
		SecurityZone sz1 = new SecurityZone(1);
		
		securityZoneList.add(sz); // securityZones in list
		securityZoneList.add(sz1);
		
		currentZone = sz; // current security zone
			
		WinDoorSensor wDSensors[] = new WinDoorSensor[num_of_winDoorSensors];
		DeviceMotionDetector mDSensors[] = new DeviceMotionDetector[num_of_motionDetectors];

		sensorList = new Vector<interfaceSensor>();

		for (int i = 0; i < num_of_motionDetectors; i++) {
			mDSensors[i] = new DeviceMotionDetector();
			interfaceSensor is = mDSensors[i];
			sensorList.add(is);
			// addSensor rejects a sensor that reads not ready, so a sensor tripped at startup is
			// left out of the zone but still kept in sensorList.
			sz.addSensor(is);
			sz1.addSensor(is);
		}
		
		for (int i = 0; i < num_of_winDoorSensors; i++) {
			wDSensors[i] = new WinDoorSensor();
			interfaceSensor is = wDSensors[i];
			sensorList.add(is);
			sz.addSensor(is);

		}
		
		alarmSounder = new AlarmSounder();
		
		// Constructing this manager also opens the sensor status window for these arrays.
		SensorStatus ss = new SensorStatus(wDSensors, mDSensors);
		ss.setVisible(true);
		ss.show();
	}

	public int getCurrentZoneID() {
		return currentZone.getID();
	}

	//returns false if a new sensor break is found in the current zone
	public boolean getCurrentZoneStatus(boolean setErrorOnTrue) {
		// Single-sensor edits made while armed live in tempZone, so that copy is the one read
		if (tempZone != null && tempZone.detectedSensorChecks != null)
			return tempZone.getCurrentZoneStatus(setErrorOnTrue);
		return currentZone.getCurrentZoneStatus(setErrorOnTrue);
	}
	
	public void invokeAlarmSounder() {
		alarmSounder.startAlarming();
	}
	
	public void turnOffAlarmSounder() {
		alarmSounder.stopAlarming();
	}
	
	public boolean activateCurrentZone() {
		boolean b = currentZone.activateSecurityDevices();
		
		// Clearing the message on success lets SecurityManager's first tick see no break yet.
		if (b)
			ErrorMessage.setErrorMessage(null);
		
		return b;
	}
	
	public boolean deactivateArmedZone() {	
		ErrorMessage.setErrorMessage(null);

		// If single-sensor edits created tempZone, that copy is disarmed and discarded, and
		// currentZone is left unchanged.
		if (tempZone == null) {
			return currentZone.deactivateSecurityDevices();
		}
		
		//deleting security zone
		boolean b = tempZone.deactivateSecurityDevices();
		tempZone = null;
		return b;
	}

	public boolean setCurrentSecurityZone(int zoneIndex) {
		if (zoneIndex < 0 || zoneIndex >= securityZoneList.size())
			return false;

		currentZone = securityZoneList.elementAt(zoneIndex);
		return true;
	}

	public int addSecurityZone() {
		// Picks the lowest ID before the first gap. With IDs 0, 1, 3, the scan stops at 1, so ID 2
		// is inserted at index 2, keeping the order. Returns the index.
		int preID = -1;
		int i = 0;
		
		//find appropriate position to add SecurityZone
		for (Iterator<SecurityZone> it = securityZoneList.iterator(); it.hasNext();) {
			int ID = it.next().getID();
			
			if (ID - preID == 1) { //in order, not in gap on Zone ID line
				preID = ID;
				i++;
			}
			else
				break;
		}
		
		int ID = preID + 1;
		securityZoneList.insertElementAt(new SecurityZone(ID), i);

		return i;
	}
	
	public boolean removeSecurityZone(int zoneIndex) {
		if (zoneIndex < 0 || zoneIndex >= securityZoneList.size())
			return false;
		
		//in security zone list only has one zone (min is 1)
		if (securityZoneList.size() == 1) {
			ErrorMessage.setErrorMessage("System should maintain at least 1 security zone");
			return false;
		}
		
		SecurityZone temp = securityZoneList.elementAt(zoneIndex);
		securityZoneList.remove(zoneIndex);
		
		//when removing currentZone, set the lead zone (first zone) to active mode
		if (temp == currentZone) {
			currentZone = securityZoneList.firstElement();
		}
		
		return true;
	}

	//get sensor ids in security zone index, -1 means the current zone
	public int[] getSensorIDsAtZoneIndex(int zoneIndex) {
		// An index of -1 selects the current zone. Any other out-of-range index returns null.
		if (zoneIndex < -1 || zoneIndex >= securityZoneList.size())
			return null;
		
		if (zoneIndex == -1)
			return currentZone.getZonesDeviceIDs();
		
		return securityZoneList.elementAt(zoneIndex).getZonesDeviceIDs();
	}
	
	public int[] getDeviceIDs() {
		int result[] = new int[sensorList.size()];
		int i = 0;
		
		for (Iterator<interfaceSensor> it = sensorList.iterator(); it.hasNext();) {
			result[i++] = it.next().getID();
		}
		
		return result;
	}

	public int[] getSecurityZoneIDs() {
		int result[] = new int[securityZoneList.size()];
		int i = 0;
		
		for (Iterator<SecurityZone> it = securityZoneList.iterator(); it.hasNext();) {
			result[i++] = it.next().getID();
		}
		
		return result;
	}
		
	public boolean updateSecurityZone(Vector<Integer> sensorIds, int zoneIndex) {
		if (zoneIndex < 0 || zoneIndex >= securityZoneList.size())
			return false;
		
		// An empty or null list is rejected and the zone is left unchanged.
		if (sensorIds == null || sensorIds.size() == 0) {
			ErrorMessage.setErrorMessage("A security zone should contain at least 1 sensor or detector");
			return false;
		}
			
		// Result follows sensorList order. Unknown IDs are skipped, and a repeated ID adds its
		// sensor only once.
		Vector<interfaceSensor> sensors = new Vector<interfaceSensor>();
		
		for (Iterator<interfaceSensor> it = sensorList.iterator(); it.hasNext();) {
			interfaceSensor sensor = it.next();
			for (Iterator<Integer> it1 = sensorIds.iterator(); it1.hasNext();) {
				if (sensor.getID() == it1.next().intValue()) {
					sensors.add(sensor);
					break;
				}
			}
		}

		// Replaces the zone's list without the readiness check that addSensor applies.
		securityZoneList.elementAt(zoneIndex).updateDevices(sensors);
		return true;
	}
	
	//blocks away mode when the current zone has a problem condition
	//ErrorMessage names the sensor that is not ready.
	public boolean checkCurrentZoneReady() {
		return currentZone.checkReady();
	}
	
	public boolean activateASensor(int sensorID) {
		interfaceSensor sensor = null;
		interfaceSensor temp = null;
		
		for (Iterator<interfaceSensor> it =sensorList.iterator(); it.hasNext();) {
			temp = it.next();
			
			if (temp.getID() == sensorID) {
				sensor = temp;
				break;
			}
		}
		
		if (sensor == null) {
			ErrorMessage.setErrorMessage(String.format("No sensor with id %d exists", sensorID));		
			return false;
		}
		
		//when there is no tempZone, copy currentZone with ID 1000
		if (tempZone == null) {
			// The copy gets ID 1000, which is not in the zone list. It is reused until
			// deactivateArmedZone discards it.
			tempZone = currentZone.clone(1000);
		}
		
		boolean b = tempZone.addSensor(sensor);
		
		if (b) {
			// addSensor leaves the sensor disabled, so it is enabled here only when accepted.
			sensor.enable();
		}
		
		return b;
	}
	
	public boolean deactivateASensor(int sensorID){
		//when there is no tempZone, copy currentZone with ID 1000
		if (tempZone == null) {
			tempZone = currentZone.clone(1000);
		}
		
		return tempZone.removeADevice(sensorID);
	}

	public String getErrorMessage() {
		return ErrorMessage.getErrorMessage();
	}

}
