/*
 * Presses the control panel's keys through its button methods on the event thread and reads its
 * named labels and LEDs. The tests cover power, reset, arming, password change, the entry timeout,
 * emergencies, and changes made outside the panel. Each test gets a new panel but shares the
 * WelreRoControl and SecurityManager singletons. The AfterEach step therefore disposes of the
 * panel, disarms the system and powers it off, so the next test starts from an unpowered system.
 * Several steps wait with pause() so that timers can run first.
 */
package UserInterface;

import static UserInterface.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ServiceProvider.SecurityManager;
import ServiceProvider.WelreRoControl;

class ControlPanelTest {

    /**
     * The panel is built on the event thread, where Swing components are meant to be created.
     */
    ControlPanel cp = edt(ControlPanel::new);

    @AfterEach
    void switchOff() {
        run(() -> {
            cp.t.stop();
            cp.dispose();
            // Disarming before powering off returns both singletons to the state that each test's
            // first key 1 starts from.
            SecurityManager.getInstance().stayMode();
            WelreRoControl.getInstance().turnOffSystem();
        });
    }

    void press(String keys) {
        // Each key runs in its own run() call, so every button action finishes on the event thread
        // before the next key. A character without a case is rejected at once.
        for (char key : keys.toCharArray())
            run(() -> {
                switch (key) {
                    case '1': cp.button1(); break;
                    case '2': cp.button2(); break;
                    case '3': cp.button3(); break;
                    case '7': cp.button7(); break;
                    case '8': cp.button8(); break;
                    case '9': cp.button9(); break;
                    case '*': cp.buttonStar(); break;
                    case '#': cp.buttonSharp(); break;
                    default: throw new IllegalArgumentException("key " + key);
                }
            });
    }

    JLabel display(String name) {
        return find(cp, name, JLabel.class);
    }

    String line(int i) {
        return edt(() -> display("displayShortMessage" + i).getText());
    }

    boolean lit(String name) {
        return edt(() -> display(name).isEnabled());
    }

    int systemStatus() {
        return edt(WelreRoControl.getInstance()::getStatus);
    }

    int securityStatus() {
        return edt(SecurityManager.getInstance()::getStatus);
    }

    @Test
    void keyOnePowersOn() {
        press("1");
        assertEquals("System is started", line(1));
        assertTrue(lit("ledPowered"));
        assertEquals("Zone 0", edt(() -> display("displaySecurityZone").getText()));
        assertEquals(-1, systemStatus());
    }

    @Test
    void keyTwoWithPasswordTurnsOff() {
        press("12");
        assertEquals("Turn off the system", line(1));
        press("1111");
        assertEquals(-2, systemStatus());
        assertFalse(lit("ledPowered"));
        press("2"); // ignored while off
        assertEquals("", line(1));
    }

    @Test
    void keyThreeWithPasswordResets() {
        // Reset shows its message and reports off (-2) at once. About 1.7 seconds later the system
        // is started again, with status -1 and the power LED lit.
        press("131111");
        assertEquals("System is being reset", line(1));
        assertEquals(-2, systemStatus());
        pause(1700);
        assertEquals("System is started", line(1));
        assertEquals(-1, systemStatus());
        assertTrue(lit("ledPowered"));
    }

    @Test
    void keySevenArmsOnlyAReadyZoneAndKeyEightDisarms() {
        press("1");
        toggleSensor("WinDoorSensor0");
        press("7");
        assertEquals("Not ready", line(1));
        assertEquals("WinDoorSensor0", line(2));
        assertTrue(lit("displayNotReady"));
        toggleSensor("WinDoorSensor0");

        press("71111");
        assertEquals("Away", line(1));
        assertTrue(lit("displayAway"));
        assertTrue(lit("ledArmed"));
        assertEquals(1, securityStatus());

        press("81111");
        assertEquals("Stay", line(1));
        assertTrue(lit("displayStay"));
        assertFalse(lit("ledArmed"));
        assertEquals(0, securityStatus());
    }

    @Test
    void keyNineChangesThePasswordAndAWrongOneFails() {
        // Key 9 takes the current password and then the new one twice. A later entry of the old
        // password shows Failed. After a 1.7-second wait, 9 restores the first password so the
        // following tests can still use it.
        press("191111");
        assertEquals("Waiting for new password...", line(2));
        press("22222222");
        assertEquals("Successful", line(2));

        press("21111");
        assertEquals("Password validation", line(1));
        assertEquals("Failed", line(2));
        pause(1700);
        press("9222211111111"); // back to the first password
        assertTrue(edt(() -> WelreRoControl.getInstance().validateCPPassword("1111")));
    }

    @Test
    void noKeyForThreeSecondsCancelsTheEntry() {
        press("121");
        pause(3300);
        assertEquals("System is started", line(1));
        press("111");
        assertEquals(-1, systemStatus());
    }

    @Test
    void starOrSharpStartsTheEmergency() {
        // Star starts an emergency (status 3). A lone 8 times out back to the Emergency screen.
        // After 8 and the password, sharp leaves the status at 3.
        press("1*");
        assertEquals("Emergency", line(1));
        assertEquals("Alarming...", line(2));
        assertEquals(3, securityStatus());
        press("8");
        pause(3300); // the entry times out and the emergency is shown again
        assertEquals("Emergency", line(1));
        press("81111#");
        assertEquals(3, securityStatus());
    }

    @Test
    void thePanelFollowsChangesMadeElsewhere() {
        press("1");
        // Changes made directly on the singletons reach the panel only through its own refresh, so
        // each check waits at least 1.2 seconds.
        run(WelreRoControl.getInstance()::turnOffSystem);
        pause(1200);
        assertFalse(lit("ledPowered"));

        press("1");
        assertTrue(edt(SecurityManager.getInstance()::awayMode));
        pause(1200);
        assertEquals("Away", line(1));
        assertTrue(lit("ledArmed"));

        toggleSensor("DeviceMotionDetector3");
        pause(2500); // the manager's poll, then the panel's
        assertEquals("Alarming", line(1));
        assertEquals("DeviceMotionDetector3", line(2));
        toggleSensor("DeviceMotionDetector3");
        run(SecurityManager.getInstance()::stayMode); // as the web interface's Stay does
        pause(1200);
        assertEquals("Stay", line(1));
        assertFalse(lit("displayAway"));
        assertFalse(lit("ledArmed"));

        run(SecurityManager.getInstance()::requestEmergency);
        pause(1200);
        assertEquals("Emergency", line(1));
    }
}
