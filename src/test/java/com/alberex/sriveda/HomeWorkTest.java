/*
 * Checks the homework calendar. Tapping a date starts the details screen with that date, and it
 * lists the subjects set for the day or shows a no-homework text. The second test checks that
 * reopening the calendar drops the tapped date, that a refused token hides the list and that a
 * failed month request leads to the failure message. The helper day finds a day cell the calendar
 * is showing by its label.
 */
package com.alberex.sriveda;

import static com.alberex.sriveda.AttendanceTest.cell;
import static com.alberex.sriveda.AttendanceTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import androidx.recyclerview.widget.RecyclerView;
import app.academic.AppConfig;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeWorkTest extends AppTestBase {

    /** The shown day cell with the given label. */
    static View day(View v, String label) {
        // A matching label must also be on screen, as other calendar pages can hold cells with the
        // same number.
        if (v instanceof CheckedTextView && label.equals(((CheckedTextView) v).getText().toString())
                && v.getGlobalVisibleRect(new Rect())) {
            return v;
        }
        // Depth-first over the children; the first visible match wins and leaf views end the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = day(((ViewGroup) v).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        // Null when no shown cell has the label, which the waits below poll for.
        return null;
    }

    @Test
    public void tappingADateListsItsHomework() {
        signIn("arjun", "arjun123", 101);
        HomeWorkActivity h = open(HomeWorkActivity.class);
        // The answer for today's month comes first.
        waitFor(() -> h.homeWorkList.getVisibility() == View.GONE || h.homeWorkList.getAdapter() != null);
        // The month index is zero-based, so 11 is the twelfth month.
        h.calendarView.setCurrentDate(CalendarDay.from(2026, 11, 1), false); // December 2026
        waitFor(() -> day(h.calendarView, "16") != null);
        day(h.calendarView, "16").performClick();
        Intent next = nextStarted(h);
        assertEquals("2026-12-16", next.getStringExtra("Date"));
        // Waiting for the month's five entries means the details screen is opened after the
        // month's answer has arrived.
        waitFor(() -> app.academic.AppConfig.homeWorkDataList.size() == 5);
        HomeworkDetailsActivity d = open(next);
        RecyclerView rv = d.homeWorkList;
        // Two of the month's five entries fall on the tapped day.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Mathematics", cell(row(rv, 0), R.id.tvSubject));
        assertEquals("Exercise 6.4, all questions.", cell(row(rv, 0), R.id.tvHomeWork));
        assertEquals("Social Studies", cell(row(rv, 1), R.id.tvSubject));

        day(h.calendarView, "18").performClick();
        HomeworkDetailsActivity none = open(nextStarted(h));
        assertEquals(View.VISIBLE, none.noHomeWorkText.getVisibility());
    }

    @Test
    public void aReturnForgetsTheTappedDateAndFailedRequestsCloseTheLoader() {
        signIn("arjun", "arjun123", 101);
        HomeWorkActivity h = open(HomeWorkActivity.class);
        waitForAnswers();
        // Picks a day other than today, so the tapped date cannot match whatever value the
        // reopened screen sets.
        String other = CalendarDay.today().getDay() == 1 ? "2" : "1";
        waitFor(() -> day(h.calendarView, other) != null);
        day(h.calendarView, other).performClick();
        String tapped = nextStarted(h).getStringExtra("Date");
        waitForAnswers();
        open(HomeWorkActivity.class);
        waitForAnswers();
        // Reopening the calendar replaces the stored tapped date.
        assertNotEquals(tapped, AppConfig.monthCompleteDate);

        AppConfig.token = "stale";
        HomeWorkActivity refused = open(HomeWorkActivity.class);
        waitForAnswers();
        assertEquals(View.GONE, refused.homeWorkList.getVisibility());

        loseConnection();
        HomeWorkActivity lost = open(HomeWorkActivity.class);
        waitForAnswers();
        int toasts = ShadowToast.shownToastCount();
        // Moving to the previous month sends a request that fails with no connection.
        lost.calendarView.goToPrevious();
        waitForFailureMessage(toasts);
    }
}
