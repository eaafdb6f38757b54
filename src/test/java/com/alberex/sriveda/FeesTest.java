/*
 * Checks the fee summary screen and the payments and dues screens it opens. Real requests go
 * through the shared test base (signIn, open, waitFor, nextStarted), and hand-built answers are
 * fed straight into the response callbacks. The first test reads both academic years' totals, the
 * per-head list and the two linked screens. The second injects a record list with nulls to see how
 * earlier years' dues and missing figures are shown. The third covers a repeated dues answer, a
 * refused token and a lost connection, each run from a signed-in session.
 */
package com.alberex.sriveda;

import static com.alberex.sriveda.AttendanceTest.cell;
import static com.alberex.sriveda.AttendanceTest.row;
import static com.alberex.sriveda.AttendanceTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.academic.AppConfig;
import app.academic.FeeDetail;
import app.academic.FeeDue;
import app.academic.FeesDueCallback;
import app.academic.FeesResponseCallback;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Response;

public class FeesTest extends AppTestBase {

    @Test
    public void yearTotalsDuesThenPaymentsAndDuesScreens() {
        signIn("arjun", "arjun123", 101);
        FeesDetailActivity f = open(FeesDetailActivity.class);
        RecyclerView feeWise = f.feeWiseDuesList;
        // The list is filled by an asynchronous answer, so reading it before the adapter is set
        // would fail with a null adapter.
        waitFor(() -> feeWise.getAdapter() != null);
        // 2026-2027 is the current year; 2025-2026 left 3000 due.
        assertEquals(2, f.academicYearSpinner.getCount());
        assertEquals("2026-2027", f.academicYearSpinner.getSelectedItem());
        assertEquals("64000.0", shown(f.totalFeesText));
        assertEquals("34500.0", shown(f.totalPaidText));
        assertEquals("2000.0", shown(f.totalDiscountText));
        // Worked figures: 64000 fees minus 34500 paid minus 2000 discount leaves 27500 due; adding
        // the earlier year's 3000 gives the 30500 overall due checked two lines down.
        assertEquals("27500.0", shown(f.totalDueText));
        assertEquals("3000.0", shown(f.previousDueText));
        assertEquals("30500.0", shown(f.overallDueText));
        assertEquals(4, feeWise.getAdapter().getItemCount());
        // Row 3 is the last of the four fee heads.
        View exam = row(feeWise, 3);
        assertEquals("Examination Fee", cell(exam, R.id.tvFeeName));
        assertEquals("1500.0", cell(exam, R.id.tvDue));

        f.paymentsDetailsText.performClick();
        // nextStarted takes the intent the click started, and open builds that screen from it.
        FeesPaymentDetailsActivity p = open(nextStarted(f));
        waitFor(() -> p.paymentsList.getAdapter() != null);
        assertEquals(3, p.paymentsList.getAdapter().getItemCount());
        View first = row(p.paymentsList, 0);
        assertEquals("R-2026-0388", cell(first, R.id.tvReceiptNo));
        assertEquals("Paid : 22000.0", cell(first, R.id.tvFee));
        assertEquals("Discount : 2000.0", cell(first, R.id.tvDiscount));

        // The earlier year: its dues screen leaves out the two fee heads with nothing due.
        f.academicYearSpinner.setSelection(0);
        // The adapter already exists from the first year, so the wait is on the row count the new
        // answer brings, not on the adapter.
        waitFor(() -> feeWise.getAdapter().getItemCount() == 3);
        assertEquals("58000.0", shown(f.totalFeesText));
        // This year's 3000 due is the same figure the current year showed as previous due.
        assertEquals("3000.0", shown(f.totalDueText));
        f.dueDetailsText.performClick();
        FeesDueDetailsActivity d = open(nextStarted(f));
        waitFor(() -> d.dueList.getAdapter() != null);
        assertEquals("Total Due : 3000.0", shown(d.totalDueText));
        assertEquals(1, d.dueList.getAdapter().getItemCount());
        View due = row(d.dueList, 0);
        assertEquals("Transport Fee", cell(due, R.id.tvFeeHeadName));
        assertEquals("3000.0", cell(due, R.id.tvDueAmount));
    }

