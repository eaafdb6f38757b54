package com.alberex.sriveda;

import static com.alberex.sriveda.NoticeBoardTest.cell;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;

public class PremiumTest extends AppTestBase {

    /** Chooses years and months in the first plan's row and checks the amount it shows. */
    static void assertAmount(RecyclerView rv, int years, int months, String amount) {
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        ((Spinner) row.findViewById(R.id.spnYears)).setSelection(years);
        ((Spinner) row.findViewById(R.id.spnMonths)).setSelection(months);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Amount : " + amount, cell(rv, 0, R.id.tvAmount));
    }

    /** The monthly fee is 100: a year costs 12 months' fee; year only, both, month only, neither. */
    @Test
    public void yearsAndMonthsGiveAmount() {
        HomeActivity home = signIn("arjun", "arjun123", 101);
        home.findViewById(R.id.lockImgLibrary).performClick();
        IsPremiumActivityForPayments p = open(nextStarted(home));
        assertEquals("Premium Basic", cell(p.planList, 0, R.id.tvPlanName));
        assertAmount(p.planList, 2, 0, "2400.0");
        assertAmount(p.planList, 2, 3, "2700.0");
        assertAmount(p.planList, 0, 3, "300.0");
        assertAmount(p.planList, 0, 0, "0.0");
    }
}
