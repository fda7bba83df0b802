package SystemController;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import welrero.device.DeviceAbstractSensor;
import welrero.device.DeviceMotionDetector;

/**
 * Window of the simulation in which a user trips and releases each sensor. A checked box trips its
 * sensor (intrude), an unchecked one releases it. Each row also shows whether the sensor is
 * enabled, refreshed twice a second.
 */
public class SensorStatus extends JFrame {

	public SensorStatus(WinDoorSensor wDSensors[], DeviceMotionDetector mDSensors[]) {
		super("Sensor Status");
		// closing this window leaves the rest of the program running
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		getContentPane().setLayout(new GridLayout(wDSensors.length + mDSensors.length, 2, 10, 2));

		//named as the alarm messages name them
		for (int i = 0; i < wDSensors.length; i++)
			addSensor(wDSensors[i], "WinDoorSensor" + wDSensors[i].getOriginalID());
		for (int i = 0; i < mDSensors.length; i++)
			addSensor(mDSensors[i], mDSensors[i].getClass().getSimpleName() + mDSensors[i].getID());

		pack();
	}

	private void addSensor(DeviceAbstractSensor sensor, String name) {
		final JCheckBox trip = new JCheckBox(name);
		trip.setName(name);
		trip.addActionListener(e -> {
			if (trip.isSelected())
				sensor.intrude();
			else
				sensor.release();
		});

		final JLabel enabled = new JLabel();
		Timer refresh = new Timer(500, e -> enabled.setText(sensor.isEnabled() ? "enabled" : "disabled"));
		refresh.setInitialDelay(0);
		refresh.start();

		getContentPane().add(trip);
		getContentPane().add(enabled);
	}
}
