/*
 * Checks library rows: the title, due date and book number they show, and whether the days-left or
 * days-overdue view appears with the right count. The first test uses the server's list; the
 * second binds three made-up books, overdue, due today and due later, into one recycled holder.
 * bind creates a holder only when none is passed, then binds the given position.
 */
package com.alberex.sriveda;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.academic.LibraryBook;
import app.academic.LibraryBooksAdapter;
import app.academic.LibraryBooksAdapter.BookViewHolder;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LibraryTest extends AppTestBase {

    /** The row shows the days left, or the days overdue, from today to the due date. */
    static void assertDays(BookViewHolder h, LocalDate due) {
        // Positive means days left, negative overdue: a book due three days ago gives -3, so the
        // overdue view shows 3 and the days-left view is gone; due today gives 0 under days left.
        long d = ChronoUnit.DAYS.between(LocalDate.now(), due);
        TextView shown = d < 0 ? h.extraDays : h.remainingDays, hidden = d < 0 ? h.remainingDays : h.extraDays;
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals("" + Math.abs(d), shown.getText().toString());
    }

    static BookViewHolder bind(RecyclerView.Adapter<BookViewHolder> adapter, BookViewHolder h, int i) {
        // A holder is made only once, so later binds reuse it and must reset both views'
        // visibility themselves.
        if (h == null) {
            h = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        }
        adapter.onBindViewHolder(h, i);
        return h;
    }

    @Test
    public void libraryShowsRemainingAndOverdueDays() {
        signIn("arjun", "arjun123", 101);
        LibraryActivity a = open(LibraryActivity.class);
        waitFor(() -> a.bookList.getAdapter() != null);
        LibraryBooksAdapter adapter = (LibraryBooksAdapter) a.bookList.getAdapter();
        BookViewHolder h = bind(adapter, null, 0);
        assertEquals("Title : Wings of Fire", h.title.getText().toString());
        assertEquals("Due Date : 2026-11-16", h.dueDate.getText().toString());
        // The expected view depends on the run date, so the count is worked out from today's date,
        // not fixed.
        assertDays(h, LocalDate.parse("2026-11-16"));
        h = bind(adapter, null, 1);
        assertEquals("BookNo : LB-2210", h.bookNo.getText().toString());
        // A due date far in the future always falls under days left.
        assertDays(h, LocalDate.parse("2099-01-15"));
    }

    /** Overdue, due today and remaining, bound in turn into one (recycled) row. */
    @Test
    public void dayCounts() {
        LocalDate today = LocalDate.now();
        List<LibraryBook> books = new ArrayList<>();
        // Overdue, today and later in that order make each bind flip the views the previous one
        // set.
        for (int d : new int[] {-3, 0, 5}) {
            LibraryBook b = new LibraryBook();
            b.issueDate = "2026-01-01";
            b.dueDate = today.plusDays(d).toString();
            books.add(b);
        }
        LibraryBooksAdapter adapter = new LibraryBooksAdapter(null, books);
        BookViewHolder h = null;
        for (int i = 0; i < 3; i++) {
            // Passing the previous holder back in is what makes the row recycled.
            assertDays(h = bind(adapter, h, i), LocalDate.parse(books.get(i).dueDate));
        }
    }
}
