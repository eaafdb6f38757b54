/*
 * Shows scheduler events for a chosen month and year, fetched from a REST service through Retrofit
 * and listed in a RecyclerView. onCreate wires the back, close and logout controls, shows the
 * loading dialog and asks for the default academic year through EventsYearRangeCallback.
 * initSpinners fills the month and year spinners, preselects the current month and year, and on
 * each selection builds a yyyy-MM-01 date and calls loadEvents. loadEvents builds its own Retrofit
 * client with a bearer token and, when the response arrives, swaps the events list and either
 * attaches a new EventsAdapter or shows the no-events text. The spinner listeners and the network
 * callback share events, monthNumber, selectedYear and eventsDate.
 */
package com.alberex.sriveda;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.academic.AppConfig;
import app.academic.EventsAuthInterceptor;
import app.academic.EventsYearRangeCallback;
import app.academic.ProgressDialogHelper;
import app.academic.SchedulerEvent;

import api.SchoolApi;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EventsActivity extends AppCompatActivity

{



    public Spinner monthSpinner, yearSpinner;
    public RecyclerView eventsList;
    public ProgressBar progressBar;
    public LinearLayout clickLayout;

    /**
     * Starting value only; each spinner listener overwrites it with selectedYear-MM-01 before
     * calling loadEvents.
     */
    public String eventsDate = "2019-10-03";
    /**
     * Read once, when the activity object is constructed, so later changes to
     * LoginActivity.selectedCid do not reach this instance.
     */
    public String cid = LoginActivity.selectedCid;
    public String debugTag = "";
    public String monthNames[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public String selectedMonth = "", selectedYear = "";
    /**
     * One-based month set by the month listener as position + 1. It stays 0 until that listener
     * first runs, and 0 formats as "00".
     */
    public int monthNumber = 0;
    /**
     * Shared between the spinner listeners, loadEvents and the adapter. The adapter holds this
     * same list object, and loadEvents replaces the reference with each response body.
     */
    public List<SchedulerEvent> events = new ArrayList<>();
    public AlertDialog.Builder alertBuilder;
    public ImageView logoutIcon, backIcon;
    public TextView eventsDetailsText;

    public ProgressDialogHelper loadingHelper = ProgressDialogHelper.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_events);
        monthSpinner = (Spinner) findViewById(R.id.spnMonth);
        yearSpinner = (Spinner) findViewById(R.id.spnYears);
        eventsList = (RecyclerView) findViewById(R.id.rvEventsList);
        progressBar = (ProgressBar) findViewById(R.id.pgBar);
        logoutIcon = (ImageView) findViewById(R.id.ivLogOut);
        backIcon = (ImageView) findViewById(R.id.ivBackIcon);
        clickLayout = (LinearLayout) findViewById(R.id.llClick);
        eventsDetailsText = (TextView)findViewById(R.id.tvEventsDetails);

        backIcon.setClickable(true);
        clickLayout.setClickable(true);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Built once and reused on every logout tap. Each tap sets the same values again, so
        // repeated taps produce the same dialog.
        alertBuilder = new AlertDialog.Builder(this);

        logoutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertBuilder.setMessage("Welcome to Alert Dialog");
                alertBuilder.setTitle("Alert Dialog");
                // This second setMessage replaces the first, so the dialog shows only this text.
                alertBuilder.setMessage("Are you sure you want to logout!");

                // Without cancel, the back key and taps outside the dialog do not dismiss it; only
                // the two buttons do.
                alertBuilder.setCancelable(false);

                alertBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent intent = new Intent(EventsActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the whole task before the login screen
                        // starts, so pressing back there cannot return to this or any earlier
                        // screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });

                alertBuilder.setNegativeButton("No",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                });

                AlertDialog alert = alertBuilder.create();
                // Set on the created dialog, this replaces the title given to the builder.
                alert.setTitle("Logout!");
                alert.show();

            }
        });


        // Dismissed by the callbacks of loadEvents, for both empty and non-empty results, or
        // when the year range request gets no range or fails.
        loadingHelper.show(this);
        String sp1 = "CID: " + cid;
        String sp11 = "SHAREPREFRENCES1 .tokenL : " + AppConfig.token + "SHAREPREFRENCES1 .CIDL :" + AppConfig.cid;
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();


        EventsAuthInterceptor interceptor = new EventsAuthInterceptor(this);
        // interceptors() returns OkHttp's mutable list of application interceptors, so adding to
        // it makes the interceptor run on every call made through okClient.
        okBuilder.interceptors().add(interceptor);

        OkHttpClient okClient = okBuilder.build();


        Retrofit.Builder defaultAcademicYearRetrofitAdapter = new Retrofit.Builder();
        defaultAcademicYearRetrofitAdapter.baseUrl(AppConfig.baseUrl);
        defaultAcademicYearRetrofitAdapter.client(okClient);

        // Register the response converter
        GsonConverterFactory defaultAcademicYearConverter = GsonConverterFactory.create();
        if (defaultAcademicYearConverter == null) {
            throw new NullPointerException("factory == null");
        }
        // Adding to the converter list has the same effect as addConverterFactory. Gson then turns
        // the JSON response bodies into the types SchoolApi declares.
        defaultAcademicYearRetrofitAdapter.converterFactories().add(defaultAcademicYearConverter);

        SchoolApi defaultAcademicYearService =
                (SchoolApi) defaultAcademicYearRetrofitAdapter.build().create(SchoolApi.class);

        String defaultAcademicYearAuthHeader = "Bearer " + AppConfig.token;
        Call defaultAcademicYearCall = defaultAcademicYearService.getDefaultAcademicYear(defaultAcademicYearAuthHeader, AppConfig.cid);
        // The call is asynchronous, so onCreate returns before any response arrives. Retrofit on
        // Android delivers the callback on the main thread.
        defaultAcademicYearCall.enqueue(new EventsYearRangeCallback(this));






    }

    /**
     * Must be called after an adapter is attached, because getAdapter() is used directly.
     * notifyDataSetChanged rebinds every row, and scheduleLayoutAnimation plays the fall-down
     * animation on the next layout pass.
     */
    public final void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Both spinners are filled from the arrays passed in. The current year and month are
     * preselected by exact string match, and a spinner with no match stays at position 0.
     */
    public final void initSpinners(String months[], String years[]) {

/// Years Spinner Methods/////

        ArrayAdapter years_adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, years);
        years_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(years_adapter);

        // Get current year
        Date c = Calendar.getInstance().getTime();
        // SimpleDateFormat uses the default locale, so "MMM" gives, for example, "Mar" in English.
        // A months array in other words will not match, and the month spinner stays at position 0.
        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        String fullDateString = df.format(c);

        // Get current month
        c = Calendar.getInstance().getTime();
        df = new SimpleDateFormat("MMM");
        String FullDate = df.format(c);

        String allDates = "currentDate currentDate TRUE : " + fullDateString + "FullDate FullDate : " + FullDate + "fullDateString fullDateString : " + debugTag + "spnYears spnYears TRUE : " + yearSpinner.toString();

        // Select current year as default
        for (int i = 0; i < yearSpinner.getCount(); i++) {
            // loop the spinner items

            if (yearSpinner.getItemAtPosition(i).toString().equals(fullDateString)) {
                // select spinner item
                yearSpinner.setSelection(i);

                String defaultTru = "AcademicYear setSelection Default true: " + yearSpinner;

                break;
            }


        }

        // The listener is attached after setSelection. A Spinner still reports its selection
        // through onItemSelected once laid out, so the preselected year also triggers a load.
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectedYear = yearSpinner.getSelectedItem().toString();
                String formatted = String.format("%02d", monthNumber);

                // Example: year "2024" with monthNumber 3 gives "%02d" = "03" and eventsDate
                // "2024-03-01".
                eventsDate = selectedYear + "-" + formatted + "-01";

                // Unlike the month listener, this one leaves the current rows in place until the
                // response replaces them.
                loadEvents(cid, eventsDate);


                String allTEXTT = "selectYear: " + selectedYear + "selectMonth: " + selectedMonth;


            }


            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


