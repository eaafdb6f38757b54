/*
 * Checks that the splash activity posts one notification on an existing channel when its button is
 * clicked, then starts the login screen with no saved token and the home screen once a token is
 * stored.
 */
package com.alberex.sriveda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import app.academic.AppConfig;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTestBase {

    static String next(HandlerActivity splash) {
        // Advances the paused main looper by two seconds so that delayed work the activity posted
        // runs before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensLoginOrHomeAndNotifies() {
        HandlerActivity splash = Robolectric.buildActivity(HandlerActivity.class).setup().get();
        splash.notifyButton.performClick();
        NotificationManager nm = (NotificationManager) splash.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        assertNotNull(nm.getNotificationChannel(shadowOf(nm).getAllNotifications().get(0).getChannelId()));
        assertEquals(LoginActivity.class.getName(), next(splash));
        // Storing a token under the config key is the only change before the second splash, so it
        // alone must switch the target from login to home.
        LoginTest.prefs().edit().putString(AppConfig.tokenKey, "t1").commit();
        assertEquals(HomeActivity.class.getName(), next(Robolectric.buildActivity(HandlerActivity.class).setup().get()));
    }
}
