/*
 * Shows the papers of a chosen exam. onCreate builds a Retrofit client on AppConfig.baseUrl, shows
 * the shared loader and asks bindExams for the branch's exams with the session token and cid. The
 * reply's names fill the spinner, whose ExamIdSpinnerListener gets the same exams list, so spinner
 * positions line up with list indexes. loadTimeTable then fetches the chosen exam's papers and
 * either lists them through the inner adapter or shows the empty message; it never shows the
 * loader itself and only dismisses it.
 */
package com.alberex.sriveda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.SchoolApi;

import app.academic.AppConfig;
import app.academic.ExamIdSpinnerListener;
import app.academic.ExamItem;
import app.academic.ExamTimeTableEntry;
import app.academic.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A spinner of the branch's exams; choosing one lists its time table.
 */
public class ExameTimeTableActivity extends AppCompatActivity {
    public Spinner examSpinner;
    public RecyclerView timeTableList;
    public TextView noTimeTableText;
    public ImageView backIcon;
    public LinearLayout clickLayout;
    /**
     * Filled once from the bindExams reply and handed to the spinner listener; names are built
     * from it in the same order, so spinner position i is exams.get(i).
     */
    public ArrayList<ExamItem> exams = new ArrayList<>();
    /**
     * One helper instance from getInstance is used for both requests on this screen.
     */
    public ProgressDialogHelper loadingHelper = ProgressDialogHelper.getInstance();
    /**
     * Set in onCreate; loadTimeTable uses it, so it must not be called before onCreate has built
     * the client.
     */
    public SchoolApi schoolApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exame_time_table);
        examSpinner = (Spinner) findViewById(R.id.spnExams);
        timeTableList = (RecyclerView) findViewById(R.id.rvExamTimeTable);
        noTimeTableText = (TextView) findViewById(R.id.tvNoExamTimeTable);
        backIcon = (ImageView) findViewById(R.id.ivBackIcon);
        clickLayout = (LinearLayout) findViewById(R.id.llClick);

        // The back icon and the surrounding layout both simply close the screen.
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

        // No OkHttp client is set, so requests use Retrofit's default one; the token travels in
        // each call's header argument instead.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        schoolApi = retrofit.create(SchoolApi.class);

        loadingHelper.show(this);
        // The token is sent as a Bearer value and cid as the branch key; both are read from
        // AppConfig and must be set before this screen opens.
        schoolApi.bindExams("Bearer " + AppConfig.token, AppConfig.cid).enqueue(new Callback<List<ExamItem>>() {
            @Override
            public void onResponse(Call<List<ExamItem>> call, Response<List<ExamItem>> response) {
                // Dismissed before the spinner is filled: its first selection shows the loader again.
                loadingHelper.dismiss();
                // A null body, as on an error status, leaves exams empty, so the spinner gets an
                // adapter with no items.
                if (response.body() != null) {
                    exams.addAll(response.body());
                }
                List<String> names = new ArrayList<>();
                // For a reply with exams named A and B, names becomes [A, B], and exams index 0
                // and 1 match spinner positions 0 and 1.
                for (int i = 0; i < exams.size(); i++) {
                    names.add(exams.get(i).examName);
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(ExameTimeTableActivity.this,
                        android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                examSpinner.setAdapter(adapter);
                examSpinner.setOnItemSelectedListener(new ExamIdSpinnerListener(ExameTimeTableActivity.this, exams));
            }

            @Override
            public void onFailure(Call<List<ExamItem>> call, Throwable t) {
                // On failure the spinner is left without an adapter and no message is shown.
                loadingHelper.dismiss();
            }
        });
    }

    /**
     * Fetches one exam's papers; examId is sent as text, so 7 becomes "7".
     */
    public void loadTimeTable(int examId) {
        schoolApi.bindExamTimeTable("Bearer " + AppConfig.token, AppConfig.cid, "" + examId)
                .enqueue(new Callback<List<ExamTimeTableEntry>>() {
            @Override
            public void onResponse(Call<List<ExamTimeTableEntry>> call, Response<List<ExamTimeTableEntry>> response) {
                List<ExamTimeTableEntry> entries = response.body();
                // A null body and an empty list both show the no-time-table text instead of the
                // list.
                if (entries != null && entries.size() != 0) {
                    // A new layout manager and adapter are set on each reply, replacing the
                    // previous exam's rows.
                    timeTableList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    timeTableList.setAdapter(new ExamTimeTableAdapter(ExameTimeTableActivity.this, entries));
                    timeTableList.setVisibility(View.VISIBLE);
                    noTimeTableText.setVisibility(View.GONE);
                } else {
                    timeTableList.setVisibility(View.GONE);
                    noTimeTableText.setVisibility(View.VISIBLE);
                }
                // Dismissed after the views are updated, on both branches.
                loadingHelper.dismiss();
            }

            @Override
            public void onFailure(Call<List<ExamTimeTableEntry>> call, Throwable t) {
                // On failure the earlier list or message stays as it was.
                loadingHelper.dismiss();
            }
        });
    }

    /**
     * Binds each paper to one row; the context argument is accepted but not kept.
     */
    public class ExamTimeTableAdapter extends RecyclerView.Adapter<ExamTimeTableAdapter.EntryViewHolder> {
        public List<ExamTimeTableEntry> entries;

        public ExamTimeTableAdapter(Context context, List<ExamTimeTableEntry> entries) {
            this.entries = entries;
        }

        @Override
        public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_exam_time_table, parent, false);
            return new EntryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(EntryViewHolder holder, int position) {
            ExamTimeTableEntry entry = entries.get(position);
            holder.examDate.setText(entry.examDate);
            holder.subjectName.setText(entry.subjectName);
            // Start and end are joined with a dash, so 09:00 and 12:00 give "09:00 - 12:00"; a
            // null time appears as the text null through string concatenation.
            holder.examTime.setText(entry.startTime + " - " + entry.endTime);
        }

        @Override
        public int getItemCount() {
            // entries is non-null here because loadTimeTable builds this adapter only for a
            // non-empty list.
            return entries.size();
        }

        /**
         * Looks up the three text views once per row view, so binding only sets their text.
         */
        public class EntryViewHolder extends RecyclerView.ViewHolder {
            public TextView examDate, subjectName, examTime;

            public EntryViewHolder(View itemView) {
                super(itemView);
                examDate = itemView.findViewById(R.id.tvExamDate);
                subjectName = itemView.findViewById(R.id.tvSubjectName);
                examTime = itemView.findViewById(R.id.tvExamTime);
            }
        }
    }
}
