package com.alberex.sriveda;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.academic.LibraryBook;
import app.academic.LibraryBooksAdapter;
import app.academic.LibraryBooksAdapter.BookViewHolder;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class LibraryTest extends AppTestBase {

    /** The row shows the days left, or the days overdue, from today to the due date. */
    static void assertDays(BookViewHolder h, LocalDate due) {
        long d = ChronoUnit.DAYS.between(LocalDate.now(), due);
        View shown = d < 0 ? h.extraDays : h.remainingDays, hidden = d < 0 ? h.remainingDays : h.extraDays;
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals("" + Math.abs(d), h.remainingDays.getText().toString());
    }

    static BookViewHolder bind(RecyclerView rv, BookViewHolder h, int i) {
        LibraryBooksAdapter adapter = (LibraryBooksAdapter) rv.getAdapter();
        if (h == null) {
            h = adapter.onCreateViewHolder(rv, 0);
        }
        adapter.onBindViewHolder(h, i);
        return h;
    }

    @Test
    public void libraryShowsRemainingAndOverdueDays() {
        signIn("arjun", "arjun123", 101);
        LibraryActivity a = open(LibraryActivity.class);
        waitFor(() -> a.bookList.getAdapter() != null);
        BookViewHolder h = bind(a.bookList, null, 0);
        assertEquals("Title : Wings of Fire", h.title.getText().toString());
        assertEquals("Due Date : 2026-11-16", h.dueDate.getText().toString());
        assertDays(h, LocalDate.parse("2026-11-16"));
        h = bind(a.bookList, null, 1);
        assertEquals("BookNo : LB-2210", h.bookNo.getText().toString());
        assertDays(h, LocalDate.parse("2099-01-15"));
    }

    /** Overdue, due today and remaining, bound in turn into one (recycled) row. */
    @Test
    public void dayCounts() {
        LocalDate today = LocalDate.now();
        List<LibraryBook> books = new ArrayList<>();
        for (int d : new int[] {-3, 0, 5}) {
            LibraryBook b = new LibraryBook();
            b.issueDate = "2026-01-01";
            b.dueDate = today.plusDays(d).toString();
            books.add(b);
        }
        LibraryActivity a = open(LibraryActivity.class);
        a.bookList.setAdapter(new LibraryBooksAdapter(a, books));
        BookViewHolder h = bind(a.bookList, null, 0);
        assertDays(h, today.minusDays(3));
        for (int i = 1; i < 3; i++) {
            assertDays(bind(a.bookList, h, i), LocalDate.parse(books.get(i).dueDate));
        }
    }
}
