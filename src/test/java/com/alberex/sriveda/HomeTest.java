/*
 * Checks the home screen and where it leads: the student header and fee summary after sign-in,
 * each tile and drawer item and the screen it starts, the logout and close-app dialogs, a failed
 * branch request, adding a sibling account, the profile tabs, the timetable day tabs, the web
 * links, and how the fee summary combines rows served by a local HTTP server. The helpers see,
 * started and yes read joined view texts, take the next started screen and confirm the latest
 * dialog; row binds one timetable row by hand.
 */
package com.alberex.sriveda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.academic.AppConfig;
import app.academic.SchoolAddressCallback;
import app.academic.TimeTableAdapter;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import timetable.WeekdaysFragment;

public class HomeTest extends AppTestBase {

    /**
     * Ids of the fee summary views in the order the expected strings list them: label with year,
     * totals, paid, discount, due and previous due.
     */
    static final int[] FEES = {R.id.tvAcademicYr, R.id.tvTotalFees, R.id.tvTotalPaid, R.id.tvTotalDiscount, R.id.tvTotalDue, R.id.tvPreviousDue};

    /** Waits until the views' texts, joined by "|", read as expected. */
    static void see(String expected, Activity a, int... ids) {
        // A one-element array lets the lambda swap in a new builder on each read while the
        // variable stays effectively final.
        StringBuilder[] s = new StringBuilder[1];
        Runnable read = () -> {
            s[0] = new StringBuilder();
            // The separator goes in only once something is already appended, so three views read
            // "a|b|c".
            for (int id : ids) s[0].append(s[0].length() > 0 ? "|" : "").append(text(a, id));
        };
        try {
            // Each poll reads all views afresh; contentEquals compares the builder without making
            // a String.
            waitFor(() -> { read.run(); return expected.contentEquals(s[0]); });
        } finally {
            // Running in finally makes a timeout end in a comparison of the last texts read, which
            // shows what differed.
            assertEquals(expected, s[0].toString());
        }
    }

    static String started(Activity a) {
        // Robolectric removes the intent it returns, so repeated calls walk through the screens
        // started in turn; none started gives a NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static String yes() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click's handlers before the dialog's message is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void homeShowsStudentFeesSchoolAndOpensEachScreen() {
        HomeActivity home = signIn("arjun", "arjun123", 101);
        see("Arjun Kumar|VII,|Roll No : 12|Student Id : SHS-MDP-0457|SHS Madhapur", home,
                R.id.tvuserName, R.id.tvCourse, R.id.tvRollNo, R.id.tvStudentId, R.id.tvSchoolName);
        see("Fees Payments and Due Summary of 2026-2027|64000.0|34500.0|2000.0|27500.0|3000.0", home, FEES);
        // The first 17 ids match the 17 entries of screens; the nine lock images past them are all
        // expected to open the premium payments screen.
        int[] tiles = {R.id.ivNoticeBoard, R.id.ivTimeTable, R.id.ivAttaindance, R.id.ivLibrary, R.id.ivFees,
                R.id.ivHomeWork, R.id.ivExam, R.id.ivEvents, R.id.ivHoliday, R.id.ivYoutube,
                R.id.rlStudentInformation, R.id.llEduSpark, R.id.tvFeesDetails, R.id.tvReminder, R.id.tvContactUs,
                R.id.tvExameTimeTable, R.id.tvChangePassword, R.id.lockImgNoticeBoard, R.id.lockImgTimeTable,
                R.id.lockImgLibrary, R.id.lockImageAttendence, R.id.lockImageHomework, R.id.lockImageExame,
                R.id.lockImageFees, R.id.lockImageEvents, R.id.lockImageHoliday};
        Class<?>[] screens = {NoticeBoardActivity.class, TimeTableActivity.class, AttendanceActivity.class,
                LibraryActivity.class, FeesDetailActivity.class, HomeWorkActivity.class, ExaminationActivity.class,
                EventsActivity.class, HolidayActivity.class, YouTubeActivity.class,
                StudentCompleteProfileDetailsActivity.class, EduSparkWebViewActivity.class, FeesDetailActivity.class,
                NoticeBoardActivity.class, SchoolAddressDetailsActivity.class, ExameTimeTableActivity.class,
                ChangePasswordActivity.class};
        Menu drawer = home.navigationView.getMenu();
        // An id found in the drawer menu is fired as a menu action; any other is clicked as a view
        // on the home layout.
        for (int i = 0; i < tiles.length; i++) {
            if (drawer.findItem(tiles[i]) != null) drawer.performIdentifierAction(tiles[i], 0);
            else home.findViewById(tiles[i]).performClick();
            Class<?> screen = i < screens.length ? screens[i] : IsPremiumActivityForPayments.class;
            // Each started intent is taken off the queue here, so the next pass sees only its own.
            assertEquals(screen.getName(), started(home));
        }
        // Sharing sends text holding the store link; rating opens the store page itself.
        drawer.performIdentifierAction(R.id.tvShareApp, 0);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
        drawer.performIdentifierAction(R.id.tvRateUS, 0);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.schoolapp", rate.getDataString());
    }

