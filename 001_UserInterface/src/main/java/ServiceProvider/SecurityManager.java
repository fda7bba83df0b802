package ServiceProvider;

import SystemController.SecurityDeviceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Timer;

/**
 * Singleton that arms the current zone and runs two Swing timers: a 1-second sensor poll and a
 * 5-second alarm timeout.
 */
public class SecurityManager {

	protected boolean isOperating;

	//status
	//	0: stay mode, zone not armed
	//	1: away mode, zone armed
	//	2: break detected, alarm timer running
	//	3: emergency call
	protected int status;
	
	//Security device manager
	protected SecurityDeviceManager sdManager;
	
	//singleton instance
	private static SecurityManager instance;

	//sensor Monitoring timer, checks sensors' status every 1 sec
	Timer t;

	//alarm Sounding Timer, sets runtime of alarm sounder to 5 sec
	Timer alarmingTimer;
	
	private SecurityManager(){
		sdManager = new SecurityDeviceManager();
		status = 0;
		
		// Swing timers fire on the event dispatch thread, so sensorCheck and timedOut run there,
		// not on the caller's thread.
		t = new Timer(1000, null); //checking sensors every 1 sec
		t.addActionListener(new ActionListener() {
		      public void actionPerformed(ActionEvent evt) {
		    	  sensorCheck(evt);
		      }
		    });
		
		alarmingTimer = new Timer(5000, null); //timed out after sounding alarm for 5 sec
		alarmingTimer.addActionListener(new ActionListener() {
		      public void actionPerformed(ActionEvent evt) {
		    	  timedOut(evt);
		      }
		    });
		
		// One-shot, so the sounder is turned off once, 5 seconds after the last start or restart.
		alarmingTimer.setRepeats(false);
	}
	
	public int getStatus() {
		return status;
	}
		
	//alarm timed out, back to armed and the alarm is turned off
	private void timedOut(ActionEvent evt) {
		// Returns to armed (1), not 0, while the poll timer keeps running.
		status = 1;
		sdManager.turnOffAlarmSounder();
	}
	
	//return sole instance
	public static SecurityManager getInstance(){
		if(instance == null)
			instance = new SecurityManager();
		return instance;
	}
	
	//return current zone ID
	public int getCurrentZoneID() {
		return sdManager.getCurrentZoneID();
	}
		
	//return security Zone IDs
	public int[] getSecurityZoneIDs() {
		return sdManager.getSecurityZoneIDs();
	}

	//return sensor IDs at security zone index
	public int[] getSensorIDsAtZoneIndex(int zoneIndex) {
		return sdManager.getSensorIDsAtZoneIndex(zoneIndex);
	}
	
	//request to switch to stay mode, switch internal structure
	public boolean stayMode() {
		// Accepted from 1, 2 or 3, so this also ends an emergency. The alarm timer is stopped so a
		// pending timeout cannot set status back to 1 after disarming.
		if (status < 1)
			return false; //error, should be at armed mode
		
		sdManager.deactivateArmedZone(); //deactivates the current security mode
		sdManager.turnOffAlarmSounder(); //turn off alarm
		alarmingTimer.stop(); //stops the timers
		
		status = 0; //back to ready
		
		t.stop(); //stops the sensor monitoring

		return true;
	}
	
	//request to switch to away mode, switch internal structure
	public boolean awayMode() {
		// Arming needs status 0, every sensor in the current zone reading ready, and successful
		// activation. When the readiness check fails, ErrorMessage names the sensor.
		if (status != 0)
			return false; //error, should be at inactive mode
		
		if (!sdManager.checkCurrentZoneReady()) //When a sensor is not ready
			return false;
		
		if (!sdManager.activateCurrentZone()) //When no sensor is activated
			return false;
		
		status = 1;
		t.start(); //newly starting the sensor monitoring
		return true;
	}
	
	//emergency call
	public void requestEmergency() {
		// Both timers stop first, so no later tick or timeout can overwrite status 3.
		t.stop();
		alarmingTimer.stop();
		status = 3;
		sdManager.invokeAlarmSounder();
	}
	
	public boolean checkCurrentZoneReady() {
		return sdManager.checkCurrentZoneReady();
	}
	
	
	public int addSecurityZone() {
		return sdManager.addSecurityZone();
	}

	public boolean removeSecurityZone(int zoneIndex) {
		return sdManager.removeSecurityZone(zoneIndex);
	}

	public int[] getDeviceIDs() {
		return sdManager.getDeviceIDs();
	}

	public boolean updateSecurityZone(Vector<Integer> deviceIDs, int zoneIndex) {
		return sdManager.updateSecurityZone(deviceIDs, zoneIndex);
	}

	public boolean setCurrentSecurityZone(int zoneIndex) {
		return sdManager.setCurrentSecurityZone(zoneIndex);
	}

	public boolean activateASensor(int sensorID) {
		return sdManager.activateASensor(sensorID);
	}

	public boolean deactivateASensor(int sensorID) {
		return sdManager.deactivateASensor(sensorID);
	}

	public String getErrorMessage() {
		return sdManager.getErrorMessage();
	}

	private void sensorCheck(ActionEvent e) {
		if (status == 3) //emergency call in session
			return;
		
		// An empty shared message means no break reported since arming, because
		// activateCurrentZone clears it.
		String s = sdManager.getErrorMessage();
		
		if (s.length() == 0) { //error message is empty, no break
			if (!sdManager.getCurrentZoneStatus(true)) { //break occurred
				sdManager.invokeAlarmSounder();
				alarmingTimer.start();
				status = 2;
			}
		}
		else 
		{
			
			// While alarming, only a new break restarts the timeout. Calling stop then start
			// resets the full 5-second delay.
			if (status == 2) { //during time out, no new break
				if (!sdManager.getCurrentZoneStatus(false)) { //check if break reoccurred
					alarmingTimer.stop();
					alarmingTimer.start(); //up-date new timer
					status = 2;
				}
			} else if (status == 1) {
				// After a timeout the message is still set, so a new break found here sounds the
				// alarm again, restarts the timer and returns status to 2.
				if (!sdManager.getCurrentZoneStatus(true)) { //update currentDetectedSensor list, return false if new break occures
					sdManager.invokeAlarmSounder();
					alarmingTimer.start(); //renew timer
					status = 2;
				}
			}
		}
	}
}
