/*
 * Lists one month's day-by-day attendance from AppConfig.attendanceRecords, headed by
 * AppConfig.studentName and the month and year passed in the launching Intent. onCreate wires the
 * views, shows the loader and calls setupRecycler, which attaches a DayAdapter over the shared
 * list and dismisses the loader in the same pass. DayAdapter turns each record's status into
 * check-in and check-out text and colours.
 */
package com.alberex.sriveda;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.academic.AppConfig;
import app.academic.AttendanceRecord;
import app.academic.ProgressDialogHelper;

import app.util.AppUtils;

import java.util.ArrayList;

public class AttendenceCheckActivity extends AppCompatActivity {
    public RecyclerView rvAttendence;
    public TextView tvUserName, tvMonthYear;
    public ImageView ivBackIcon;
    /**
     * Takes the reference to AppConfig.attendanceRecords when the activity is constructed, so that
     * list must be filled before this screen starts.
     */
    public ArrayList<AttendanceRecord> records = AppConfig.attendanceRecords;
    /**
     * These counts are copied from AttendanceActivity's static fields at construction and do not
     * follow later changes.
     */
    int presentDays = AttendanceActivity.presentDays;
    int absentDays = AttendanceActivity.absentDays;
    int totalDays = AttendanceActivity.totalDays;
    public ProgressDialogHelper loadingHelper = ProgressDialogHelper.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence_check);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvMonthYear = (TextView) findViewById(R.id.tvAttendenceMonthYear);
        ivBackIcon = (ImageView) findViewById(R.id.ivBackIcon);
        ivBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvAttendence = (RecyclerView) findViewById(R.id.rvAttendence);
        AppUtils.appendAndShow(new StringBuilder(""), AppConfig.studentName, tvUserName);
        loadingHelper.show(this);
        // Month and year arrive as string extras; if either is missing, string concatenation shows
        // "null" in its place in the heading.
        String month = getIntent().getStringExtra("month");
        String year = getIntent().getStringExtra("year");
        String strGetMonth = "getMonth : " + month;
        String strGetYear = "getYear : " + year;
        String strlistCheckSize = "--listCheck Size-- : " + records.size();
        tvMonthYear.setText(month + "-" + year);
        setupRecycler();
    }

    /**
     * Runs synchronously in onCreate, so the loader shown there is dismissed as soon as the
     * adapter is attached.
     */
    public void setupRecycler() {
        rvAttendence.setHasFixedSize(true);
        rvAttendence.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // The adapter is given the application context, which it uses only to read row background
        // colours.
        RecyclerView.Adapter adapter = new DayAdapter(getApplicationContext(), records);
        rvAttendence.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        loadingHelper.dismiss();
    }

    public class DayAdapter extends RecyclerView.Adapter {
        public ArrayList<AttendanceRecord> items;
        public Context context;

        public DayAdapter(Context context, ArrayList<AttendanceRecord> items) {
            super();
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = AppUtils.inflateView(parent, R.layout.recyclerview_attendence_check, parent, false);
            DayViewHolder holder = new DayViewHolder(view);
            // Holders are never recycled, so the red and blue text colours set for Absent and
            // Holiday rows cannot carry over to a row whose case does not reset the colour.
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            DayViewHolder holder = (DayViewHolder) viewHolder;
            // Alternates backgrounds: odd positions get white1 and even positions get whiteLight1.
            if (position % 2 == 1) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white1));
            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.whiteLight1));
            }
            AttendanceRecord singleItem = items.get(position); // from arraylist
            final String getStatus = singleItem.getStatus();
            final String getDate = singleItem.getDate();
            final String getCheckIn = "" + (singleItem.getCheckIn());
            final String getCheckOut = "" + (singleItem.getCheckOut());
            String remark = (singleItem.getRemark());
            // Keeps only the first ten characters of the date, so every record's date must be at
            // least ten characters long, or substring throws.
            String shortDate = getDate.substring(0, 10);
            holder.tvDate.setText(shortDate);
            // Java only takes default when no case label matches, wherever it appears, so any
            // status other than the four named ones is shown as Holiday in blue.
            switch (getStatus) {
                case "Present":
                    holder.tvCheckIn.setText(getCheckIn);
                    holder.tvCheckOut.setText(getCheckOut);
                    break;
                case "Absent":
                    holder.tvCheckIn.setText("Absent");
                    holder.tvCheckIn.setTextColor(getResources().getColor(R.color.red));
                    holder.tvCheckOut.setText("Absent");
                    holder.tvCheckOut.setTextColor(getResources().getColor(R.color.red));
                    break;
                default:
                    holder.tvCheckIn.setText("Holiday");
                    holder.tvCheckIn.setTextColor(getResources().getColor(R.color.blueiconclor));
                    holder.tvCheckOut.setText("Holiday");
                    holder.tvCheckOut.setTextColor(getResources().getColor(R.color.blueiconclor));
                    break;
                case "Week Off":
                    // Week Off and Attd. NotTaken rows both show dashes in the default text
                    // colour.
                    holder.tvCheckIn.setText("--");
                    holder.tvCheckOut.setText("--");
                    break;
                case "Attd. NotTaken":
                    holder.tvCheckIn.setText("--");
                    holder.tvCheckOut.setText("--");
                    break;
            }

        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so ids are unique only within the current list.
            return position; // returns index of item
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so a holder is never
            // shared between positions.
            return position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // here initialize all the view ids
        public class DayViewHolder extends RecyclerView.ViewHolder {
            public TextView tvDate, tvCheckIn, tvCheckOut;

            public DayViewHolder(View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tvDate);
                tvCheckIn = itemView.findViewById(R.id.tvCheckIn);
                tvCheckOut = itemView.findViewById(R.id.tvCheckOut);
            }
        }
    }

}