    @Test
    public void duesOfEarlierYearsAndTheCurrentYearWithMissingFigures() {
        signIn("arjun", "arjun123", 101);
        AppConfig.institutionId = "0"; // the screen's own request finds no fee records
        FeesDetailActivity f = open(FeesDetailActivity.class);
        // Waiting for the empty result makes sure the screen's own request has finished, so it
        // cannot overwrite the injected answer that follows.
        waitFor(() -> f.feesInfoNotAvailableText.getVisibility() == View.VISIBLE);
        // The current year comes second; a later record has no figures at all.
        new FeesResponseCallback(f).onResponse(null, Response.success(Arrays.asList(
                new FeeDetail(7001, "2024-2025", 800d, 0d, 0d, 800d, false),
                new FeeDetail(7101, "2026-2027", 5000d, 4000d, 0d, 1000d, true),
                new FeeDetail(7002, "2025-2026", null, null, null, null, false),
                new FeeDetail(7003, "2023-2024", 900d, null, 0d, 0d, false))));
        // Only records not marked current add to the previous due: 800 + 0 (the all-null record) +
        // 0 = 800, and the current year's 1000 brings the overall due to 1800.
        assertEquals("800.0", shown(f.previousDueText));
        assertEquals("1800.0", shown(f.overallDueText));
        // The label changes after the answer is handled, so the test waits for its closing bracket
        // before reading it.
        waitFor(() -> shown(f.feesInfoLabel).endsWith(")"));
        assertEquals("Complete Fees Information ( 2026-2027 )", shown(f.feesInfoLabel));
        assertEquals("5000.0", shown(f.totalFeesText));
        assertEquals("1000.0", shown(f.totalDueText));

        // The spinner keeps the answer's order, so index 2 is the third record, the one with no
        // figures.
        f.academicYearSpinner.setSelection(2);
        waitFor(() -> shown(f.feesInfoLabel).contains("2025-2026"));
        assertEquals("0.0", shown(f.totalFeesText));
        assertEquals(View.VISIBLE, f.feesInfoNotAvailableText.getVisibility());
        // A year with fees but no paid figure shows 0.0 paid.
        f.academicYearSpinner.setSelection(3);
        waitFor(() -> shown(f.feesInfoLabel).contains("2023-2024"));
        assertEquals("0.0", shown(f.totalPaidText));
        // Lets outstanding requests finish before the test ends.
        waitForAnswers();
    }

    @Test
    public void refusedOrFailedRequestsAndARepeatedDuesAnswer() {
        signIn("arjun", "arjun123", 101);
        FeesDetailActivity f = open(FeesDetailActivity.class);
        waitFor(() -> f.feeWiseDuesList.getAdapter() != null);
        f.dueDetailsText.performClick();
        Intent dues = nextStarted(f);
        FeesDueDetailsActivity d = open(dues);
        waitFor(() -> d.dueList.getAdapter() != null);
        // A second answer's total replaces the first one's.
        new FeesDueCallback(d).onResponse(null, Response.success(Arrays.asList(new FeeDue("1", "Transport Fee", 500d))));
        // 500 rather than 3500 shows the total is set from each answer, not added to.
        assertEquals("Total Due : 500.0", shown(d.totalDueText));

        // Refused (no body): the not-available texts, and the loaders close.
        AppConfig.token = "stale";
        // With the replaced token the year change sends a request the server refuses.
        f.academicYearSpinner.setSelection(0);
        waitForAnswers();
        // The same dues intent is opened again, now getting a refused answer.
        FeesDueDetailsActivity refusedDues = open(dues);
        waitFor(() -> refusedDues.feeInfoText.getVisibility() == View.VISIBLE);
        FeesDetailActivity refused = open(FeesDetailActivity.class);
        waitFor(() -> refused.feesInfoNotAvailableText.getVisibility() == View.VISIBLE);
        assertFalse(loaderShown());

        // From here every request ends in a failure callback instead of an answer.
        loseConnection();
        f.loader.show(f); // as the screen's start leaves it until the first dues answer
        f.academicYearSpinner.setSelection(1);
        // The toast count taken before the request lets the wait ignore messages already shown.
        waitForFailureMessage(ShadowToast.shownToastCount());
        int toasts = ShadowToast.shownToastCount();
        open(dues);
        waitForFailureMessage(toasts);
        f.paymentsDetailsText.performClick();
        Intent payments = nextStarted(f);
        toasts = ShadowToast.shownToastCount();
        open(payments);
        waitForFailureMessage(toasts);
        toasts = ShadowToast.shownToastCount();
        open(FeesDetailActivity.class);
        waitForFailureMessage(toasts);
    }
}
