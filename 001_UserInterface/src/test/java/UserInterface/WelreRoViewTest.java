/*
 * Runs the web interface through a fixed sequence of ordered tests, each starting from the state
 * the previous one left. Components are found by name, and any action that may open a modal dialog
 * is queued with later() and then answered. Sensors are tripped through the Sensor Status window.
 * Status lines and singleton states are read after short pauses, so the polling timers have run
 * before each check.
 */
package UserInterface;

import static UserInterface.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import ServiceProvider.SecurityManager;
import ServiceProvider.SurveillanceManager;
import ServiceProvider.WelreRoControl;

/**
 * The web interface as welrero.WelreRoApp starts it, one job after another on the same window.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WelreRoViewTest {

    static JFrame web;

    @BeforeAll
    static void start() {
        welrero.WelreRoApp.main(new String[0]);
    }

    static void type(Container c, String name, String text) {
        // Looks up any JTextComponent by name, so the same helper fills both plain and password
        // fields.
        run(() -> find(c, name, JTextComponent.class).setText(text));
    }

    /**
     * Fills the login dialog's three fields and queues the OK click. The outcome, either an option
     * pane or the main window, is left for the caller to wait for.
     */
    static void logIn(String user, String webPw, String cpPw) {
        LogInInterface dialog = window(LogInInterface.class, d -> true);
        type(dialog, "userIDTextField", user);
        type(dialog, "webPasswordTextField", webPw);
        type(dialog, "cpPasswordTextField", cpPw);
        later(find(dialog, "okButton", JButton.class)::doClick);
    }

    static void click(String name) {
        // Menu items are clicked with later() because many of them open a dialog that blocks until
        // it is answered.
        later(find(web, name, JMenuItem.class)::doClick);
    }

    static String status() {
        // The short wait lets queued actions and the status update run before the label is read.
        pause(200);
        return edt(() -> find(web, "lbl_systemStatus", JLabel.class).getText());
    }

    // the poll soon rewrites the line that arming sets
    static void assertArmed(int zone) {
        String line = status();
        // The line is passed as the assertion message, so a failure shows which text came back.
        assertTrue(line.startsWith("System is armed: Security Zone " + zone) || line.startsWith("Away - Security zone " + zone), line);
        assertEquals(1, security());
    }

    static int security() {
        return edt(SecurityManager.getInstance()::getStatus);
    }

    /**
     * Type 0 icons are the sensors and type 1 icons are the cameras, as the counts of ten and
     * three in the first test show.
     */
    static List<DeviceIcon> icons(int type) {
        return all(web, DeviceIcon.class).stream().filter(i -> i.getTypeOfDevice() == type).collect(Collectors.toList());
    }

    static DeviceIcon icon(int type, int id) {
        // get() throws when no icon of that type has the ID, so the test fails at the lookup.
        return icons(type).stream().filter(i -> i.getDeviceID() == id).findFirst().get();
    }

    static List<Integer> checked() {
        // Collects the IDs of the selected sensor icons, which is how the window marks sensors as
        // active or as members of the selected zone.
        return edt(() -> icons(0).stream().filter(DeviceIcon::isSelected).map(DeviceIcon::getDeviceID).collect(Collectors.toList()));
    }

    static void press(java.awt.Component c, int id) {
        // Sends a synthetic left-button event at (5, 5) with a click count of 1 through
        // dispatchEvent. The component's mouse listeners receive it as a press, release or click,
        // according to the ID given.
        later(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    }

    @Test
    @Order(1)
    void logInNeedsEveryFieldRight() {
        // Each empty field is refused with its own message, and a wrong control-panel password
        // fails validation. Only the correct three values reach the main window.
        logIn("", "123456", "1111");
        assertEquals("UserID must not be empty", answer());
        logIn("team4", "", "1111");
        assertEquals("Web password must not be empty", answer());
        logIn("team4", "123456", "");
        assertEquals("Control Panel password must not be empty", answer());
        logIn("team4", "123456", "1112");
        assertEquals("User is not validated", answer());

        logIn("team4", "123456", "1111");
        // The main window is recognised by its status label, not by its title.
        web = window(JFrame.class, f -> find(f, "lbl_systemStatus", JLabel.class) != null);
        assertEquals(10, icons(0).size());
        assertEquals(3, icons(1).size());
        assertEquals("Security Zone 1", edt(() -> find(web, "securityZoneList", JList.class).getModel().getElementAt(1)));
    }

    @Test
    @Order(2)
    void securityMenuDoesWhatItSays() {
        // Away arms the current zone, zone 0. Stay then disarms it, and the status line may read
        // either of two idle texts.
        click("awaySecurityMenuItem");
        assertArmed(0);
        click("staySecurityMenuItem");
        assertTrue(status().matches("System is (disarmed|in idle)"), status());
        assertEquals(0, security());

        // Panic shows an Alarming dialog. Disarming the singleton directly ends the emergency with
        // a second message and enables the Panic item again.
        click("panicSecurityMenuItem");
        assertEquals("Alarming...", answer());
        assertEquals(3, security());
        run(SecurityManager.getInstance()::stayMode); // as the control panel's key 8 does
        assertEquals("Emergency stopped", answer());
        assertTrue(edt(find(web, "panicSecurityMenuItem", JMenuItem.class)::isEnabled));

        // Reset and turn-off each ask for confirmation first. After turning off, a fresh login is
        // needed, and once it is done the system status is expected to be 1.
        click("resetSecurityMenuItem");
        assertEquals("Do you want to reset the system?", answer(JOptionPane.YES_OPTION, null));
        assertEquals("System is being reset", status());
        pause(1700);
        assertEquals("System is started", status());

        click("turnOffSecurityMenuItem");
        assertEquals("Do you want to turn off the system?", answer(JOptionPane.YES_OPTION, null));
        assertEquals(-2, (int) edt(WelreRoControl.getInstance()::getStatus));
        logIn("team4", "123456", "1111");
        pause(1200);
        assertEquals(1, (int) edt(WelreRoControl.getInstance()::getStatus));
    }

    @Test
    @Order(3)
    void aClickWhileArmedDeactivatesOrActivatesOneSensor() {
        click("awaySecurityMenuItem");
        pause(300);
        assertEquals(10, checked().size());
        // While armed, a mouse release on sensor 0's icon deactivates it, so tripping it raises no
        // alarm. A second release reactivates it, and the next trip brings a dialog naming the
        // sensor and an alarming status line.
        press(icon(0, 0), MouseEvent.MOUSE_RELEASED);
        pause(300);
        assertFalse(checked().contains(0));
        toggleSensor("DeviceMotionDetector0");
        pause(1300);
        assertEquals(1, security()); // the deactivated sensor raises no alarm
        toggleSensor("DeviceMotionDetector0");

        press(icon(0, 0), MouseEvent.MOUSE_RELEASED);
        pause(300);
        assertTrue(checked().contains(0));
        toggleSensor("DeviceMotionDetector0");
        assertEquals("DeviceMotionDetector0", answer());
        assertEquals("Alarming... DeviceMotionDetector0", status());
        toggleSensor("DeviceMotionDetector0");
        // Choosing Stay while the alarm sounds brings a dialog saying the alarm was turned off.
        click("staySecurityMenuItem");
        assertEquals("Alarm has been turned off", answer());
    }

    @Test
    @Order(4)
    void zonesAreConfiguredOnTheFloorPlan() {
        click("floorplanConfigureMenuItem");
        JList<?> zones = find(web, "securityZoneList", JList.class);
        run(() -> zones.setSelectedIndex(1));
        // Selecting zone 1 checks the icons of its sensors, IDs 0 to 4.
        assertEquals(List.of(0, 1, 2, 3, 4), checked());

        // Add selects the new Security Zone 2 and relabels the change button Commit. Committing
        // the zone while it is still empty is refused after the confirmation.
        later(find(web, "btn_securityZoneAdd", JButton.class)::doClick);
        pause(300);
        assertEquals("Security Zone 2", edt(zones::getSelectedValue));
        JButton change = find(web, "btn_securityZoneChange", JButton.class);
        assertEquals("Commit", edt(change::getText));
        later(change::doClick);
        answer(JOptionPane.YES_OPTION, null);
        assertEquals("A security zone should contain at least 1 sensor or detector", answer());
        // Sensors 50 and 53 are toggled into the new zone by mouse release. After the commit, the
        // button reads Modify zone again and the manager holds exactly those two IDs.
        press(icon(0, 50), MouseEvent.MOUSE_RELEASED);
        press(icon(0, 53), MouseEvent.MOUSE_RELEASED);
        later(change::doClick);
        answer(JOptionPane.YES_OPTION, null);
        pause(300);
        assertEquals("Modify zone", edt(change::getText));
        assertArrayEquals(new int[] {50, 53}, SecurityManager.getInstance().getSensorIDsAtZoneIndex(2));

        JButton remove = find(web, "btn_securityZoneRemove", JButton.class);
        // Index 0 is removed twice, taking zones 0 and 1 in turn because the list shifts up after
        // each removal. A third removal, of the only zone left, is refused.
        for (String zone : new String[] {"Security Zone 0", "Security Zone 1"}) {
            run(() -> zones.setSelectedIndex(0));
            later(remove::doClick);
            answer(JOptionPane.YES_OPTION, null);
            assertEquals(zone + " has been successfully removed", answer());
        }
        run(() -> zones.setSelectedIndex(0));
        later(remove::doClick);
        answer(JOptionPane.YES_OPTION, null);
        assertEquals("System should maintain at least 1 security zone", answer());

        // Activate on the remaining zone arms Security Zone 2. Stay and the pause that follows
        // leave the system disarmed for the next test.
        run(() -> zones.setSelectedIndex(0));
        later(find(web, "btn_securityZoneActivate", JButton.class)::doClick);
        assertArmed(2);
        click("staySecurityMenuItem");
        pause(1200);
    }

    @Test
    @Order(5)
    void accountChangesBothPasswordsTogether() {
        click("accountConfigureMenuItem");
        AccountConfiguration dialog = window(AccountConfiguration.class, d -> true);
        // Each row gives the six field values in order and then the expected message. The rows
        // check, in turn, an empty old password, each mismatched confirmation, wrong old
        // passwords, a control-panel password with a letter, and finally a change that passes.
        String[][] tries = {
            {"", "", "", "", "", "", "Old web password must not be empty"},
            {"123456", "1111", "abc", "abd", "2222", "2222", "Confirmation for new web password doesn't match"},
            {"123456", "1111", "abc", "abc", "2222", "2223", "Confirmation for new Control Panel password doesn't match"},
            {"bad", "1111", "abc", "abc", "2222", "2222", "Old passwords are not correct"},
            {"123456", "1111", "abc", "abc", "22a2", "22a2", "Passwords' constraints are not satisfied"},
            {"123456", "1111", "abc", "abc", "2222", "2222", "Changes successful"}};
        String[] fields = {"oldWebPasswordTextField", "oldCPPasswordTextField", "txt_newWebPassword",
            "txt_newWebPasswordConfirmation", "txt_newCPPassword", "txt_newCPPasswordConfirmation"};
        for (String[] t : tries) {
            for (int i = 0; i < fields.length; i++)
                type(dialog, fields[i], t[i]);
            later(find(dialog, "btn_Ok", JButton.class)::doClick);
            assertEquals(t[6], answer());
        }
        // After the successful change the dialog closes, and the new web and control-panel
        // passwords validate together.
        pause(300);
        assertFalse(edt(dialog::isShowing));
        assertTrue(edt(() -> WelreRoControl.getInstance().validateUserPassword("team4", "abc", "2222")));
    }

    @Test
    @Order(6)
    void camerasAreWatchedAndProtected() {
        click("viewThumbnailsSurveillanceMenuItem");
        ThumbnailView thumbnails = window(ThumbnailView.class, t -> true);
        List<CameraView> views = all(thumbnails, CameraView.class);
        // Only camera 2 starts locked. Opening unlocked camera 0 is expected to leave its Change
        // Password button disabled.
        assertEquals(List.of(false, false, true), views.stream().map(CameraView::isLocked).collect(Collectors.toList()));
        JButton change = all(thumbnails, JButton.class).stream().filter(b -> b.getText().equals("Change Password #0")).findFirst().get();
        press(views.get(0), MouseEvent.MOUSE_CLICKED);
        assertNotNull(window(OneCameraView.class, f -> f.getTitle().equals("Camera #0")));
        assertFalse(edt(change::isEnabled));

        // Clicking locked camera 2 asks for its password. A wrong one is refused with a message,
        // while the right one opens its view and enables every button ending in #2.
        press(views.get(2), MouseEvent.MOUSE_CLICKED);
        answer(JOptionPane.OK_OPTION, "x");
        assertEquals("Password is not valid", answer());
        press(views.get(2), MouseEvent.MOUSE_CLICKED);
        answer(JOptionPane.OK_OPTION, "2");
        OneCameraView big = window(OneCameraView.class, f -> f.getTitle().equals("Camera #2"));
        assertTrue(all(thumbnails, JButton.class).stream().filter(b -> b.getText().endsWith("#2")).allMatch(b -> edt(b::isEnabled)));
        int width = SurveillanceManager.getInstance().getImage(2).getWidth();
        // Moving the first slider to 4 zooms camera 2 in, so the next image is narrower.
        run(() -> all(big, JSlider.class).get(0).setValue(4)); // zoom in
        assertTrue(SurveillanceManager.getInstance().getImage(2).getWidth() < width);

        // The set button cycles through its states. An empty password is refused, setting one
        // relabels the button Remove, Change replaces the password, and a final click removes it
        // without asking for input.
        JButton set = all(thumbnails, JButton.class).stream().filter(b -> b.getText().equals("Set password #0")).findFirst().get();
        later(set::doClick);
        answer(JOptionPane.OK_OPTION, "");
        assertEquals("Password have to contain at least 1 character", answer());
        later(set::doClick);
        answer(JOptionPane.OK_OPTION, "pw");
        assertEquals("Password has been set", answer());
        assertEquals("Remove password #0", edt(set::getText));
        later(change::doClick);
        answer(JOptionPane.OK_OPTION, "pw2");
        assertEquals("Password has been changed", answer());
        assertTrue(SurveillanceManager.getInstance().validatePassword("pw2", 0));
        later(set::doClick);
        assertEquals("Password has been removed", answer());
        assertFalse(SurveillanceManager.getInstance().isPasswordProtected(0));

        // Releasing the mouse on camera 1's floor-plan icon opens that camera's single view as
        // well.
        press(icon(1, 1), MouseEvent.MOUSE_RELEASED);
        assertNotNull(window(OneCameraView.class, f -> f.getTitle().equals("Camera #1")));
    }

    @Test
    @Order(7)
    void helpShowsTheAboutBoxAndHasItsFile() {
        click("aboutBoxMenuItem");
        WelreRoAboutBox about = window(WelreRoAboutBox.class, d -> true);
        // One label must show the application title taken from the resource map.
        assertTrue(all(about, JLabel.class).stream().anyMatch(l -> l.getText().equals("WelreRo Home Security")));
        run(all(about, JButton.class).get(0)::doClick);
        assertFalse(edt(about::isShowing));
        // A File with a relative name resolves against the working directory, so the test passes
        // only when run from the folder that holds the help file.
        assertTrue(new File("WelreRo.chm").isFile()); // Help opens it by this name
    }
}
