/*
 * Plays an alarm sound while turned on, with operationStatus tracking on or off. The guards make a
 * second start or stop call do nothing.
 */
package SystemController;

public class AlarmSounder {

	//operationStatus = 0 ->turned off
	//operationStatus = 1 ->turned on
	protected int operationStatus;
	
	AePlayWave wavePlay;
	
	public AlarmSounder() {
		operationStatus = 0;
	}

	public int getOperationStatus() {
		return operationStatus;
	}
	
	public void startAlarming() {
		if (operationStatus != 1) {
			operationStatus = 1;
			// A new player is built on every change from off to on.
			wavePlay = new AePlayWave("ALARM.WAV");
			wavePlay.start();
		}
	}
	
	public void stopAlarming() {
		if (operationStatus != 0) {
			operationStatus = 0;
			
			if(wavePlay.isStarted)
				wavePlay.stop();
		}
	}
}
