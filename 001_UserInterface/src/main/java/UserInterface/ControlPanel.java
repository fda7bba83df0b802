/*
 * Drives a keypad panel for the alarm system that uses a four-digit password. A button press
 * either starts a task or adds a digit to the shared password buffer, and once four digits are in,
 * the chosen task runs against WelreRoControl and SecurityManager. The fields isReceivingPw,
 * currentTask, password, nextDigit, oldPassword and newPassword together hold the state of the
 * pending task, and cancelTask returns them to idle. A one-second Swing timer polls both
 * singletons and redraws the display whenever their status differs from the cached systemStatus
 * and securityStatus, while a three-second timer drops a stalled entry.
 */
package UserInterface;

import ServiceProvider.WelreRoControl;
import ServiceProvider.SecurityManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import welrero.device.DeviceControlPanelAbstract;

//Use abstract class to ensure communication with the device. 
public class ControlPanel extends DeviceControlPanelAbstract {
	/**
	 * True only while the digit buttons fill the password buffer instead of starting tasks. It is
	 * set through setPasswordProcess, so pwTimer runs exactly while it is true.
	 */
	boolean isReceivingPw;
	int securityStatus; //0->Stay, 1->Away, 2->Alarming, 3->Emergency
	/**
	 * Cached copy of WelreRoControl.getStatus(), where -2 is off and -1 is started. checkStatus
	 * redraws only when the polled value differs from this copy.
	 */
	int systemStatus;
	/**
	 * Filled one digit per press at index nextDigit, which runs from 0 to 3 and goes back to 0
	 * after the fourth digit or on cancelTask.
	 */
	char[] password = new char[4];
	int nextDigit;
	/**
	 * Stages of the change-password task. Both are null before the task starts, and changePassword
	 * sets them one after the other from successive four-digit entries.
	 */
	String oldPassword;
	String newPassword;
	/**
	 * Task that runs after a complete password entry: 2 turns off, 3 resets, 7 arms away, 8 sets
	 * stay, 9 changes the password, and -1 means none.
	 */
	int currentTask;
	Timer t, pwTimer; //t polls the system status every second, pwTimer cancels a stalled password entry

