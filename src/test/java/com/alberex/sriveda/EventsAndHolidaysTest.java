/*
 * Tests the events and holiday screens after signing in as arjun. Events are chosen with a month
 * spinner and a year spinner that covers the default academic year, and each selection sends a
 * request. The tests therefore wait for either the list or the no-events text, and use
 * waitForAnswers so that stray requests finish before anything is asserted. A refused request
 * (stale token) must show the empty text with no loader, and a failed one the Oops toast.
 */
package com.alberex.sriveda;

import static com.alberex.sriveda.AttendanceTest.cell;
import static com.alberex.sriveda.AttendanceTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.academic.AppConfig;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EventsAndHolidaysTest extends AppTestBase {

    @Test
    public void eventsOfTheChosenMonthAndYear() {
        signIn("arjun", "arjun123", 101);
        EventsActivity e = open(EventsActivity.class);
        RecyclerView rv = e.eventsList;
        // The first answer can end either way, as a list or as the empty text, depending on
        // today's month.
        waitFor(() -> e.eventsDetailsText.getVisibility() == View.VISIBLE || rv.getAdapter() != null);
        // Both spinners asked for today's month: let those answers land first.
        waitForAnswers();
        // The default academic year runs from 2026 to 2027.
        assertEquals(2, e.yearSpinner.getCount());
        // Index 0 holds 2026 and index 1 holds 2027.
        assertEquals("2027", e.yearSpinner.getItemAtPosition(1));
        // Month index 11 with year index 0 selects December 2026, which has three events.
        e.monthSpinner.setSelection(11);
        e.yearSpinner.setSelection(0);
        waitFor(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null
                && rv.getAdapter().getItemCount() == 3);
        View exam = row(rv, 0);
        assertEquals("Exam", cell(exam, R.id.tvEventType));
        assertEquals("Date : 2026-12-07", cell(exam, R.id.tvIssueDatet));
        assertEquals("Title : Half yearly examinations", cell(exam, R.id.tvTittle));
        assertEquals("Title : Christmas carnival", cell(row(rv, 2), R.id.tvTittle));

        e.monthSpinner.setSelection(1);
        e.yearSpinner.setSelection(1);
        waitFor(() -> e.eventsDetailsText.getVisibility() == View.VISIBLE);
        // The request date is the first of the chosen month: month index 1 and year index 1 give
        // 2027-02-01, and February 2027 has no events, so the list is hidden.
        assertEquals("2027-02-01", e.eventsDate);
        assertEquals(View.GONE, rv.getVisibility());
    }

    @Test
    public void eventsAfterAMonthChangeOrAFailedRequest() {
        signIn("arjun", "arjun123", 101);
        EventsActivity e = open(EventsActivity.class);
        RecyclerView rv = e.eventsList;
        waitFor(() -> e.eventsDetailsText.getVisibility() == View.VISIBLE || rv.getAdapter() != null);
        waitForAnswers();
        e.monthSpinner.setSelection(11);
        e.yearSpinner.setSelection(0);
        waitFor(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null
                && rv.getAdapter().getItemCount() == 3);
        waitForAnswers();
        // Only the first row fits, and rows scrolled in are bound again: scrolling after a month
        // change, before its answer, binds none of the old rows.
        rv.setItemViewCacheSize(0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 50);
        // Calling the listener directly starts a request for month index 0 at once, so the scroll
        // below runs before that answer arrives.
        e.monthSpinner.getOnItemSelectedListener().onItemSelected(e.monthSpinner, null, 0, 0);
        // Scrolls past the one row that fits, so the later rows are bound while the request is
        // still out.
        rv.scrollBy(0, 500);
        waitForAnswers();

        // Refused (no body): shown as no events.
        AppConfig.token = "stale";
        e.monthSpinner.setSelection(10);
        waitForAnswers();
        assertEquals(View.VISIBLE, e.eventsDetailsText.getVisibility());
        // A new screen whose first request is refused must close its loader.
        EventsActivity refused = open(EventsActivity.class);
        waitFor(() -> refused.eventsDetailsText.getVisibility() == View.VISIBLE);
        assertFalse(loaderShown());

        loseConnection();
        e.loadingHelper.show(e); // as the screen's start leaves it until the first events answer
        e.monthSpinner.setSelection(1);
        waitForFailureMessage(ShadowToast.shownToastCount());
        // Lets any request still running finish before toasts are counted, so the wait below needs
        // the new screen's own failure.
        waitForAnswers();
        int toasts = ShadowToast.shownToastCount();
        open(EventsActivity.class);
        waitForFailureMessage(toasts);
    }

    @Test
    public void holidaysWithTheirNumberOfDays() {
        signIn("arjun", "arjun123", 101);
        HolidayActivity h = open(HolidayActivity.class);
        RecyclerView rv = h.holidayList;
        waitFor(() -> rv.getAdapter() != null);
        // The academic year has seven holidays.
        assertEquals(7, rv.getAdapter().getItemCount());
        View dussehra = row(rv, 2);
        assertEquals("Dussehra", cell(dussehra, R.id.tvHolidayName));
        // The dates below cover three days, 19 to 21 October, with both ends counted.
        assertEquals("Days : 3", cell(dussehra, R.id.tvNoOfDays));
        assertEquals("2026-10-19", cell(dussehra, R.id.tvStartDate));
        assertEquals("2026-10-21", cell(dussehra, R.id.tvEndDate));
        assertEquals("Days : 4", cell(row(rv, 5), R.id.tvNoOfDays));

        // Same pattern for holidays: a refused request shows the empty text with no loader, and a
        // failed one shows the Oops toast.
        AppConfig.token = "stale";
        HolidayActivity refused = open(HolidayActivity.class);
        waitFor(() -> refused.noHolidayText.getVisibility() == View.VISIBLE);
        assertFalse(loaderShown());
        loseConnection();
        int toasts = ShadowToast.shownToastCount();
        open(HolidayActivity.class);
        waitForFailureMessage(toasts);
    }
}