    @Test
    public void logOutClearsSessionAndBackClosesApp() {
        // Two passes, one through the toolbar icon and one through the drawer item, expect the
        // same logout outcome.
        for (int k = 0; k < 2; k++) {
            HomeActivity home = signIn("arjun", "arjun123", 101);
            if (k == 0) home.logOutIcon.performClick();
            else home.navigationView.getMenu().performIdentifierAction(R.id.tvLogout, 0);
            assertEquals("Are you sure you want to logout!", yes());
            assertEquals(LoginActivity.class.getName(), started(home));
            // An empty saved token means the next start has no session to reuse.
            assertEquals("", LoginTest.prefs().getString(AppConfig.tokenKey, ""));
            assertTrue(home.isFinishing());
        }
        HomeActivity home = signIn("arjun", "arjun123", 101);
        home.onBackPressed();
        assertEquals("Do you want to close the app?", yes());
        Intent exit = shadowOf(home).getNextStartedActivity();
        // Home finishes and starts a screen with the EXIT flag set to true.
        assertTrue(home.isFinishing() && exit.getBooleanExtra("EXIT", false));
        assertTrue(open(exit).isFinishing()); // LoginActivity closes at once
    }

    @Test
    public void failedBranchRequestClosesTheLoaderWithAMessage() {
        HomeActivity home = signIn("arjun", "arjun123", 101);
        // The loader is shown first so the assertion below proves the failure callback closes it.
        home.loadingDialog.show(home);
        // The callback is called directly with a null call and a timeout error, standing for a
        // failed branch request.
        new SchoolAddressCallback(home).onFailure(null, new IOException("timeout"));
        assertFalse(loaderShown());
        assertEquals(OOPS, toast());
    }

    @Test
    public void addedSiblingBecomesHomesStudent() {
        HomeActivity home = signIn("arjun", "arjun123", 101);
        home.navigationView.getHeaderView(0).findViewById(R.id.ivAddStudent).performClick();
        AddSiblingAccountActivity add = open(nextStarted(home));
        // Signing in with the second account from this screen starts a home screen for that
        // student.
        fillLogin(add, "meera", "meera123", 102);
        HomeActivity sibling = open(nextStarted(add));
        // Name, roll number and branch all differ from the first student, so the new home shows
        // the sibling's data.
        see("Meera Kumar|Roll No : 7|SHS Kukatpally", sibling, R.id.tvuserName, R.id.tvRollNo, R.id.tvSchoolName);
    }

    @Test
    public void studentPanelOpensProfileTabs() {
        HomeActivity home = signIn("arjun", "arjun123", 101);
        see("Roll No : 12", home, R.id.tvRollNo);
        home.studentInfoLayout.performClick();
        StudentCompleteProfileDetailsActivity p = open(nextStarted(home));
        assertEquals("Profile|Parents|Other & Bank", p.tabLayout.getTabAt(0).getText() + "|"
                + p.tabLayout.getTabAt(1).getText() + "|" + p.tabLayout.getTabAt(2).getText());
        see("4321 8765 1098|2014-08-21|Ravi Kumar|Lakshmi Kumar", p, R.id.tvAdharNo, R.id.tvDOB, R.id.tvFatherName, R.id.tvMotherName);
        p.tabLayout.getTabAt(2).select();
        // An account number with no value is shown as -NA-.
        see("State Bank of India|Kondapur|-NA-", p, R.id.tvBankName, R.id.tvBranchName, R.id.tvAccountNo);
    }

    /**
     * Creates and binds a fresh holder for position pos without laying the list out, so rows off
     * screen can be read; the position also goes in as the view type.
     */
    static String row(WeekdaysFragment day, int pos) {
        RecyclerView rv = day.recyclerView;
        TimeTableAdapter.TimeTableViewHolder h = (TimeTableAdapter.TimeTableViewHolder)
                rv.getAdapter().onCreateViewHolder(rv, pos);
        rv.getAdapter().onBindViewHolder(h, pos);
        return h.periodText.getText() + " " + h.subjectText.getText();
    }

