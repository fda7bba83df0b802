/*
 * Walks the WelreRoControl singleton from off to on and checks the rules for the user and
 * control-panel passwords, verifying each change by a later validation. The test expects these
 * return codes: -2 before any successful validation, -1 when a new control-panel password breaks
 * its format, 0 when an old password is wrong, and 1 on success.
 */
package ServiceProvider;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class WelreRoControlTest {

	@Test
	void passwordRules() {
		WelreRoControl control = WelreRoControl.getInstance();

		// nothing validates while the system is off
		assertFalse(control.validateUserPassword("team4", "123456", "1111"));
		assertFalse(control.validateCPPassword("1111"));

		control.turnOnSystem();
		assertEquals(-2, control.changeCPPassword("1111", "2222")); // no password given yet
		assertEquals(-2, control.changePasswords("123456", "new", "1111", "2222")); // not logged in
		assertFalse(control.validateUserPassword("team4", "123456", "9999"));
		assertFalse(control.validateUserPassword("team4", "654321", "1111"));
		assertFalse(control.validateUserPassword("team5", "123456", "1111"));
		// Only when all three values are right does validation pass. The failures just above show
		// that the user ID, the web password and the control-panel password are each checked.
		assertTrue(control.validateUserPassword("team4", "123456", "1111"));

		assertEquals(0, control.changePasswords("123456", "new", "9999", "2222"));
		assertEquals(-1, control.changePasswords("123456", "new", "1111", "12a4"));
		assertEquals(-1, control.changePasswords("123456", "new", "1111", "12345"));
		assertEquals(0, control.changePasswords("wrong", "new", "1111", "2222"));
		// a refused change leaves both passwords as they were
		assertTrue(control.validateUserPassword("team4", "123456", "1111"));

		// A successful change replaces both passwords at once, so the old web password no longer
		// validates together with the new control-panel one.
		assertEquals(1, control.changePasswords("123456", "secret", "1111", "0427"));
		assertFalse(control.validateUserPassword("team4", "123456", "0427"));
		assertTrue(control.validateUserPassword("team4", "secret", "0427"));

		// The old value is checked against the current control-panel password, which by now is the
		// one set just above.
		assertEquals(0, control.changeCPPassword("1111", "2222"));
		assertEquals(-1, control.changeCPPassword("0427", "22"));
		assertEquals(1, control.changeCPPassword("0427", "2222"));
		assertTrue(control.validateCPPassword("2222"));
	}
}
