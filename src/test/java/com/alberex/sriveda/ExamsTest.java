/*
 * Tests the exam timetable, examinations and marks screens after signing in as arjun. A spinner
 * change sends a new request into a list that already has an adapter. Each check therefore waits
 * until the first row shows the new answer. Refused requests must leave the empty text or no
 * adapter, and no loader; a failed one must show the Oops toast. Cells are read through
 * NoticeBoardTest.cell.
 */
package com.alberex.sriveda;

import static com.alberex.sriveda.NoticeBoardTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import app.academic.AppConfig;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ExamsTest extends AppTestBase {

    /**
     * Items are compared by their toString, so adapters holding objects are checked by their text.
     */
    static String item(Spinner s, int i) {
        return s.getAdapter().getItem(i).toString();
    }

    @Test
    public void examTimeTableListsChosenExam() {
        signIn("arjun", "arjun123", 101);
        ExameTimeTableActivity a = open(ExameTimeTableActivity.class);
        RecyclerView rv = a.timeTableList;
        waitFor(() -> rv.getAdapter() != null);
        // The first exam is selected by default and its timetable is loaded.
        assertEquals("Unit Test 1", a.examSpinner.getSelectedItem());
        assertEquals("2026-07-20", cell(rv, 0, R.id.tvExamDate));
        assertEquals("Pre-Final Examination", item(a.examSpinner, 2));
        a.examSpinner.setSelection(1);
        // Waits on the first date changing, since the adapter from the first exam is already in
        // place.
        waitFor(() -> cell(rv, 0, R.id.tvExamDate).equals("2026-12-07"));
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("Telugu", cell(rv, 5, R.id.tvSubjectName));
        assertEquals("2026-12-12", cell(rv, 5, R.id.tvExamDate));
        // The time cell joins the start and end times with " - ".
        assertEquals("09:30 AM - 12:30 PM", cell(rv, 5, R.id.tvExamTime));
    }

    @Test
    public void examinationYearsExamsAndMarks() {
        signIn("arjun", "arjun123", 101);
        ExaminationActivity a = open(ExaminationActivity.class);
        RecyclerView rv = a.examList;
        waitFor(() -> rv.getAdapter() != null);
        // The current academic year is shown as text and selected in the spinner; the earlier year
        // comes first in the spinner.
        assertEquals("2026-2027", a.currentYearText.getText().toString());
        assertEquals("2025-2026", item(a.academicYearSpinner, 0));
        assertEquals("2026-2027", a.academicYearSpinner.getSelectedItem());
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Half Yearly Examination", cell(rv, 1, R.id.tvExamName));
        assertEquals("2026-12-07 - 2026-12-12", cell(rv, 1, R.id.tvExamDates));
        // The result link of the Half Yearly row opens the marks screen for that exam.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvResult).performClick();
        MarksDetailsActivity m = open(nextStarted(a));
        waitFor(() -> m.marksList.getAdapter() != null);
        assertEquals(6, m.marksList.getAdapter().getItemCount());
        assertEquals("Mathematics", cell(m.marksList, 1, R.id.tvSubject));
        assertEquals("Max : 100", cell(m.marksList, 1, R.id.tvMaxMarks));
        assertEquals("Pass : 35", cell(m.marksList, 1, R.id.tvPassMarks));
        assertEquals("Marks : 88", cell(m.marksList, 1, R.id.tvMarks));
        assertEquals("Result : Pass", cell(m.marksList, 1, R.id.tvResult));
        // Row 5 shows Absent as its result, where the others show Pass.
        assertEquals("Result : Absent", cell(m.marksList, 5, R.id.tvResult));
        // Selecting 2025-2026 reloads the list, which then holds a single exam.
        a.academicYearSpinner.setSelection(0);
        waitFor(() -> cell(rv, 0, R.id.tvExamName).equals("Annual Examination"));
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void refusedOrFailedRequests() {
        signIn("arjun", "arjun123", 101);
        AppConfig.token = "stale";
        ExaminationActivity refused = open(ExaminationActivity.class);
        waitFor(() -> refused.noExamsText.getVisibility() == View.VISIBLE);
        assertFalse(loaderShown());
        LoginActivity.authToken = "stale"; // the marks request's own header
        // The EnrollId and ExamsID extras name the student and the exam directly, without going
        // through the examinations list.
        MarksDetailsActivity marks = open(new Intent(RuntimeEnvironment.getApplication(), MarksDetailsActivity.class)
                .putExtra("EnrollId", "7101").putExtra("ExamsID", "2"));
        waitForAnswers();
        // A refused marks answer leaves the list without an adapter.
        assertNull(marks.marksList.getAdapter());

        loseConnection();
        int toasts = ShadowToast.shownToastCount();
        open(ExaminationActivity.class);
        waitForFailureMessage(toasts);
    }
}
