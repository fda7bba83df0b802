package SystemController;

import java.util.Iterator;
import java.util.Vector;

import welrero.device.interfaceSensor;

/**
 * detectedSensorChecks is null while disarmed. While armed it holds one flag per sensor, in
 * sensorList order, set once that sensor's break has been reported.
 */
class SecurityZone {

	private int ID;
	protected Vector<interfaceSensor> sensorList = new Vector<interfaceSensor>();
	protected Vector<Boolean> detectedSensorChecks; //vector to mark if sensor problem is accounted or not
	
	public SecurityZone(int ID) {
		this.ID = ID;
	}

	public int getID() {
		return ID;
	}

	public boolean addSensor(interfaceSensor sensor) {
		sensor.enable();
		
		// Enabled only for this read. A sensor added to a disarmed zone stays disabled.
		boolean b = sensor.read(); //true means the sensor is not ready
		
		sensor.disable();
		
		if (b) {
			ErrorMessage.setErrorMessage("This sensor is not ready, please check!");
			return false;
		}
		
		// Keeps the check list aligned with sensorList when the zone is armed.
		if (detectedSensorChecks != null)
			detectedSensorChecks.add(false);
		
		sensorList.add(sensor);
		
		return true;
	}
	
	public void updateDevices(Vector<interfaceSensor> sensorList) {
		this.sensorList = sensorList;
	}
	
	// if any sensor shows an error
	public boolean checkReady() {
		for (Iterator<interfaceSensor> it = sensorList.iterator(); it.hasNext();) {
			interfaceSensor itSensor =  it.next();
			itSensor.enable();
			
			boolean b = itSensor.read();
			itSensor.disable();
			
			//when reading an error from it
			if (b) {
				// WinDoorSensor IDs carry +50, so the shown number is restored: ID 52 gives
				// "WinDoorSensor2".
				if (itSensor.getClass() == WinDoorSensor.class)
					ErrorMessage.setErrorMessage(itSensor.getClass().getSimpleName() + String.valueOf(itSensor.getID() - 50));
				else
					ErrorMessage.setErrorMessage(itSensor.getClass().getSimpleName() + String.valueOf(itSensor.getID()));
				
				return false;
			}
		}
		
		// means the zone is ready
		return true;
	}

	//reads the zone's sensors and returns false when a new break is found
	public boolean getCurrentZoneStatus(boolean setErrorOnTrue) {
		int i = 0;
		boolean result = true;
		
		for (Iterator<interfaceSensor> it = sensorList.iterator(); it.hasNext();) {
			interfaceSensor itSensor = it.next();
			// Call only while armed, since detectedSensorChecks is null otherwise.
			boolean b = detectedSensorChecks.elementAt(i).booleanValue();
			
			if (itSensor.read()) { //Error, alarm should be sound and status = 2
					
				// Each break returns false only once. Later reads while the sensor stays tripped
				// just refresh the message, and only when setErrorOnTrue is set and no new break
				// was found in this pass.
				if (!b) //new error found
				{
					detectedSensorChecks.setElementAt(true, i);
					
					if (itSensor.getClass() == WinDoorSensor.class)
						ErrorMessage.setErrorMessage(itSensor.getClass().getSimpleName() + String.valueOf(itSensor.getID() - 50));
					else
						ErrorMessage.setErrorMessage(itSensor.getClass().getSimpleName() + String.valueOf(itSensor.getID()));
					
					result = false;
				} else if (setErrorOnTrue && result) { //when already found an error not reset it, otherwise
					if (itSensor.getClass() == WinDoorSensor.class)
						ErrorMessage.setErrorMessage(itSensor.getClass().getSimpleName() + String.valueOf(itSensor.getID() - 50));
					else
						ErrorMessage.setErrorMessage(itSensor.getClass().getSimpleName() + String.valueOf(itSensor.getID()));
				}
			} else {
				// Clearing the flag lets the same sensor count as a new break again.
				if (b)
					detectedSensorChecks.setElementAt(false, i); //this error just resolved
			}
			
			i++;
		}
		
		return result;
	}
		
	//activates connected security devices and initializes detected sensor's check list
	public boolean activateSecurityDevices() {
		// Every flag starts false, so arming forgets earlier breaks.
		detectedSensorChecks = new Vector<Boolean>();
		
		for (int i = 0; i < sensorList.size(); i++) {
			detectedSensorChecks.add(false);
		}
		
		for (Iterator<interfaceSensor> it = sensorList.iterator(); it.hasNext();) {
			it.next().enable();
		}

		return true;
	}

	public boolean deactivateSecurityDevices() {
		detectedSensorChecks = null; //sets detected sensor check vector to null
		
		for (Iterator<interfaceSensor> it = sensorList.iterator(); it.hasNext();) {
			it.next().disable();
		}
		
		return true;
	}
		
	public int[] getZonesDeviceIDs() {
		int []deviceIDs = new int[sensorList.size()];
		
		int i = 0;
		
		for (Iterator<interfaceSensor> it = sensorList.iterator(); it.hasNext();) {
			deviceIDs[i++] = it.next().getID();
		}
	
		return deviceIDs;
	}

	public boolean removeADevice(int sensorID){
		interfaceSensor sensor = null;
		interfaceSensor temp = null;
		int i = 0;
		
		for (Iterator<interfaceSensor> it = sensorList.iterator(); it.hasNext();) {
			temp = it.next();
			
			if (temp.getID() == sensorID) {
				sensor = temp;
				// Removing through the iterator and by index i keeps both lists aligned.
				it.remove();
				
				if (detectedSensorChecks != null)
					detectedSensorChecks.remove(i);
				
				break;
			}
			
			i++;
		}
		
		if (sensor == null) {
			ErrorMessage.setErrorMessage(String.format("No sensor with id %d exists", sensorID));		
			return false;
		}
		
		// The sensor is only disabled and remains in the manager's sensorList.
		sensor.disable(); //remove sensor from monitor list (but didn't removed from our actually managed list).
		
		return true;
	}
		
	//copies this zone's sensor list and check list under a new ID
	public SecurityZone clone(int ID) {
		// Sensor objects are shared with this zone and only the lists are new, so enabling or
		// disabling through the copy affects both.
		SecurityZone sz = new SecurityZone(ID);
		
		sz.sensorList = new Vector<interfaceSensor>();
		
		if (detectedSensorChecks != null)
			sz.detectedSensorChecks = (Vector<Boolean>) detectedSensorChecks.clone();
		
		for (Iterator<interfaceSensor> it = sensorList.iterator(); it.hasNext();) {
			sz.sensorList.add(it.next());
		}
		
		return sz;
	}
}
