/*
 * Checks sign-in: a filled form lists the branches, starts home, finishes the login screen and
 * saves the token, institution id and user name to the default shared preferences. An empty field
 * or wrong password shows a message, starts nothing and saves no token. prefs is also used by the
 * home tests.
 */
package com.alberex.sriveda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.academic.AppConfig;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTestBase {

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signInSavesSessionAndOpensHome() {
        LoginActivity login = open(LoginActivity.class);
        fillLogin(login, "arjun", "arjun123", 101);
        android.widget.SpinnerAdapter branches = login.branchSpinner.getAdapter();
        // Two branches are offered to this account.
        assertEquals(2, branches.getCount());
        assertEquals("Sunrise High School, Madhapur|Sunrise High School, Kukatpally",
                branches.getItem(0) + "|" + branches.getItem(1));
        Intent next = nextStarted(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The saved token matches the one held in memory for requests.
        assertEquals(AppConfig.token, prefs().getString(AppConfig.tokenKey, ""));
        assertEquals("5001", prefs().getString(AppConfig.institutionIdKey, ""));
        assertEquals("arjun", prefs().getString(AppConfig.userNameKey, ""));
    }

    @Test
    public void emptyFieldOrWrongPasswordIsRefused() {
        LoginActivity login = open(LoginActivity.class);
        fillLogin(login, "arjun", "", 101);
        // The empty-field message appears at once; the wrong-password message needs a wait because
        // it comes from the server's answer.
        assertEquals("Please enter user name and password.", toast());
        fillLogin(login, "arjun", "wrong", 101);
        waitFor(() -> "Invalid user name or password.".equals(toast()));
        // Null means no screen was started.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", prefs().getString(AppConfig.tokenKey, ""));
    }
}
