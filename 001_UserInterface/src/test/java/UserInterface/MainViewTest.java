/*
 * Starts the application through WelreRoApp.main and drives its main window by button name. The
 * test checks that the control panel button never leaves more than one panel showing, that a
 * disposed panel is replaced by a new one, and that the web interface button brings up the login
 * dialog.
 */
package UserInterface;

import static UserInterface.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class MainViewTest {

    @Test
    void theMainWindowOpensTheControlPanelOnceAndTheWebInterface() {
        WelreRoApp.main(new String[0]);
        JFrame main = window(JFrame.class, f -> "WelreRo system".equals(f.getTitle()));

        JButton panel = find(main, "btn_ControlPanel", JButton.class);
        assertEquals("Control Panel", edt(panel::getText));
        run(panel::doClick);
        ControlPanel cp = window(ControlPanel.class, p -> true);
        // Counting the showing ControlPanel frames after a second click checks that no second
        // panel was opened.
        run(panel::doClick); // a visible panel is kept
        assertEquals(1, edt(() -> java.util.Arrays.stream(java.awt.Frame.getFrames())
                .filter(f -> f instanceof ControlPanel && f.isShowing()).count()).intValue());
        run(cp::dispose);
        run(panel::doClick); // a closed one is replaced
        assertNotSame(cp, window(ControlPanel.class, p -> true));

        JButton web = find(main, "btn_WebInterface", JButton.class);
        assertEquals("Web Interface", edt(web::getText));
        // Queued with later(), as Gui does for actions that open a modal dialog, so that this
        // thread can go on to find the login dialog.
        later(web::doClick);
        assertNotNull(window(LogInInterface.class, d -> true));
    }
}