/// Months Spinners Methods//////////////////

        ArrayAdapter month_adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, months);
        month_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(month_adapter);

        // As with the years, this compares the spinner text with the "MMM" string. The break keeps
        // the first match.
        for (int i = 0; i < monthSpinner.getCount(); i++) {
            // loop the spinner items

            if (monthSpinner.getItemAtPosition(i).toString().equals(FullDate)) {
                // select spinner item
                monthSpinner.setSelection(i);

                String defaultTru = "AcademicYear setSelection Default true: " + monthSpinner;

                break;
            }
        }

        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // position + 1 relies on the months array being in calendar order from January, so
                // position 0 gives 1 and position 11 gives 12.
                monthNumber = position + 1;
                selectedYear = yearSpinner.getSelectedItem().toString();
                selectedMonth = monthSpinner.getSelectedItem().toString();


                String formatted = String.format("%02d", monthNumber);
                eventsDate = selectedYear + "-" + formatted + "-01";
                String allTEXTT = "selectYear11y: " + selectedYear + "selectMonth: " + selectedMonth + "selectmonthS11y: " + formatted + "eventsDate11y: " + eventsDate;

                // Emptying the list first means the previous month's rows do not stay on screen
                // while the new request runs.
                events.clear();
                // The shown adapter holds this list, so it is told that the rows are gone.
                if (eventsList.getAdapter() != null) {
                    eventsList.getAdapter().notifyDataSetChanged();
                }
                loadEvents(cid, eventsDate);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


    }

    /**
     * Holds the list it is given, not a copy, so clearing that list changes what getItemCount() reports.
     */
    public class EventsAdapter extends RecyclerView.Adapter {

        public List<SchedulerEvent> events;

        public EventsAdapter(Context context, List<SchedulerEvent> events) {

            this.events = events;
        }

        @Override
        public int getItemCount() {
            return events.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because the RecyclerView attaches the row itself. Passing
            // parent still gives the row its layout params.
            final View launchLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_eventsd_list, parent, false);

            EventViewHolder viewHolder = new EventViewHolder(launchLayout);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            EventViewHolder holder = (EventViewHolder) viewHolder;
            // position indexes the list this adapter was given, which is the shared events list at
            // the time it was built.
            SchedulerEvent event = events.get(position);

            String eventType = event.getEventType();
            String issueDate = event.getIssueDate();
            String title = event.getTitle();
            String details = event.getDetails();

            holder.eventTypeView.setText(eventType);
            holder.issueDateView.setText("Date : " + issueDate);
            holder.titleView.setText("Title : " + title);
            holder.detailsView.setText("Details : " + details);

            // Runs on every bind, so the page progress bar hides as soon as the first row is
            // drawn.
            progressBar.setVisibility(View.GONE);

        }

        public class EventViewHolder extends RecyclerView.ViewHolder {

            public TextView eventTypeView, issueDateView, titleView, detailsView;

            /**
             * The four text views are found once per inflated row, so onBindViewHolder only sets
             * their text.
             */
            public EventViewHolder(View launchLayout) {
                super(launchLayout);

                eventTypeView = (TextView) launchLayout.findViewById(R.id.tvEventType);
                issueDateView = (TextView) launchLayout.findViewById(R.id.tvIssueDatet);
                titleView = (TextView) launchLayout.findViewById(R.id.tvTittle);
                detailsView = (TextView) launchLayout.findViewById(R.id.tvDetails);


            }


        }

    }

    /**
     * A new OkHttpClient and Retrofit instance is built on each call. The request sends
     * AppConfig.cid and the given date, with the token read from AppConfig at call time.
     */
    public final void loadEvents(String cid, final String eventsDate) {

        String sp2 = "CID: " + cid;
        String sharedPreference = "SHAREPREFRENCES2 .tokenL : ";
        String sp22 = "SHAREPREFRENCES2 .CIDL :";
        String sp2Full = sp2 + "eventsDate: " + eventsDate + sharedPreference + AppConfig.token + sp22 + AppConfig.cid;
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();


        // Adds the bearer token to every request
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                String authHeader = "Bearer " + AppConfig.token;
                // addHeader appends an Authorization header to the request instead of replacing an
                // existing one.
                requestBuilder.addHeader("Authorization", authHeader);
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };
        okBuilder.interceptors().add(interceptor);

        OkHttpClient okClient = okBuilder.build();

        Retrofit.Builder retrofitAdapter = new Retrofit.Builder();
        retrofitAdapter.baseUrl(AppConfig.baseUrl);
        retrofitAdapter.client(okClient);

        // Register the response converter
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        if (converterFactory == null) {
            throw new NullPointerException("factory == null");
        }
        retrofitAdapter.converterFactories().add(converterFactory);

        SchoolApi service =
                (SchoolApi) retrofitAdapter.build().create(SchoolApi.class);

        String Token1="Bearer " + AppConfig.token;

        // The bearer string is also passed as an explicit argument of getScheduler, alongside the
        // cid and date.
        Call<List<SchedulerEvent>> callR1 = service.getScheduler(Token1, AppConfig.cid, eventsDate);
        Callback<List<SchedulerEvent>> callbackR1 = new Callback<List<SchedulerEvent>>() {
            @Override
            public void onResponse(Call<List<SchedulerEvent>> call, retrofit2.Response<List<SchedulerEvent>> response) {

                // Clearing first empties the old list, which the currently attached adapter still
                // holds, before the field is pointed at the response body.
                events.clear();

                events = response.body();
                // An error status gives no body; it is shown as no events.
                if (events == null) {
                    events = new ArrayList<>();
                }

                // Non-empty path: the setup inside the loop runs once per event. Each pass
                // attaches a fresh adapter over the same list, so with 5 events the last of 5
                // adapters stays and all 5 rows show.
                if (events.size() != 0) {
                    String xx = "response.body() eventsList: " + events.size();

                    for (int i = 0; i < events.size(); i++) {
                        String schedulerType = events.get(i).schedulerType;
                        String schedulerDate = events.get(i).schedulerDate;

                        String schedulerTitle = events.get(i).schedulerTitle;
                        String schedulerDetails = events.get(i).schedulerDetails;

                        String xxss = "SchedulerType: " + schedulerType + "SchedulerDate: " + schedulerDate + "SchedulerTitle: " + schedulerTitle;
                        String xxssw1 = "SchedulerDetails: " + schedulerDetails;
                        eventsList.setVisibility(View.VISIBLE);
                        // Tells the RecyclerView that changes to its content do not change its own
                        // size, so it can skip re-measuring itself.
                        eventsList.setHasFixedSize(true);
                        eventsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        EventsAdapter adapter = new EventsAdapter(getApplicationContext(), events);
                        eventsList.setAdapter(adapter);
                        runLayoutAnimation(eventsList);

                        loadingHelper.dismiss();

                        eventsDetailsText.setVisibility(View.GONE);

                    }
                } else {
                    // Empty path: the list is hidden and the no-events text is shown, and the
                    // loading dialog is dismissed here too.
                    eventsList.setVisibility(View.GONE);
                    loadingHelper.dismiss();

                    eventsDetailsText.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<List<SchedulerEvent>> call, Throwable t) {
                // Runs on network errors and on bodies that fail to convert. The list and the
                // no-events text keep whatever state they had before.
                loadingHelper.dismiss();
                Toast.makeText(EventsActivity.this, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }

        };

        // Calls from quick successive selections can overlap, and whichever response arrives last
        // sets the list.
        callR1.enqueue(callbackR1);

    }
}
