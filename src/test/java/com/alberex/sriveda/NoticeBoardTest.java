/*
 * Checks the notice board and contact screens: three notices listed newest first, the branch's
 * address block and contact lines, and that a refused token leaves the notice list without an
 * adapter and shows the no-notice text. The cell helper lays a list out so its rows can be read,
 * and the premium tests use it too.
 */
package com.alberex.sriveda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.academic.AppConfig;
import org.junit.Test;

public class NoticeBoardTest extends AppTestBase {

    /** Lays the list out and returns the text of view id in row i. */
    static String cell(RecyclerView rv, int i, int id) {
        // Width is fixed at 1000 and height left unbounded (a spec of 0 is UNSPECIFIED); laying
        // out 9000 high gives every row a holder, since rows not laid out have none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1000, 9000);
        return ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesNewestFirst() {
        signIn("arjun", "arjun123", 101);
        NoticeBoardActivity a = open(NoticeBoardActivity.class);
        waitFor(() -> a.noticeList.getAdapter() != null);
        // Three notices, newest at row 0 and oldest at row 2.
        assertEquals(3, a.noticeList.getAdapter().getItemCount());
        assertEquals("Winter uniform", cell(a.noticeList, 0, R.id.tvNoticeTitle));
        assertEquals("2026-12-14", cell(a.noticeList, 0, R.id.tvNoticeDate));
        assertEquals("Fee reminder", cell(a.noticeList, 2, R.id.tvNoticeTitle));
    }

    @Test
    public void contactUsShowsBranch() {
        signIn("arjun", "arjun123", 101);
        SchoolAddressDetailsActivity a = open(SchoolAddressDetailsActivity.class);
        // The address comes from an asynchronous answer, so the test waits until the name is
        // filled.
        waitFor(() -> !text(a, R.id.tvSchoolName).isEmpty());
        assertEquals("Sunrise High School", text(a, R.id.tvSchoolName));
        assertEquals("Plot 14, Road No. 2, Madhapur\nHyderabad, Rangareddy\nTelangana, India - 500081",
                text(a, R.id.tvAddress));
        assertEquals("Phone : 040-2311 4455", text(a, R.id.tvPhoneNo));
        assertEquals("Email : madhapur@sunrise-school.example", text(a, R.id.tvEmailId));
        assertEquals("Website : http://127.0.0.1/", text(a, R.id.tvWebsite));
    }

    @Test
    public void staleTokenGetsNoData() {
        signIn("arjun", "arjun123", 101);
        AppConfig.token = "stale";
        NoticeBoardActivity a = open(NoticeBoardActivity.class);
        // Refusal shows the no-notice text and never sets an adapter.
        waitFor(() -> a.noNoticeText.getVisibility() == View.VISIBLE);
        assertNull(a.noticeList.getAdapter());
    }
}
