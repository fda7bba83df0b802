/*
 * Builds a Swing window that simulates an alarm control panel, with a display area on top and a
 * 4×3 keypad below. Each key press runs the matching abstract button method, so a subclass decides
 * what keys do. The subclass or other code updates the display only through the public setters.
 * The constructor starts every indicator and lamp in the off state but does not make the window
 * visible.
 */
package welrero.device;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Simulated control panel device: a keypad of twelve keys and a display with two text lines,
 * the security zone number, the Away, Stay and Not ready indicators and the Armed and Power
 * lamps. The subclass decides what each key does and drives the display.
 */
public abstract class DeviceControlPanelAbstract extends JFrame {

    /**
     * Each label's component name matches its field name, so the label can be found through
     * getName.
     */
    private final JLabel displayShortMessage1 = displayLabel("displayShortMessage1", " ");
    private final JLabel displayShortMessage2 = displayLabel("displayShortMessage2", " ");
    private final JLabel displaySecurityZone = displayLabel("displaySecurityZone", "Zone 0");
    private final JLabel displayAway = displayLabel("displayAway", "AWAY");
    private final JLabel displayStay = displayLabel("displayStay", "STAY");
    private final JLabel displayNotReady = displayLabel("displayNotReady", "NOT READY");
    private final JLabel ledArmed = displayLabel("ledArmed", "ARMED");
    private final JLabel ledPowered = displayLabel("ledPowered", "POWER");

    public DeviceControlPanelAbstract() {
        super("Control Panel");
        // Closing disposes only this device; the rest of the program keeps running
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        JPanel display = new JPanel(new GridLayout(4, 1));
        display.setBackground(new Color(190, 210, 170));
        JPanel indicators = new JPanel(new GridLayout(1, 4));
        indicators.setOpaque(false);
        indicators.add(displaySecurityZone);
        indicators.add(displayAway);
        indicators.add(displayStay);
        indicators.add(displayNotReady);
        display.add(displayShortMessage1);
        display.add(displayShortMessage2);
        display.add(indicators);
        JPanel lamps = new JPanel(new GridLayout(1, 2, 10, 0));
        lamps.setOpaque(false);
        lamps.add(ledArmed);
        lamps.add(ledPowered);
        display.add(lamps);
        // JLabel is transparent unless made opaque, so without this the background colours set by
        // the lamp setters would not show.
        for (JLabel led : new JLabel[] {ledArmed, ledPowered}) {
            led.setHorizontalAlignment(SwingConstants.CENTER);
            led.setOpaque(true);
        }
        // Indicators start greyed out and both lamps start grey.
        setDisplayAway(false);
        setDisplayStay(false);
        setDisplayNotReady(false);
        setLedArmed(false);
        setLedPowered(false);

        JPanel keypad = new JPanel(new GridLayout(4, 3, 4, 4));
        // The keys and actions arrays are parallel, so index i pairs a key's text with its method;
        // both must keep the same length and order. GridLayout fills row by row, which puts "*",
        // "0" and "#" on the bottom row.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"};
        Runnable[] actions = {this::button1, this::button2, this::button3, this::button4,
            this::button5, this::button6, this::button7, this::button8, this::button9,
            this::buttonStar, this::button0, this::buttonSharp};
        for (int i = 0; i < keys.length; i++) {
            // The loop index is not effectively final, so the action is copied into a local
            // variable that the lambda can capture.
            Runnable action = actions[i];
            JButton key = new JButton(keys[i]);
            // This gives key names such as "key1", "key*" and "key#".
            key.setName("key" + keys[i]);
            key.setFont(key.getFont().deriveFont(Font.BOLD, 18f));
            key.addActionListener(e -> action.run());
            keypad.add(key);
        }

        getContentPane().add(display, BorderLayout.NORTH);
        getContentPane().add(keypad, BorderLayout.CENTER);
        setSize(320, 380);
    }

    private static JLabel displayLabel(String name, String text) {
        JLabel label = new JLabel(text);
        label.setName(name);
        label.setFont(new Font(Font.MONOSPACED, Font.BOLD, 14));
        return label;
    }

    public abstract void button1();
    public abstract void button2();
    public abstract void button3();
    public abstract void button4();
    public abstract void button5();
    public abstract void button6();
    public abstract void button7();
    public abstract void button8();
    public abstract void button9();
    public abstract void button0();
    public abstract void buttonStar();
    public abstract void buttonSharp();

    public void setDisplayShortMessage1(String message) {
        displayShortMessage1.setText(message);
    }

    public void setDisplayShortMessage2(String message) {
        displayShortMessage2.setText(message);
    }

    /**
     * For example, zone 3 displays "Zone 3". Any int is accepted, including negative values.
     */
    public void setDisplaySecurityZone(int zone) {
        displaySecurityZone.setText("Zone " + zone);
    }

    // An indicator that is off is shown greyed out
    public void setDisplayAway(boolean on) {
        displayAway.setEnabled(on);
    }

    public void setDisplayStay(boolean on) {
        displayStay.setEnabled(on);
    }

    public void setDisplayNotReady(boolean on) {
        displayNotReady.setEnabled(on);
    }

    /**
     * An armed lamp that is on is enabled with a red background; when off it is disabled and grey.
     */
    public void setLedArmed(boolean on) {
        ledArmed.setEnabled(on);
        ledArmed.setBackground(on ? Color.RED : Color.GRAY);
    }

    /**
     * Works like the armed lamp, but uses green when on.
     */
    public void setLedPowered(boolean on) {
        ledPowered.setEnabled(on);
        ledPowered.setBackground(on ? Color.GREEN : Color.GRAY);
    }
}
