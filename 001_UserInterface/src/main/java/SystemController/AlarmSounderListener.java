package SystemController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener that silences one sounder when fired, for use as a timed shutoff.
 */
class AlarmSounderListener implements ActionListener {
	final AlarmSounder sounder;

	AlarmSounderListener(AlarmSounder sounder) {
	  this.sounder = sounder;
	}

	//turns the alarm off when the timer fires
	@Override
	public void actionPerformed(ActionEvent evt) {
	  sounder.stopAlarming();
	}
}