	public ControlPanel(){
		isReceivingPw = false;
		nextDigit = 0;
		currentTask = -1;
		securityStatus = 0;
		// The panel starts as off (-2) and catches up with WelreRoControl on the first tick of t.
		systemStatus = -2;
		t = new Timer(1000, null); 
		t.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
					  ControlPanel.this.checkStatus(evt);
					}
		});
		t.start();
		
		// Repeats every three seconds while running. receivePasswordDigit restarts it after each
		// digit, so an entry is cancelled three seconds after the last key press.
		pwTimer = new Timer(3000, null);
		pwTimer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
					  ControlPanel.this.passwordTimedOut(evt);
					}
		});

		setDisplayShortMessage1("");
		setDisplayShortMessage2("");
		setDisplaySecurityZone(0);
	}

	// Tasks triggered by the buttons
	// Requires the password
	private void turnOffTheSystem(){
		WelreRoControl.getInstance().turnOffSystem();
		systemStatus = -2;
		setDisplayAway(false);
		setDisplayStay(false);
		setDisplayNotReady(false);
		setDisplaySecurityZone(0);
		setDisplayShortMessage1("");
		setDisplayShortMessage2("");
		setLedArmed(false);
		setLedPowered(false);
	}

	//After the reset delay the system is turned back on
	private void finishingReset(ActionEvent evt){
		// Runs once, 1.5 seconds after resetTheSystem, to power the system back on and show the
		// current zone.
		WelreRoControl.getInstance().turnOnSystem();
		systemStatus = -1;
		setLedPowered(true);
		setDisplayShortMessage1("System is started");
		setDisplayShortMessage2("");
		setDisplaySecurityZone(SecurityManager.getInstance().getCurrentZoneID());
	}

	//Requires the password
	private void resetTheSystem(){
		// Setting systemStatus to -2 before turning off means the next poll sees no change, so
		// checkStatus neither redraws nor cancels during the reset pause. The one-shot timer below
		// then calls finishingReset.
		systemStatus = -2;
		setLedPowered(false);
		setDisplayShortMessage1("System is being reset");
		setDisplayShortMessage2("");
		WelreRoControl.getInstance().turnOffSystem();
		Timer tmp = new Timer(1500, null); 
		tmp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
					  ControlPanel.this.finishingReset(evt);
					}
		});
		tmp.setRepeats(false);
		tmp.start();
	}

	private void setAwayMode(){
		// SecurityManager.awayMode() decides whether arming succeeds. If it refuses,
		// securityStatus stays 0 and the panel shows Not ready with the manager's error text.
		int zone = SecurityManager.getInstance().getCurrentZoneID();
		setDisplaySecurityZone(zone);
		if(SecurityManager.getInstance().awayMode()){
			securityStatus = 1;
			setDisplayNotReady(false);
			setDisplayAway(true);
			setDisplayStay(false);
			setLedArmed(true);
			setDisplayShortMessage1("Away");
			setDisplayShortMessage2(SecurityManager.getInstance().getErrorMessage());
		}
		else{
			setDisplayNotReady(true);
			setDisplayShortMessage1("Not ready");
			setDisplayShortMessage2(SecurityManager.getInstance().getErrorMessage());
		}
	}

	private void setStayMode(){
		// securityStatus is set here at once, so if the manager also reports 0, the next poll
		// finds no change and leaves the display alone.
		SecurityManager.getInstance().stayMode();
		securityStatus = 0;
		setDisplayAway(false);
		setDisplayStay(true);
		setDisplayShortMessage1("Stay");
		setDisplayShortMessage2("");
		setLedArmed(false);
	}
	
	//Setting the system to receive/edit the password
	private void setPasswordProcess(boolean b){
		isReceivingPw = b;
		if(b == true)
			pwTimer.start();
		else
			pwTimer.stop();
	}
	
	//If the user did not input a digit for a while
	//the process is stopped and the previous state is shown
	private void passwordTimedOut(ActionEvent evt){
		// Also called 1.5 seconds after a failed validation, so the screen falls back to the
		// message for the current state.
		cancelTask();
		// The started state is shown only in stay mode; any other security message comes first.
		if (systemStatus == -1 && securityStatus == 0){
			setDisplayShortMessage1("System is started");
			setDisplayShortMessage2("");
		}
		else if(securityStatus == 1){
			setDisplayShortMessage1("Away");
			setDisplayShortMessage2(SecurityManager.getInstance().getErrorMessage());
		}
		else if(securityStatus == 0){
			setDisplayShortMessage1("Stay");
			setDisplayShortMessage2("");
		}
		else if(securityStatus == 2){
			setDisplayShortMessage1("Alarming ");
			setDisplayShortMessage2(SecurityManager.getInstance().getErrorMessage());
		}
		else{
			//emergency
			setDisplayShortMessage1("Emergency");
			setDisplayShortMessage2("Alarming...");
		}
	}
	
	//change old password to the new one
	private void changePassword(){
		// Called once per completed entry while currentTask is 9. Example: after pressing 9,
		// entering 1234 (validated, since oldPassword is still null) stores it as the old
		// password, 5678 becomes newPassword, and a second 5678 matches, so
		// changeCPPassword("1234", "5678") is called. A different third entry clears both stages
		// and the task instead.
		if(oldPassword == null){
			//starting the task
			setPasswordProcess(true);
			oldPassword = String.valueOf(password);
			setDisplayShortMessage1("Change password");
			setDisplayShortMessage2("Waiting for new password...");
		}
		else if(newPassword == null){
			//entering new password
			setPasswordProcess(true);
			newPassword = String.valueOf(password);
			setDisplayShortMessage1("Change password");
			setDisplayShortMessage2("Waiting for confirmation...");
		}
		else{
			//confirming
			String newPwConfirmation = String.valueOf(password);
			if(!newPassword.equals(newPwConfirmation)){
				setDisplayShortMessage1("Confirmation failed");
				setDisplayShortMessage2("Task has been cancelled");
				oldPassword = null;
				newPassword = null;
				currentTask = -1;
			}
			else {
				WelreRoControl.getInstance().changeCPPassword(oldPassword, newPassword);
				setDisplayShortMessage1("Change password");
				setDisplayShortMessage2("Successful");
				oldPassword = null;
				newPassword = null;
				return;
			}
		}
	}
	
	/**
	 * Called only when receivePasswordDigit returns true. Every task except 9 ends here by
	 * clearing currentTask.
	 */
	private void executeCurrentTask(){
		switch(currentTask){
			case 2: turnOffTheSystem(); break;
			case 3: resetTheSystem(); break;
			case 7: setAwayMode(); break;
			case 8: setStayMode(); break;
			case 9: changePassword(); return; // task stays active for the next password entry
		}
		currentTask = -1;
	}
	
	private boolean receivePasswordDigit(char c){
		//Stopping the pw timer while the digit is handled
		pwTimer.stop();
		
		password[nextDigit++] = c;
		if(nextDigit == 4){
			//password is ready
			nextDigit = 0;
			setPasswordProcess(false);
			
			// Only the first full entry of a task is checked with validateCPPassword. Later
			// change-password entries arrive with oldPassword already set and go straight to the
			// task.
			if(oldPassword == null){
				//validate the password
				if(!WelreRoControl.getInstance().validateCPPassword(String.valueOf(password))){
					setDisplayShortMessage1("Password validation");
					setDisplayShortMessage2("Failed");
					// On failure the entry is already closed. A one-shot 1.5-second timer leaves
					// the failure message up before passwordTimedOut clears the task and restores
					// the state message.
					Timer tmp = new Timer(1500, null); 
					tmp.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							ControlPanel.this.passwordTimedOut(evt);
						}
					});
					tmp.setRepeats(false);
					tmp.start();
					return false;
				}
				else 
					return true;
			}
			else 
				return true;
		}
		//Still receiving digits
		pwTimer.start();
		return false;
	}
	
	public void button1() {
		// Key 1 types a digit during password entry. Otherwise it powers the system on, and it
		// does nothing once the system is on.
		if(isReceivingPw){
			if(receivePasswordDigit('1'))
				executeCurrentTask();
		}
		else if(systemStatus == -2){
			WelreRoControl.getInstance().turnOnSystem();
			setLedPowered(true);
			setDisplayShortMessage1("System is started");
			setDisplayShortMessage2("");
			setDisplaySecurityZone(SecurityManager.getInstance().getCurrentZoneID());
			systemStatus = -1;
		}
	}

	public void button2() {
		// Every key except 1 is ignored while the system is off.
		if(systemStatus == -2) return;
		
		if(isReceivingPw){
			if(receivePasswordDigit('2'))
				executeCurrentTask();
		}
		else {
			// Turning off, resetting, arming away and changing the password can start only from
			// stay mode (securityStatus 0).
			if(securityStatus != 0) return;
			setPasswordProcess(true);
			setDisplayShortMessage1("Turn off the system");
			setDisplayShortMessage2("Waiting for password...");
			currentTask = 2;
		}
	}

	public void button3() {
		if(systemStatus == -2) return;
		
		if(isReceivingPw){
			if(receivePasswordDigit('3'))
				executeCurrentTask();
		}
		else {
			if(securityStatus != 0) return;
			setPasswordProcess(true);
			setDisplayShortMessage1("Reset the system");
			setDisplayShortMessage2("Waiting for password...");
			currentTask = 3;
		}
	}
	public void button4() {
		if(systemStatus == -2) return;
		
		if(isReceivingPw){
			if(receivePasswordDigit('4'))
				executeCurrentTask();
		}
		else {

		}
	}
	public void button5() {
		if(systemStatus == -2) return;
		
		if(isReceivingPw){
			if(receivePasswordDigit('5'))
				executeCurrentTask();
		}
		else {

		}
	}
	public void button6() {
		if(systemStatus == -2) return;
		
		if(isReceivingPw){
			if(receivePasswordDigit('6'))
				executeCurrentTask();
		}
		else {

		}
	}

	public void button7() {
		if(systemStatus == -2) return;
		
		if(isReceivingPw){
			if(receivePasswordDigit('7'))
				executeCurrentTask();
		}
		else{
			if(securityStatus != 0) 
				return;
			//check if it is ready
			if(!SecurityManager.getInstance().checkCurrentZoneReady()){
				setDisplayNotReady(true);
				setDisplayShortMessage1("Not ready");
				setDisplayShortMessage2(SecurityManager.getInstance().getErrorMessage());
			}
			else{
				setPasswordProcess(true);
				setDisplayShortMessage1("Away mode request");
				setDisplayShortMessage2("Waiting for password...");
				currentTask = 7;
			}
		}
	}

	public void button8() {
		if(systemStatus == -2) return;
		
		if(isReceivingPw){
			if(receivePasswordDigit('8'))
				executeCurrentTask();
		}
		else{
			// A stay request is offered only when the system is armed, alarming or in emergency
			// (securityStatus 1 to 3).
			if(securityStatus < 1) return;
			setPasswordProcess(true);
			setDisplayShortMessage1("Stay mode request");
			setDisplayShortMessage2("Waiting for password...");
			currentTask = 8;
		}
	}
	
	public void button9() {
		if(systemStatus == -2) return;
		
		if(isReceivingPw){
			if(receivePasswordDigit('9'))
				executeCurrentTask();
		}
		else{
			if(securityStatus != 0) return;
			setPasswordProcess(true);
			setDisplayShortMessage1("Change password");
			setDisplayShortMessage2("Waiting for password...");
			currentTask = 9;
		}
	}
	
	//the emergency button situated under the control panel
	public void buttonStar() {
		if(systemStatus == -2) return;
		
		// Any pending password task is dropped, and securityStatus is set to 3 at once so the next
		// poll does not redraw the emergency.
		cancelTask();
		SecurityManager.getInstance().requestEmergency();
		securityStatus = 3;
		setDisplayStay(false);
		setDisplayNotReady(false);
		setDisplayAway(false);
		setLedArmed(false);
		setDisplayShortMessage1("Emergency");
		setDisplayShortMessage2("Alarming...");
	}

	public void button0() {
		if(systemStatus == -2) return;
		
		if(isReceivingPw){
			if(receivePasswordDigit('0'))
				executeCurrentTask();
		}
		else {

		}
	}

	public void buttonSharp() {
		// The sharp key behaves exactly like the star key.
		buttonStar();
	}

	//cancel changing password, turning off the system, setting stay mode or away mode
	private void cancelTask(){
		// Returns every pending-task field to its idle value, so the next button press starts from
		// a clean state.
		pwTimer.stop();
		//finish requesting password
		currentTask = -1;
		setPasswordProcess(false);
		oldPassword = null;
		newPassword = null;
		nextDigit = 0;
	}
	//this function is running in every second
	private void checkStatus(ActionEvent event) {
		int status;
	
		status = WelreRoControl.getInstance().getStatus();
		// A change reported by WelreRoControl is applied first. While the system is off (-2), the
		// security state is not polled at all.
		if(status != systemStatus){
			systemStatus = status;
			switch(status){
				case -2: 
					// Clears any pending password task before blanking the display and LEDs.
					cancelTask();
					turnOffTheSystem();
					break;
				case -1:
					setDisplayShortMessage1("System is started");
					setDisplayShortMessage2("");
					setLedPowered(true);
					setDisplaySecurityZone(SecurityManager.getInstance().getCurrentZoneID());
					break;
				default: 
					setLedPowered(true);
					setDisplaySecurityZone(SecurityManager.getInstance().getCurrentZoneID());
					break;
			}
		}
		
		if(systemStatus == -2) return;
		
		status = SecurityManager.getInstance().getStatus();
		if(status != securityStatus){
			// Any change of security state aborts a pending password task.
			cancelTask();
			switch(status){
				case 0: //Stay mode
					setDisplayStay(true);
					if(securityStatus == 2){ 
						//no matter if it was alarming in away mode or alarming in stay mode
						//it should turn off alarm
						setDisplayAway(false);
						setLedArmed(false);
						setDisplayShortMessage1("Stay");
						setDisplayShortMessage2("");
					}
					else if (securityStatus == 3){
						//emergency is stopped by the security manager
						setDisplayShortMessage1("Emergency stopped");
						setDisplayShortMessage2("");
					}else{
						setDisplayAway(false);
						setDisplayStay(true);
						setDisplayShortMessage1("Stay");
						setDisplayShortMessage2("");
						setLedArmed(false);
					}
					break;
				case 1:
					setDisplayNotReady(false);
					setDisplayAway(true);
					setDisplayStay(false);
					setLedArmed(true);
					setDisplaySecurityZone(SecurityManager.getInstance().getCurrentZoneID());
					setDisplayShortMessage1("Away");
					setDisplayShortMessage2(SecurityManager.getInstance().getErrorMessage());
					break;
				case 2:
					setDisplayNotReady(false);
					setDisplayShortMessage1("Alarming");
					setDisplayShortMessage2(SecurityManager.getInstance().getErrorMessage());
					break;
				case 3:
					setDisplayStay(false);
					setDisplayNotReady(false);
					setDisplayAway(false);
					setLedArmed(false);
					setDisplayShortMessage1("Emergency");
					setDisplayShortMessage2("Alarming...");
					break;
			}
			// Cached only after the switch, because the case 0 branches compare the new status
			// against the previous securityStatus (2 or 3).
			securityStatus = status;
		}
		else if((securityStatus == 1 || securityStatus == 2) && !isReceivingPw){
			setDisplayShortMessage2(SecurityManager.getInstance().getErrorMessage());
		}
	}
}
