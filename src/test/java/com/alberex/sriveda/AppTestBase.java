package com.alberex.sriveda;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import app.academic.AppConfig;
import app.academic.SelectableBranch;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import schoolservice.SchoolService;

/**
 * Runs the app under Robolectric against the school-service stand-in, started for each test class.
 * Users of the stand-in's data file: arjun/arjun123 (CID 101) and his sister meera/meera123 (CID 102).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static SchoolService service;

    static final String OOPS = "Oops Something Went Wrong!";

    @BeforeClass
    public static void startService() {
        // Retrofit hands callbacks to the main thread only where it sees Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
        service = SchoolService.start(0);
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    @Before
    public void pointAppAtService() {
        AppConfig.baseUrl = service.baseUrl();
    }

    /** Idles the main looper until the condition holds, failing after five seconds. */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity has started another one and returns that intent. */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Fills the login form of the given screen (LoginActivity or a subclass) and signs in. */
    static void fillLogin(LoginActivity login, String user, String password, int cid) {
        waitFor(() -> login.branchSpinner.getAdapter() != null);
        for (int i = 0; i < login.branches.size(); i++) {
            SelectableBranch branch = login.branches.get(i);
            if (branch.cid == cid) {
                ((Spinner) login.branchSpinner).setSelection(i);
            }
        }
        login.etUserName.setText(user);
        login.etPassword.setText(password);
        login.btnLogin.performClick();
    }

    /** Signs in through the login screen and returns the home screen it opens. */
    static HomeActivity signIn(String user, String password, int cid) {
        LoginActivity login = open(LoginActivity.class);
        fillLogin(login, user, password, cid);
        return open(nextStarted(login));
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + id, view);
        return ((TextView) view).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Points the app at a port where nothing listens, so every request fails. */
    static void loseConnection() {
        AppConfig.baseUrl = "http://127.0.0.1:1/";
    }

    static boolean loaderShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** Waits until the loader has closed and a new failure message has been shown. */
    static void waitForFailureMessage(int toastsBefore) {
        waitFor(() -> !loaderShown() && ShadowToast.shownToastCount() > toastsBefore && OOPS.equals(toast()));
    }

    /** Waits until no request is running (OkHttp names a thread after the URL while it runs one) and its answer has been handled. */
    static void waitForAnswers() {
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("OkHttp http")));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