    @Test
    public void timeTableTabsListEachDaysPeriods() {
        // The entry list is static, so it is cleared first; otherwise entries from an earlier test
        // would upset the count of 50 awaited below.
        HomeActivity.timeTableEntries.clear();
        HomeActivity home = signIn("arjun", "arjun123", 101);
        waitFor(() -> HomeActivity.timeTableEntries.size() == 50);
        home.timeTableIcon.performClick();
        TimeTableActivity tt = open(nextStarted(home));
        // Six day tabs, with Saturday as the last one, index 5.
        assertEquals(6, tt.tabLayout.getTabCount());
        assertEquals("Saturday", tt.tabLayout.getTabAt(5).getText());
        // Only pages near the first tab exist at this point, so fragment 0 is Monday's.
        WeekdaysFragment monday = (WeekdaysFragment) tt.getSupportFragmentManager().getFragments().get(0);
        assertEquals(9, monday.recyclerView.getAdapter().getItemCount());
        assertEquals("1 Mathematics|lunch break LUNCH BREAK", row(monday, 0) + "|" + row(monday, 5));
        tt.tabLayout.getTabAt(5).select();
        shadowOf(Looper.getMainLooper()).idle();
        WeekdaysFragment saturday = null;
        // The day is found by its period field, 6 for Saturday, since the fragment list order does
        // not follow tab order once other tabs have been visited.
        for (Object f : tt.getSupportFragmentManager().getFragments())
            if (((WeekdaysFragment) f).period == 6) saturday = (WeekdaysFragment) f;
        assertEquals(5, saturday.recyclerView.getAdapter().getItemCount());
        assertEquals("break SHORT BREAK|4 Art", row(saturday, 2) + "|" + row(saturday, 4));
        // A tab that comes back has its view made again and lists its periods once; fragments
        // that the system creates again keep their days.
        ActivityController<TimeTableActivity> again = Robolectric.buildActivity(TimeTableActivity.class).setup();
        WeekdaysFragment first = (WeekdaysFragment) again.get().getSupportFragmentManager().getFragments().get(0);
        again.get().viewPager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        again.get().viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Nine rows, not eighteen: the page whose view was rebuilt lists its periods once.
        assertEquals(9, first.recyclerView.getAdapter().getItemCount());
        again.recreate();
        StringBuilder periods = new StringBuilder();
        for (Object f : again.get().getSupportFragmentManager().getFragments())
            periods.append(((WeekdaysFragment) f).period).append(' ');
        // After recreation only the first page and its neighbour exist, and they keep days 1 and
        // 2.
        assertEquals("1 2 ", periods.toString());
    }

    @Test
    public void eduSparkSiteLinkOpensBrowser() {
        HomeActivity home = signIn("arjun", "arjun123", 101);
        home.eduSparkLayout.performClick();
        EduSparkWebViewActivity edu = open(nextStarted(home));
        edu.siteLinkView.performClick();
        Intent web = shadowOf(edu).getNextStartedActivity();
        // Action and data are joined so one assertion checks both.
        assertEquals(Intent.ACTION_VIEW + " http://www.campus-app.example/", web.getAction() + " " + web.getDataString());
    }

    @Test
    public void youTubeLoadsChannelPage() {
        HomeActivity home = signIn("arjun", "arjun123", 101);
        home.youtubeIcon.performClick();
        YouTubeActivity yt = open(nextStarted(home));
        // The shadow WebView records the last URL the screen loaded.
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", shadowOf(yt.videoWebView).getLastLoadedUrl());
    }

    /** Only the DefaultYear row is this year; earlier years' dues add up; a null amount reads 0.0. */
    @Test
    public void feeSummarySumsEarlierDuesAndShowsNullAsZero() throws Exception {
        // Three earlier-year rows with dues 1500, 250.5 and none, and one current-year row with
        // fees 100 and due 40.
        byte[] rows = ("[{\"DefaultYear\":false,\"Due\":1500.0},{\"DefaultYear\":false,\"Due\":250.5},"
                + "{\"DefaultYear\":false},{\"AcademicYear\":\"2026-2027\",\"DefaultYear\":true,\"TotalFees\":100.0,\"Due\":40.0}]").getBytes();
        // Port 0 lets the system pick a free port, read back below.
        HttpServer fees = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fees.createContext("/", x -> {
            // Only the fee details request gets the rows; every other request gets an empty array,
            // so the home screen's other calls still succeed.
            byte[] b = x.getRequestURI().getPath().contains("BindFeeDetails") ? rows : "[]".getBytes();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        fees.start();
        try {
            // Home is opened without signing in; only the fee figures are read. Expected: fees
            // 100, paid and discount absent so 0.0, due 40, previous 1500 + 250.5 + 0 = 1750.5.
            AppConfig.baseUrl = "http://127.0.0.1:" + fees.getAddress().getPort() + "/";
            see("Fees Payments and Due Summary of 2026-2027|100.0|0.0|0.0|40.0|1750.5", open(HomeActivity.class), FEES);
        } finally {
            // Stopping in finally, with no delay, frees the port even when the check fails.
            fees.stop(0);
        }
    }
}
