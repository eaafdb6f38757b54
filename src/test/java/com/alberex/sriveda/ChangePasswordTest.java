/*
 * Tests the change-password screen after signing in as arjun. Each invalid submission must show
 * its own message and leave the screen open. A valid change must finish the screen, after which
 * only the new password signs in. submit fills the three fields, presses the button and waits for
 * the expected toast.
 */
package com.alberex.sriveda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class ChangePasswordTest extends AppTestBase {

    static void submit(ChangePasswordActivity c, String old, String pw, String confirm, String message) {
        c.etOldPassword.setText(old);
        c.etNewPassword.setText(pw);
        c.etConfirmPassword.setText(confirm);
        c.btnSubmit.performClick();
        // Waits on the latest toast's text, so two submissions in a row with the same message
        // would both pass on the first toast.
        waitFor(() -> message.equals(toast()));
    }

    /** Each check refuses with its message and sends nothing; a valid change is needed at the next sign-in. */
    @Test
    public void checksThenChangeNeededAtNextSignIn() {
        signIn("arjun", "arjun123", 101);
        ChangePasswordActivity c = open(ChangePasswordActivity.class);
        // The user name is already filled in with the signed-in user.
        assertEquals("arjun", c.etUserName.getText().toString());
        submit(c, "arjun123", "", "secret9", "Please enter all the fields.");
        submit(c, "arjun123", "abc", "abc", "Please enter password min 5 char.");
        submit(c, "arjun12", "secret9", "secret9", "Old password is not correct.");
        submit(c, "arjun123", "arjun123", "arjun123", "New password and old password must not be same.");
        submit(c, "arjun123", "secret9", "secret8", "new Password & confirm password must be same.");
        // None of the refused submissions has closed the screen.
        assertFalse(c.isFinishing());
        submit(c, "arjun123", "secret9", "secret9", "Password is changed successfully.");
        waitFor(c::isFinishing);
        LoginActivity login = open(LoginActivity.class);
        fillLogin(login, "arjun", "arjun123", 101);
        // The old password is now refused, and no screen is started.
        waitFor(() -> "Invalid user name or password.".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        fillLogin(login, "arjun", "secret9", 101);
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
