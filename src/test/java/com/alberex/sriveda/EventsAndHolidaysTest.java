package com.alberex.sriveda;

import static com.alberex.sriveda.AttendanceTest.cell;
import static com.alberex.sriveda.AttendanceTest.row;
import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;

public class EventsAndHolidaysTest extends AppTestBase {

    @Test
    public void eventsOfTheChosenMonthAndYear() {
        signIn("arjun", "arjun123", 101);
        EventsActivity e = open(EventsActivity.class);
        RecyclerView rv = e.eventsList;
        waitFor(() -> e.eventsDetailsText.getVisibility() == View.VISIBLE || rv.getAdapter() != null);
        // Both spinners asked for today's month: let those answers land first. OkHttp names a
        // thread after the URL while it runs a call.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("OkHttp http")));
        // The default academic year runs from 2026 to 2027.
        assertEquals(2, e.yearSpinner.getCount());
        assertEquals("2027", e.yearSpinner.getItemAtPosition(1));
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
        assertEquals("2027-02-01", e.eventsDate);
        assertEquals(View.GONE, rv.getVisibility());
    }

    @Test
    public void holidaysWithTheirNumberOfDays() {
        signIn("arjun", "arjun123", 101);
        HolidayActivity h = open(HolidayActivity.class);
        RecyclerView rv = h.holidayList;
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(7, rv.getAdapter().getItemCount());
        View dussehra = row(rv, 2);
        assertEquals("Dussehra", cell(dussehra, R.id.tvHolidayName));
        assertEquals("Days : 3", cell(dussehra, R.id.tvNoOfDays));
        assertEquals("2026-10-19", cell(dussehra, R.id.tvStartDate));
        assertEquals("2026-10-21", cell(dussehra, R.id.tvEndDate));
        assertEquals("Days : 4", cell(row(rv, 5), R.id.tvNoOfDays));
    }
}
