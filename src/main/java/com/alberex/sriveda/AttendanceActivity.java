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

import b.a.k.m;
import b.a.k.n;

import app.academic.AppConfig;
import app.academic.AttendanceAuthInterceptor;
import app.academic.AttendanceCallback;
import app.academic.AttendanceCallback2;
import app.academic.AttendanceItemClickListener;
import app.academic.AttendanceRecord;
import app.academic.AttendanceRecord2;
import app.academic.BearerTokenInterceptor;
import app.academic.ProgressDialogHelper;

import app.util.AppUtils;

import c.d.a.a.d.f_2;
import c.d.a.a.d.g_2;
import c.d.a.a.d.h_2;
import c.f.a.q;

import com.github.mikephil.charting.charts.PieChart;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import api.ApiService;

import f.y;

import h.o;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AttendanceActivity extends n {
    public TextView tvPresent, tvAbsent, tvPercentage, tvNoAttendance, tvAttendanceInfo;
    public RecyclerView academicYearList;
    public PieChart pieChart;
    public MaterialCalendarView calendarView;
    public static int totalDays, absentDays, presentDays, holidayDays, weekOffDays, notTakenDays, workingDays;
    public static ArrayList<AttendanceRecord> records = new ArrayList<>();

    public ImageView ivBackIcon;
    public LinearLayout llClick;
    public ArrayList<h_2> entries;
    public g_2 pieDataSet;
    public f_2 pieData;
    public ImageView ivLogOut;
    public m.a_2 logoutDialog;
    public c.f.a.b_2 selectedDate = new c.f.a.b_2();
    public Integer selectedYear = null;
    public String cid = "", token = "", institutionId = "", monthName, academicYear = "", userName = "", password = "", note = "";
    String[] months = {"January", "February", "March", "April",
            "May", "June", "July", "August", "September",
            "October", "November", "December"};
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
        calendarView.setSelectedDate(c.f.a.b_2.c());
        calendarView.setSelectionColor(Color.parseColor("#8B96F1"));
        calendarView.setOnMonthChangedListener(new q() {
            @Override
            public void a(MaterialCalendarView widget, c.f.a.b_2 date) {
                loadingHelper.show(AttendanceActivity.this);
                int month = date.c_4 + 1;
                int year = date.b_4;
                totalDays = 0;
                absentDays = 0;
                presentDays = 0;

                String strDate = "DATE: " + date.b();
                String strMonth = "MONTH: " + month;
                String strYear = "YEAR: " + year;

                Date currentDate = Calendar.getInstance().getTime();
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
                String formattedDate = formatter.format(currentDate);
                Date selectedDate = null;
                try {
                    selectedDate = formatter.parse(formattedDate);
                    c.f.a.b_2 clickedDate = c.f.a.b_2.a(selectedDate);
                    if (!date.b(clickedDate)) {
                        pieChart.setVisibility(View.GONE);
                        tvNoAttendance.setVisibility(View.VISIBLE);
                        loadingHelper.dismiss();
                    }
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
        logoutDialog = new m.a_2(AttendanceActivity.this);
        ivLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting Dialog Message
                logoutDialog.a.h = "Welcome to Alert Dialog";
                // Setting Dialog Title
                logoutDialog.a.f = "Alert Dialog";
                // Setting Dialog Message
                logoutDialog.a.h = "Are you sure you want to logout!";
                logoutDialog.a.r = false;
                // Setting Positive "Yes" Button
                logoutDialog.a.i = "Yes";
                logoutDialog.a.k = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // User clicked Yes
                        Intent intent = new Intent(AttendanceActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                };
                // Setting Negative "NO" Button
                logoutDialog.a.l = "No";
                logoutDialog.a.n = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };

                // Showing Alert Message
                m logoutDialog = AttendanceActivity.this.logoutDialog.a();
                logoutDialog.setTitle("Logout!");
                logoutDialog.show();
            }
        });


        c.f.a.b_2 calendarDay = selectedDate;
        int month = calendarDay.c_4 + 1;
        int year = calendarDay.b_4;

        String strDate = "month: " + month;
        String strMonth = "year: " + year;
        loadingHelper.show(AttendanceActivity.this);
        records.clear();
        String tokenL = AppConfig.token;
        String institutionIdL = AppConfig.institutionId;
        String cidL = AppConfig.cid;

        // builds the debug text and returns a new client builder
        y.b_2 httpClient = AppUtils.createClientBuilder(AppUtils.appendPair(AppUtils.appendPair(
                new StringBuilder().append("SHAREPREFRENCES .tokenL : "), tokenL, "SHAREPREFRENCES .CIDL :"),
                cidL, "SHAREPREFRENCES .institutionIdL :"), institutionIdL);
        AttendanceAuthInterceptor bearerTokenInterceptor = new AttendanceAuthInterceptor(this);
        httpClient.e.add(bearerTokenInterceptor);

        y.b_2 clientBuilder = httpClient;
        y httpClientL = new y(clientBuilder);
        o.b_2 builder = AppUtils.buildRetrofit(httpClientL, "https://api.portal.example/");
        h.r.a.a_2 converterFactory = h.r.a.a_2.b();
        ApiService apiService = (ApiService) AppUtils.callService(converterFactory, "factory == null", builder.d,
                converterFactory, builder, ApiService.class);
        String Authorization = "Bearer " + tokenL;
        apiService.getAttendance(Authorization, institutionIdL, cidL).a(new AttendanceCallback(AttendanceActivity.this));
    }

    public void drawPieChart(int absentDays, int presentDays) {
        entries = new ArrayList<>();
        if (entries != null) {
            entries.clear();
        }
        entries.add(new h_2(presentDays, 0));
        entries.add(new h_2(absentDays, 1));
        if (pieDataSet != null) {
            pieDataSet.q.clear();
            pieDataSet.x();
        }
        pieDataSet = new g_2(entries, "");
        pieData = new f_2(pieDataSet);
        pieChart.setData(pieData);

        pieDataSet.a(getResources().getColor(R.color.red), getResources().getColor(R.color.GreenAttendence));// colors
        pieDataSet.b.clear();
        pieDataSet.b.add(Integer.valueOf(-1));
        pieDataSet.a(14f);
        pieDataSet.b(2f);
        pieDataSet.a(new c.d.a.a.e.c_2() {
            @Override
            public String a(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        // chart setup
        pieChart.setDrawCenterText(false);
        pieChart.setDrawEntryLabels(false);
        pieChart.setHoleRadius(40f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationEnabled(false);
        pieChart.getDescription().g = "";
        pieChart.getLegend().a = false;
        pieChart.g();
        pieChart.a(1500, 1500);
        pieChart.invalidate();
    }

    public class MonthAdapter extends RecyclerView.f_2 {
        public ArrayList<AttendanceRecord2> items;
        public Context context;

        public MonthAdapter(Context context, ArrayList<AttendanceRecord2> items) {
            super();
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.c0 b(ViewGroup parent, int viewType) {
            View view = AppUtils.inflateView(parent, R.layout.rv_academicyr_attendence, parent, false);
            MonthViewHolder viewHolder = new MonthViewHolder(view);
            return viewHolder;
        }

        @Override
        public void b(RecyclerView.c0 viewHolder, int position) {
            MonthViewHolder holder = (MonthViewHolder) viewHolder;
            if (position % 2 == 1) {
                holder.a.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                holder.a.setBackgroundColor(context.getResources().getColor(R.color.white1));
            }

            AttendanceRecord2 singleItem = items.get(position); // from arraylist


            final String getMonthName = singleItem.getMonthName();
            final String getMonth = "" + (singleItem.getMonth());
            final String getYear = "" + (singleItem.getYear());
            final String getWorkingDays = "" + (singleItem.getWorkingDays());
            final String getPresentDays = "" + (singleItem.getPresentDays());

            if (!getWorkingDays.equalsIgnoreCase("null")) {
                workingDaysCount = Integer.parseInt(getWorkingDays);
            } else {
                String strDate = "wd : " + workingDaysCount;
            }
            if (!getPresentDays.equalsIgnoreCase("null")) {
                presentDaysCount = Integer.parseInt(getPresentDays);
            } else {
                String strPresentDate = "pd : " + presentDaysCount;
            }

            final int month = Integer.parseInt(getMonth);
            final int year = Integer.parseInt(getYear);
            double dWd = workingDaysCount;
            double dPd = presentDaysCount;
            double calcPertentage = (double) ((dPd / dWd) * 100F);

            int intPercentage = (int) calcPertentage;

            String strPresentDate = "pd : " + presentDaysCount;
            String strWD = "wd : " + workingDaysCount;
            String perCtage = "perctage : " + intPercentage;

            AppUtils.appendAndShow(new StringBuilder().append(getMonthName.substring(0, 3)).append("-"), getYear, holder.tvMonth);
            holder.tvPresent.setText(getPresentDays + "/" + getWorkingDays);
            holder.tvPercentage.setText("" + intPercentage);
            holder.tvMonth.setOnClickListener(new AttendanceItemClickListener(MonthAdapter.this, month, year, getMonthName, getYear));
        }

        @Override
        public int a() {
            return items.size();
        }

        // here initialize all the view ids
        public class MonthViewHolder extends RecyclerView.c0 {
            public TextView tvMonth, tvPresent, tvPercentage;

            public MonthViewHolder(View itemView) {
                super(itemView);
                tvMonth = itemView.findViewById(R.id.tvMonth);
                tvPresent = itemView.findViewById(R.id.tvPresent);
                tvPercentage = itemView.findViewById(R.id.tvPercentage);
            }
        }
    }

    public final void loadAttendance(int month, int year, String monthName) {
        String newMonth = "";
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
        y.b_2 httpClient = AppUtils.createClientBuilder(AppUtils.appendPair(AppUtils.appendPair(
                new StringBuilder().append("SHAREPREFRENCES .tokenL : "), tokenL, "SHAREPREFRENCES .CIDL :"),
                cidL, "SHAREPREFRENCES .institutionIdL :"), institutionIdL);
        BearerTokenInterceptor bearerTokenInterceptor = new BearerTokenInterceptor(this);
        httpClient.e.add(bearerTokenInterceptor);

        y.b_2 clientBuilder = httpClient;
        y httpClientL = new y(clientBuilder);
        o.b_2 builder = AppUtils.buildRetrofit(httpClientL, "https://api.portal.example/");
        h.r.a.a_2 converterFactory = h.r.a.a_2.b();
        ApiService apiService =
                (ApiService) AppUtils.callService(converterFactory, "factory == null", builder.d, converterFactory, builder, ApiService.class);
        final String Authorization = "Bearer " + tokenL;
        apiService.getMonthAttendance(Authorization, institutionIdL, cidL, finalNewMonth, finalNewYear)
                .a(new AttendanceCallback2(AttendanceActivity.this, monthName, finalNewYear));
    }
}
