/*
 * Tests the attendance screens after signing in as arjun. It covers the month list and its totals,
 * the day-by-day screen opened by tapping a month, and the calendar moving to a month without data
 * and back. It also covers how refused and failed requests leave the loader and the screen. A
 * direct call to AttendanceCallback checks that a second answer replaces the totals and drops
 * months without working days. Rows are read by binding them through the adapter, not by laying
 * the list out.
 */
package com.alberex.sriveda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.academic.AppConfig;
import app.academic.AttendanceCallback;
import app.academic.AttendanceRecord2;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Response;

public class AttendanceTest extends AppTestBase {

    /** Binds row pos of the list's adapter and returns its view. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int pos) {
        // The holder is created and bound by hand, so the row exists even if the RecyclerView was
        // never measured or laid out; each call builds a new holder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.onCreateViewHolder(rv, a.getItemViewType(pos));
        a.onBindViewHolder(h, pos);
        return h.itemView;
    }

    static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String shown(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void monthListTotalsThenTheDaysOfAMonth() {
        signIn("arjun", "arjun123", 101);
        AttendanceActivity a = open(AttendanceActivity.class);
        RecyclerView months = a.academicYearList;
        waitFor(() -> months.getAdapter() != null);
        // Sep-Dec 2026: 79 of 85 working days present; percentages are truncated.
        assertEquals("Total Present : 79 Days", shown(a.tvPresent));
        // Absent is the working days less the days present: 85 - 79 = 6.
        assertEquals("Total Absent : 6 Days", shown(a.tvAbsent));
        // 79 * 100 / 85 = 92.9, which is shown as 92.
        assertEquals("Total Attendence : 92%", shown(a.tvPercentage));
        // One row for each month from September to December.
        assertEquals(4, months.getAdapter().getItemCount());
        View oct = row(months, 1);
        assertEquals("Oct-2026", cell(oct, R.id.tvMonth));
        // October has 22 days present of 23 working days; 22 * 100 / 23 = 95.7, shown as 95.
        assertEquals("22/23", cell(oct, R.id.tvPresent));
        assertEquals("95", cell(oct, R.id.tvPercentage));

        // Tapping the month name starts the day screen; Robolectric only records that start, so
        // the test opens the recorded intent itself.
        oct.findViewById(R.id.tvMonth).performClick();
        AttendenceCheckActivity days = open(nextStarted(a));
        assertEquals("October-2026", shown(days.tvMonthYear));
        RecyclerView rv = days.rvAttendence;
        // One row for every calendar day of October, holidays and absences included.
        assertEquals(31, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("2026-10-01", cell(first, R.id.tvDate));
        assertEquals("08:20 AM", cell(first, R.id.tvCheckIn));
        assertEquals("03:05 PM", cell(first, R.id.tvCheckOut));
        // The other rows check the remaining forms of a day: a holiday, a missing check-out shown
        // as --, and an absence.
        assertEquals("Holiday", cell(row(rv, 1), R.id.tvCheckIn));
        assertEquals("--", cell(row(rv, 3), R.id.tvCheckOut));
        assertEquals("Absent", cell(row(rv, 12), R.id.tvCheckIn));
    }

    @Test
    public void turningTheCalendarToAComingMonthAndBack() {
        signIn("arjun", "arjun123", 101);
        AttendanceActivity a = open(AttendanceActivity.class);
        waitFor(() -> a.academicYearList.getAdapter() != null);
        // Moves one month ahead, where there is no attendance: the chart is hidden and the
        // no-attendance text appears.
        a.calendarView.goToNext();
        assertEquals(View.GONE, a.pieChart.getVisibility());
        assertEquals(View.VISIBLE, a.tvNoAttendance.getVisibility());
        // No dialog may be left showing after the empty month.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Back through this month to the one before: the loader closes and the chart is back.
        a.calendarView.goToPrevious();
        a.calendarView.goToPrevious();
        assertEquals(View.VISIBLE, a.pieChart.getVisibility());
        assertEquals(View.GONE, a.tvNoAttendance.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedOrFailedRequestsCloseTheLoader() {
        signIn("arjun", "arjun123", 101);
        AttendanceActivity a = open(AttendanceActivity.class);
        waitFor(() -> a.academicYearList.getAdapter() != null);
        View oct = row(a.academicYearList, 1).findViewById(R.id.tvMonth);
        // A month's days refused (no body): the loader closes and no screen opens.
        AppConfig.token = "stale";
        oct.performClick();
        waitFor(() -> !loaderShown());
        // A refused day list must not open the day screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        // A screen opened fresh with the stale token shows the info text and leaves no loader up.
        AttendanceActivity refused = open(AttendanceActivity.class);
        waitFor(() -> refused.tvAttendanceInfo.getVisibility() == View.VISIBLE);
        assertFalse(loaderShown());

        // From here every request fails at the connection; both the row click and a freshly opened
        // screen must end with the Oops toast and a closed loader.
        loseConnection();
        oct.performClick();
        waitForFailureMessage(ShadowToast.shownToastCount());
        // Counted after the first failure, so the second wait needs a new toast rather than the
        // one already shown.
        int toasts = ShadowToast.shownToastCount();
        open(AttendanceActivity.class);
        waitForFailureMessage(toasts);
    }

    @Test
    public void monthsWithoutWorkingDaysAreLeftOut() {
        signIn("arjun", "arjun123", 101);
        AttendanceActivity a = open(AttendanceActivity.class);
        waitFor(() -> a.academicYearList.getAdapter() != null);
        // A second answer replaces the first one's totals; 0 or unknown working days are skipped.
        new AttendanceCallback(a).onResponse(null, Response.success(Arrays.asList(
                new AttendanceRecord2("January", 1, 2027, 0, 0),
                new AttendanceRecord2("February", 2, 2027, null, null),
                new AttendanceRecord2("March", 3, 2027, 3, 2))));
        // Only March counts: 2 present of 3 working days, so 1 absent and 2 * 100 / 3 = 66.7,
        // shown as 66; January's zero and February's null working days add nothing.
        assertEquals("Total Present : 2 Days", shown(a.tvPresent));
        assertEquals("Total Absent : 1 Days", shown(a.tvAbsent));
        assertEquals("Total Attendence : 66%", shown(a.tvPercentage));
        // The four earlier rows are gone, and March is the only row left.
        assertEquals(1, a.academicYearList.getAdapter().getItemCount());
        assertEquals("66", cell(row(a.academicYearList, 0), R.id.tvPercentage));
    }
}
