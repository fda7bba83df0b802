/*
 * Starts the login and account-configuration dialogs from their own main methods. It checks each
 * dialog's button and field texts, including the default user ID filled into the account dialog.
 */
package UserInterface;

import static UserInterface.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class StandaloneDialogsTest {

    @Test
    void eachDialogStartsAlone() {
        // The dialog is then found with window(), which polls for up to five seconds for a showing
        // dialog of that class.
        LogInInterface.main(new String[0]);
        LogInInterface logIn = window(LogInInterface.class, d -> true);
        assertEquals("Log In", edt(find(logIn, "okButton", JButton.class)::getText));

        AccountConfiguration.main(new String[0]);
        AccountConfiguration account = window(AccountConfiguration.class, d -> true);
        assertEquals("Account Configuration", edt(account::getTitle));
        assertEquals("team4", edt(find(account, "userIDTextField", JTextField.class)::getText));
        assertEquals("Change", edt(find(account, "btn_Ok", JButton.class)::getText));
    }
}
