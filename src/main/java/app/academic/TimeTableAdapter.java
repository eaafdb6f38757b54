/*
 * RecyclerView adapter that lists the periods of a timetable, one row per TimeTableEntry, filling
 * the period, subject, start and end time and teacher name. Rows whose period is "break" or "lunch
 * break" replace the subject with a label and hide the llLight layout and the divider. Every
 * position is its own view type, which shapes how rows are recycled.
 */
package app.academic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.alberex.sriveda.R;

import java.util.ArrayList;

public class TimeTableAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor's list, which is kept by reference, so changes to the caller's
     * list show here after a notify call.
     */
    public ArrayList<TimeTableEntry> periods = new ArrayList<TimeTableEntry>();

    /**
     * The context argument is not stored.
     */
    public TimeTableAdapter(Context context, ArrayList<TimeTableEntry> periods) {
        this.periods = periods;
    }

    public class TimeTableViewHolder extends RecyclerView.ViewHolder {
        public TextView periodText;
        public TextView subjectText;
        public TextView startTimeText;
        public TextView endTimeText;
        public TextView teacherText;
        public View divider;

        public LinearLayout lightLayout;

        public TimeTableViewHolder(View v) {
            super(v);
            periodText = (TextView) v.findViewById(R.id.tvPeriod);
            startTimeText = (TextView) v.findViewById(R.id.tvStartTime);
            endTimeText = (TextView) v.findViewById(R.id.tvEndTime);
            subjectText = (TextView) v.findViewById(R.id.tvSubjectName);
            teacherText = (TextView) v.findViewById(R.id.tvEmpName);
            LinearLayout linearLayout11 = (LinearLayout) v.findViewById(R.id.ll11);
            ProgressBar pgBar = (ProgressBar) v.findViewById(R.id.pgBar);
            divider = v.findViewById(R.id.view);
            lightLayout = (LinearLayout) v.findViewById(R.id.llLight);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflateView(parent, R.layout.recycler_view_time_table,parent,false);
        TimeTableViewHolder vh = new TimeTableViewHolder(view);
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position and each position creates its own holder the first time it is shown.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeTableViewHolder viewHolder = (TimeTableViewHolder) holder;
        // period must not be null, because the equals calls below would throw.
        String period = periods.get(position).period;
        String subject = periods.get(position).subjectName;
        String startTime = periods.get(position).startTime;
        String endTime = periods.get(position).endTime;
        String emp_name = periods.get(position).empName;

        viewHolder.periodText.setText(period);
        viewHolder.subjectText.setText(subject);

        viewHolder.startTimeText.setText(startTime);
        viewHolder.endTimeText.setText(endTime);
        viewHolder.teacherText.setText(emp_name);

        // Show the strip and divider again before the break checks, which may hide them.
        viewHolder.lightLayout.setVisibility(View.VISIBLE);
        viewHolder.divider.setVisibility(View.VISIBLE);

        // Matching is exact and case-sensitive, so "Break" or "lunch" would show as an ordinary
        // period; at most one of the two checks can match.
        if (period.equals("break")){
            viewHolder.subjectText.setText("SHORT BREAK");
            viewHolder.lightLayout.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
        }
        if (period.equals("lunch break")){
            viewHolder.subjectText.setText("LUNCH BREAK");
            viewHolder.lightLayout.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return periods.size();
    }
}
