/*
 * Binds each borrowed library book to a list row: number, title, subject, issue date and due date
 * as labelled text, plus a day counter. The counter compares the due date with today, both parsed
 * as yyyy-MM-dd. A book not yet past due shows the days left on the paid-style background, and a
 * past-due book shows the days over on a red background. Parsing problems are caught and logged,
 * and the text fields are still filled.
 */
package app.academic;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alberex.sriveda.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LibraryBooksAdapter extends RecyclerView.Adapter<LibraryBooksAdapter.BookViewHolder> {

    /**
     * Backs every position: getItemCount and onBindViewHolder read it directly, so changes to it
     * need a matching notify call on the adapter.
     */
    public List<LibraryBook> items; // this holds all the data

    public LibraryBooksAdapter(final Context context, final List<LibraryBook> items) {

        this.items = items;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_library, parent, false);
        return new BookViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        LibraryBook item = items.get(position);
        String bookNo = item.getBookNo();
        String title = item.getTitle();
        String subject = item.getSubject();
        final String singleDateIssue = item.issueDate;
        final String singleDateDue = item.dueDate;
        try {
            // Today is formatted to yyyy-MM-dd and parsed back so that it falls at midnight, like
            // the two parsed dates.
            String dateCurrent = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // A null date throws NullPointerException and a malformed one throws ParseException.
            // Both land in the catch, which leaves the counter views with whatever a recycled
            // holder showed before.
            Date date1 = format.parse(singleDateIssue);
            Date date2 = format.parse(singleDateDue);
            Date date3 = format.parse(dateCurrent);
            // Math.abs makes noOfDays and days2 the same count. Example: a due date three days
            // after today gives 259,200,000 ms, which divided by 86,400,000 ms per day gives 3.
            long differenceDates = Math.abs(date3.getTime() - date2.getTime());
            long noOfDays = differenceDates / (24 * 60 * 60 * 1000);

            long differenceExtraDates = Math.abs(date2.getTime() - date3.getTime());
            long days2 = differenceExtraDates / (24 * 60 * 60 * 1000);
            String dateDifferent = Long.toString(differenceDates);

            Log.e("differenceDates", "differenceDates: " + noOfDays);
            Log.e("differenceExtraDates2", "Extra Days: " + days2);
            Log.e("differenceExtraDates2", "------------------end-------------------");

            // Not overdue (due today counts 0): the paid-style background is used and only the
            // remaining-days count is shown.
            if (!date2.before(date3)) {
                holder.extraDays.setText("Extra Days : " + days2);
                holder.extraDays.setVisibility(View.GONE);
                holder.remainingDays.setText(noOfDays + "");
                holder.daysLayout.setBackgroundResource(R.drawable.round_button_fees_paid);
                holder.remainingDays.setVisibility(View.VISIBLE);

                Log.e("differenceDates", "date1 issuedDate: " + date1.getTime());
                Log.e("differenceDates", "date2 issuedDate: " + date2.getTime());
                Log.e("differenceExtraDates2", "------------------end before dueDate-------------------");
            }
            // Overdue: the red background is used and only the extra-days count is shown.
            if (date2.before(date3)) {
                holder.extraDays.setText(days2 + "");
                holder.daysLayout.setBackgroundResource(R.drawable.round_button_red_absent);
                holder.extraDays.setVisibility(View.VISIBLE);
                holder.remainingDays.setText(noOfDays + "");
                holder.remainingDays.setVisibility(View.GONE);

                Log.e("differenceDates", "date1 issuedDate: " + date1.getTime());
                Log.e("differenceDates", "date2 issuedDate: " + date3.getTime());
                Log.e("differenceExtraDates2", "------------------end before dateCurrent-------------------");
            }

        } catch (Exception exception) {
            Log.e("DIDN'T WORK", "exception " + exception);
        }

        String issueLog = "singleDateIssue :" + singleDateIssue;
        String dueLog = "singleDateDue :" + singleDateDue;
        // These labels are set whatever happened in the try block, and a null field shows as the
        // text "null".
        holder.bookNo.setText("BookNo : " + bookNo);
        holder.title.setText("Title : " + title);
        holder.subject.setText("Subject : " + subject);
        holder.issueDate.setText("Issued On : " + singleDateIssue);
        holder.dueDate.setText("Due Date : " + singleDateDue);
        // The row's progress bar is hidden on every bind.
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once when a row is inflated, so binding a recycled row only sets
     * values.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {

        public TextView bookNo, title, subject, issueDate, dueDate, remainingDays, extraDays;
        public LinearLayout daysLayout;
        public ProgressBar progressBar;

        public BookViewHolder(View itemView) {

            super(itemView);
            bookNo = itemView.findViewById(R.id.tvBookNo);
            title = itemView.findViewById(R.id.tvTittle);
            subject = itemView.findViewById(R.id.tvSubject);
            issueDate = itemView.findViewById(R.id.tvIssueDatet);
            dueDate = itemView.findViewById(R.id.tvDueDate);
            remainingDays = itemView.findViewById(R.id.tvRemainingDays);
            extraDays = itemView.findViewById(R.id.tvExtraDays);
            daysLayout = itemView.findViewById(R.id.llDays);
            progressBar = itemView.findViewById(R.id.pgBar);

        }
    }
}
