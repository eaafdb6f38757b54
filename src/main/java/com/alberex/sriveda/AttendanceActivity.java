/*
 * Shows a student's attendance as a month calendar, a present/absent pie chart and a per-month
 * list, all fed by Retrofit calls to SchoolApi. onCreate wires the views, then sends getAttendance
 * through an OkHttp client carrying AttendanceAuthInterceptor and hands the reply to
 * AttendanceCallback. loadAttendance does the same for one month through getMonthAttendance,
 * BearerTokenInterceptor and MonthAttendanceCallback. drawPieChart redraws the chart from two
 * counts, and MonthAdapter renders AttendanceRecord2 rows, passing each row's month to
 * AttendanceItemClickListener. The counters and the records list are static, so
 * AttendenceCheckActivity can read them when it is created.
 */
package com.alberex.sriveda;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.academic.AppConfig;
import app.academic.AttendanceAuthInterceptor;
import app.academic.AttendanceCallback;
import app.academic.AttendanceItemClickListener;
import app.academic.AttendanceRecord;
import app.academic.AttendanceRecord2;
import app.academic.BearerTokenInterceptor;
import app.academic.MonthAttendanceCallback;
import app.academic.ProgressDialogHelper;

import app.util.AppUtils;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import com.github.mikephil.charting.charts.PieChart;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import api.SchoolApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AttendanceActivity extends AppCompatActivity {
    public TextView tvPresent, tvAbsent, tvPercentage, tvNoAttendance, tvAttendanceInfo;
    public RecyclerView academicYearList;
    public PieChart pieChart;
    public MaterialCalendarView calendarView;
    /**
     * Static counters shared across activities; AttendenceCheckActivity copies presentDays,
     * absentDays and totalDays into its own fields at construction, so it sees whatever values
     * they hold at that moment, and a month change in the calendar resets those three to 0.
     */
    public static int totalDays, absentDays, presentDays, totalPresentDays, totalWorkingDays, totalAbsentDays, attendancePercentage;
    /**
     * Static, so it outlives this activity instance; onCreate clears it before each attendance
     * request so it does not carry entries from an earlier load.
     */
    public static ArrayList<AttendanceRecord> records = new ArrayList<>();

    public ImageView ivBackIcon;
    public LinearLayout llClick;
    public ArrayList<PieEntry> entries;
    public PieDataSet pieDataSet;
    public PieData pieData;
    public ImageView ivLogOut;
    public AlertDialog.Builder logoutDialog;
    public CalendarDay selectedDate = new CalendarDay();
    public Integer selectedYear = null;
    public String cid = "", token = "", institutionId = "", monthName, academicYear = "", userName = "", password = "", note = "";
    /**
     * Index 0 is January, so a 1-based month number must be reduced by one before indexing this
     * array.
     */
    String[] months = {"January", "February", "March", "April",
            "May", "June", "July", "August", "September",
            "October", "November", "December"};
    public int monthNo, year, workingDaysOfMonth, presentDaysOfMonth;
    public String sNo, date, day, status, checkIn, checkOut, duration, dayOfMonth;
    /**
     * workingDaysCount and presentDaysCount are overwritten by MonthAdapter on every bind, so they
     * hold only the most recently bound row's counts.
     */
    public int fallbackDays = 0, lateDays = 0, halfDays = 0, partialDays = 0, workingDaysCount = 0, presentDaysCount = 0;
    public ArrayList<AttendanceRecord2> monthRecords = new ArrayList<>();
    public ProgressDialogHelper loadingHelper = ProgressDialogHelper.getInstance();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attaindance);
        tvPresent = (TextView) findViewById(R.id.tvPresent);
        tvAbsent = (TextView) findViewById(R.id.tvAbsent);
        tvPercentage = (TextView) findViewById(R.id.tvPercentage);
        tvNoAttendance = (TextView) findViewById(R.id.tvNoAttendence);
        tvAttendanceInfo = (TextView) findViewById(R.id.tvAttendenceInfo);
        academicYearList = (RecyclerView) findViewById(R.id.rvAttendenceAcdemicYr);
        pieChart = (PieChart) findViewById(R.id.pieChart);
        calendarView = findViewById(R.id.cvCalender);
        calendarView.setSelectionMode(0); // no date selection
        calendarView.setSelectedDate(CalendarDay.today());
        calendarView.setSelectionColor(Color.parseColor("#8B96F1"));
        // Each time the visible month changes, the chart is shown or hidden depending on whether
        // the listener's date falls before today.
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                loadingHelper.show(AttendanceActivity.this);
                int month = date.getMonth() + 1;
                int year = date.getYear();
                // Resets the shared static counters so values from the previously shown month are
                // not carried into the new one.
                totalDays = 0;
                absentDays = 0;
                presentDays = 0;

                String strDate = "DATE: " + date.getDate();
                String strMonth = "MONTH: " + month;
                String strYear = "YEAR: " + year;

                // Today's time is formatted as day-month-year and parsed back, which drops the
                // time of day; for example, today at 14:30 becomes midnight of the same day before
                // it is turned into a CalendarDay.
                Date currentDate = Calendar.getInstance().getTime();
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
                String formattedDate = formatter.format(currentDate);
                Date selectedDate = null;
                try {
                    selectedDate = formatter.parse(formattedDate);
                    CalendarDay clickedDate = CalendarDay.from(selectedDate);
                    // A date on or after today has no attendance yet, so the chart is hidden and
                    // the no-attendance text is shown; only a date strictly before today shows the
                    // chart.
                    if (!date.isBefore(clickedDate)) {
                        pieChart.setVisibility(View.GONE);
                        tvNoAttendance.setVisibility(View.VISIBLE);
                    } else {
                        pieChart.setVisibility(View.VISIBLE);
                        tvNoAttendance.setVisibility(View.GONE);
                    }
                    loadingHelper.dismiss();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String formattedDay = "formattedDate: " + formattedDate;
            }
        });
        ivBackIcon = (ImageView) findViewById(R.id.ivBackIcon);
        llClick = (LinearLayout) findViewById(R.id.llClick);
        ivBackIcon.setClickable(true);
        llClick.setClickable(true);

        ivBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivLogOut = (ImageView) findViewById(R.id.ivLogOut);
        // A single builder is kept and reused; each logout tap sets its message and buttons again,
        // replacing what the previous tap set.
        logoutDialog = new AlertDialog.Builder(AttendanceActivity.this);
        ivLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting Dialog Message
                logoutDialog.setMessage("Welcome to Alert Dialog");
                // Setting Dialog Title
                logoutDialog.setTitle("Alert Dialog");
                // Setting Dialog Message
                logoutDialog.setMessage("Are you sure you want to logout!");
                // Not cancelable, so Back or a tap outside does not close it; only the Yes or No
                // button does.
                logoutDialog.setCancelable(false);
                // Setting Positive "Yes" Button
                logoutDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // User clicked Yes
                        Intent intent = new Intent(AttendanceActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK drops every activity in the current task, so
                        // pressing Back on the login screen cannot return to this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
                // Setting Negative "NO" Button
                logoutDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                // Showing Alert Message
                AlertDialog logoutDialog = AttendanceActivity.this.logoutDialog.create();
                // The local dialog shadows the builder field, which is why the field is reached
                // through AttendanceActivity.this; setting the title after create replaces the
                // builder's title.
                logoutDialog.setTitle("Logout!");
                logoutDialog.show();
            }
        });


        CalendarDay calendarDay = selectedDate;
        // The month is taken as the calendar's value plus one, giving a 1-based month number.
        int month = calendarDay.getMonth() + 1;
        int year = calendarDay.getYear();

        String strDate = "month: " + month;
        String strMonth = "year: " + year;
        loadingHelper.show(AttendanceActivity.this);
        // Cleared before the request is enqueued, so the shared static list starts empty for this
        // load.
        records.clear();
        // Token, institution id and cid are read from AppConfig as they stand, so they must be
        // filled in before this screen opens.
        String tokenL = AppConfig.token;
        String institutionIdL = AppConfig.institutionId;
        String cidL = AppConfig.cid;

        // builds the debug text and returns a new client builder
        OkHttpClient.Builder httpClient = AppUtils.createClientBuilder(AppUtils.appendPair(AppUtils.appendPair(
                new StringBuilder().append("SHAREPREFRENCES .tokenL : "), tokenL, "SHAREPREFRENCES .CIDL :"),
                cidL, "SHAREPREFRENCES .institutionIdL :"), institutionIdL);
        AttendanceAuthInterceptor bearerTokenInterceptor = new AttendanceAuthInterceptor(this);
        // Added as an application interceptor, so it runs on every request this client sends.
        httpClient.interceptors().add(bearerTokenInterceptor);

        OkHttpClient.Builder clientBuilder = httpClient;
        OkHttpClient httpClientL = clientBuilder.build();
        // Retrofit is built on the configured client and AppConfig.baseUrl, so requests go through
        // the interceptor added above.
        Retrofit.Builder builder = AppUtils.buildRetrofit(httpClientL, AppConfig.baseUrl);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        SchoolApi apiService = (SchoolApi) AppUtils.callService(converterFactory, "factory == null", builder.converterFactories(),
                converterFactory, builder, SchoolApi.class);
        // The same token read from AppConfig is also sent explicitly as a Bearer Authorization
        // argument.
        String Authorization = "Bearer " + tokenL;
        // Enqueued asynchronously; the loader shown above stays up until AttendanceCallback
        // receives the result for this activity.
        apiService.getAttendance(Authorization, institutionIdL, cidL).enqueue(new AttendanceCallback(AttendanceActivity.this));
    }

    /**
     * Rebuilds the chart from scratch on every call; note the parameter order, absent days first
     * and present days second.
     */
    public void drawPieChart(int absentDays, int presentDays) {
        entries = new ArrayList<>();
        if (entries != null) {
            entries.clear();
        }
        // Present days are added first and absent days second, so the slice order, and the order
        // in which the colours below are applied, follows this sequence.
        entries.add(new PieEntry(presentDays, 0));
        entries.add(new PieEntry(absentDays, 1));
        // The previous data set is emptied and notified before being replaced, so the chart does
        // not keep the old values.
        if (pieDataSet != null) {
            pieDataSet.getValues().clear();
            pieDataSet.notifyDataSetChanged();
        }
        pieDataSet = new PieDataSet(entries, "");
        pieData = new PieData(pieDataSet);
        pieChart.setData(pieData);

        pieDataSet.setColors(getResources().getColor(R.color.red), getResources().getColor(R.color.GreenAttendence));// colors
        pieDataSet.setValueTextColor(-1);
        pieDataSet.setValueTextSize(14f);
        pieDataSet.setSliceSpace(2f);
        // Floors each slice value and shows it as a whole number; for example, 17.0 is shown as
        // "17".
        pieDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        // chart setup
        pieChart.setDrawCenterText(false);
        pieChart.setDrawEntryLabels(false);
        // Draws a hole of radius 40, disables rotation, and hides the description and legend so
        // only the two numbered slices show.
        pieChart.setHoleRadius(40f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationEnabled(false);
        pieChart.getDescription().setText("");
        pieChart.getLegend().setEnabled(false);
        pieChart.notifyDataSetChanged();
        // Animates both axes over 1500 ms; invalidate then forces a redraw with the new data.
        pieChart.animateXY(1500, 1500);
        pieChart.invalidate();
    }

    /**
     * Binds one row per AttendanceRecord2 month, showing the month label, present over working
     * days, and a whole-number percentage.
     */
    public class MonthAdapter extends RecyclerView.Adapter {
        public ArrayList<AttendanceRecord2> items;
        public Context context;
        /**
         * Reference to the enclosing activity, available to code that holds the adapter.
         */
        public AttendanceActivity outer = AttendanceActivity.this;

        public MonthAdapter(Context context, ArrayList<AttendanceRecord2> items) {
            super();
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = AppUtils.inflateView(parent, R.layout.rv_academicyr_attendence, parent, false);
            MonthViewHolder viewHolder = new MonthViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            MonthViewHolder holder = (MonthViewHolder) viewHolder;
            // Alternates row backgrounds: odd positions get white and even positions get white1.
            if (position % 2 == 1) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white1));
            }

            AttendanceRecord2 singleItem = items.get(position); // from arraylist


            final String getMonthName = singleItem.getMonthName();
            // Concatenating with "" turns a null value from a getter into the text "null", which
            // the checks below look for.
            final String getMonth = "" + (singleItem.getMonth());
            final String getYear = "" + (singleItem.getYear());
            final String getWorkingDays = "" + (singleItem.getWorkingDays());
            final String getPresentDays = "" + (singleItem.getPresentDays());

            // Null counts become 0; any other text must parse as an integer, or parseInt throws.
            if (!getWorkingDays.equalsIgnoreCase("null")) {
                workingDaysCount = Integer.parseInt(getWorkingDays);
            } else {
                String strDate = "wd : " + workingDaysCount;
                workingDaysCount = 0;
            }
            if (!getPresentDays.equalsIgnoreCase("null")) {
                presentDaysCount = Integer.parseInt(getPresentDays);
            } else {
                String strPresentDate = "pd : " + presentDaysCount;
                presentDaysCount = 0;
            }

            final int month = Integer.parseInt(getMonth);
            final int year = Integer.parseInt(getYear);
            double dWd = workingDaysCount;
            double dPd = presentDaysCount;
            // Percentage is present over working days times 100; for example, 18 of 22 gives
            // 81.818, shown as 81. With 0 of 0, the result is NaN and the int cast gives 0.
            double calcPertentage = (double) ((dPd / dWd) * 100F);

            // The cast truncates rather than rounds, so 81.9 becomes 81.
            int intPercentage = (int) calcPertentage;

            String strPresentDate = "pd : " + presentDaysCount;
            String strWD = "wd : " + workingDaysCount;
            String perCtage = "perctage : " + intPercentage;

            // Label is the first three letters of the month name, a hyphen and the year, for
            // example "Jan-" plus the year; the month name must be at least three characters long.
            AppUtils.appendAndShow(new StringBuilder().append(getMonthName.substring(0, 3)).append("-"), getYear, holder.tvMonth);
            // Shows the raw texts, so a null count appears as "null" here even though the
            // percentage used 0.
            holder.tvPresent.setText(getPresentDays + "/" + getWorkingDays);
            holder.tvPercentage.setText("" + intPercentage);
            // Tapping the month label passes the row's month and year as numbers, plus the name
            // and year text, to AttendanceItemClickListener.
            holder.tvMonth.setOnClickListener(new AttendanceItemClickListener(MonthAdapter.this, month, year, getMonthName, getYear));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // here initialize all the view ids
        public class MonthViewHolder extends RecyclerView.ViewHolder {
            /**
             * Caches the three text views once per holder so binding does not look them up again.
             */
            public TextView tvMonth, tvPresent, tvPercentage;

            public MonthViewHolder(View itemView) {
                super(itemView);
                tvMonth = itemView.findViewById(R.id.tvMonth);
                tvPresent = itemView.findViewById(R.id.tvPresent);
                tvPercentage = itemView.findViewById(R.id.tvPercentage);
            }
        }
    }

    /**
     * Requests one month's day-level attendance and hands the reply, together with the month name
     * and year text, to MonthAttendanceCallback.
     */
    public final void loadAttendance(int month, int year, String monthName) {
        String newMonth = "";
        // The month and year numbers are converted to text through AppUtils.concatInt, starting
        // from an empty string, because the API takes them as strings.
        newMonth = AppUtils.concatInt(newMonth, month);
        String finalNewMonth = newMonth;
        String strMonth = "month : " + finalNewMonth;

        String newyear = "";
        newyear = AppUtils.concatInt(newyear, year);
        String finalNewYear = newyear;
        String fYear = "years : " + finalNewYear;

        String tokenL = AppConfig.token;
        String institutionIdL = AppConfig.institutionId;
        String cidL = AppConfig.cid;

        // builds the debug text and returns a new client builder
        OkHttpClient.Builder httpClient = AppUtils.createClientBuilder(AppUtils.appendPair(AppUtils.appendPair(
                new StringBuilder().append("SHAREPREFRENCES .tokenL : "), tokenL, "SHAREPREFRENCES .CIDL :"),
                cidL, "SHAREPREFRENCES .institutionIdL :"), institutionIdL);
        // This request uses BearerTokenInterceptor, whereas the yearly request in onCreate uses
        // AttendanceAuthInterceptor.
        BearerTokenInterceptor bearerTokenInterceptor = new BearerTokenInterceptor(this);
        httpClient.interceptors().add(bearerTokenInterceptor);

        OkHttpClient.Builder clientBuilder = httpClient;
        OkHttpClient httpClientL = clientBuilder.build();
        Retrofit.Builder builder = AppUtils.buildRetrofit(httpClientL, AppConfig.baseUrl);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        SchoolApi apiService =
                (SchoolApi) AppUtils.callService(converterFactory, "factory == null", builder.converterFactories(), converterFactory, builder, SchoolApi.class);
        final String Authorization = "Bearer " + tokenL;
        // Sent asynchronously with the same Bearer header, institution id and cid as the yearly
        // request, plus the month and year text.
        apiService.getMonthAttendance(Authorization, institutionIdL, cidL, finalNewMonth, finalNewYear)
                .enqueue(new MonthAttendanceCallback(AttendanceActivity.this, monthName, finalNewYear));
    }
}
