/*
 * Lists a chosen academic year's exams, each row linking to that exam's marks. onCreate builds a
 * Retrofit client whose OkHttp client runs ExaminationAuthInterceptor, shows the shared loader and
 * asks bindAcademicYear for the institution's years. setupAcademicYearSpinner takes names and
 * years as parallel lists, so spinner position i picks years.get(i). A selection calls
 * loadExamList, which fills the inner adapter or shows the empty message, and each row's result
 * view gets an ExamResultClickListener holding the exam's enroll id and exam id as text.
 */
package com.alberex.sriveda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.SchoolApi;

import app.academic.AcademicYear;
import app.academic.AppConfig;
import app.academic.ExamDetail;
import app.academic.ExamResultClickListener;
import app.academic.ExaminationAuthInterceptor;
import app.academic.ExaminationYearCallback;
import app.academic.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The exams of an academic year, each with a link to its marks. ExaminationYearCallback fills the
 * year spinner and loads the default year's exams.
 */
public class ExaminationActivity extends AppCompatActivity {
    /**
     * Year name, year id and default flag of the row ExaminationYearCallback handles last.
     */
    public String sessionToken = "", classId = "", institutionId = "";
    /**
     * The text of currentYearText must equal a year name exactly for setupAcademicYearSpinner to
     * preselect it; otherwise the spinner stays at its first item.
     */
    public TextView currentYearText, noExamsText;
    public Spinner academicYearSpinner;
    public RecyclerView examList;
    public ImageView backIcon;
    public LinearLayout clickLayout;
    public ArrayList<AcademicYear> academicYears = new ArrayList<>();
    public String[] academicYearNames;
    /**
     * Shown before each request and dismissed in each callback of this class.
     */
    public ProgressDialogHelper loader = ProgressDialogHelper.getInstance();
    public SchoolApi schoolApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination);
        currentYearText = (TextView) findViewById(R.id.tvCurrentYear);
        noExamsText = (TextView) findViewById(R.id.tvNoExams);
        academicYearSpinner = (Spinner) findViewById(R.id.spnAcademicYear);
        examList = (RecyclerView) findViewById(R.id.rvExamList);
        backIcon = (ImageView) findViewById(R.id.ivBackIcon);
        clickLayout = (LinearLayout) findViewById(R.id.llClick);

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

        // The interceptor is added to this screen's client, so every request sent through
        // schoolApi here passes through it; it is given this activity.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(new ExaminationAuthInterceptor(this));
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClientBuilder.build())
                .build();
        schoolApi = retrofit.create(SchoolApi.class);

        loader.show(this);
        // The year list is keyed by institutionId, whereas the exam time table screen sends cid.
        schoolApi.bindAcademicYear("Bearer " + AppConfig.token, AppConfig.institutionId)
                .enqueue(new ExaminationYearCallback(this));
    }

    /**
     * Fills the year spinner, with the default year (shown in currentYearText) selected.
     * Choosing a year lists its exams.
     */
    public void setupAcademicYearSpinner(String[] names, final ArrayList<AcademicYear> years) {
        // With no years, the loader shown in onCreate is closed here and only the empty message
        // appears; the spinner gets no adapter.
        if (names.length == 0) {
            loader.dismiss();
            noExamsText.setVisibility(View.VISIBLE);
            return;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        academicYearSpinner.setAdapter(adapter);
        // The loop does not stop at a match, so with duplicate names the last one is selected. For
        // names [A, B] and currentYearText B, position 1 is selected.
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(currentYearText.getText().toString())) {
                academicYearSpinner.setSelection(i);
            }
        }
        // Android also calls onItemSelected for the current selection once the spinner is laid
        // out, so the selected year's exams load without a tap.
        academicYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes years, so names and years must be in the same order and of
                // equal length.
                loadExamList("" + years.get(position).id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * yearId is the year's numeric id as text, so id 12 is sent as "12".
     */
    public void loadExamList(String yearId) {
        // The shared helper holds one dialog: the one shown before is closed first.
        loader.dismiss();
        loader.show(this);
        schoolApi.bindExamDetails("Bearer " + AppConfig.token, AppConfig.institutionId, yearId)
                .enqueue(new Callback<List<ExamDetail>>() {
            @Override
            public void onResponse(Call<List<ExamDetail>> call, Response<List<ExamDetail>> response) {
                List<ExamDetail> exams = response.body();
                // A null body and an empty list both show the no-exams text instead of the list.
                if (exams != null && exams.size() != 0) {
                    examList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    // Each reply replaces the adapter, so the list shows only the year of the last
                    // reply to arrive.
                    examList.setAdapter(new ExamDetailsAdapter(ExaminationActivity.this, exams));
                    examList.setVisibility(View.VISIBLE);
                    noExamsText.setVisibility(View.GONE);
                } else {
                    examList.setVisibility(View.GONE);
                    noExamsText.setVisibility(View.VISIBLE);
                }
                loader.dismiss();
            }

            @Override
            public void onFailure(Call<List<ExamDetail>> call, Throwable t) {
                // On failure the earlier list or message stays as it was.
                loader.dismiss();
            }
        });
    }

    /**
     * Rows show an exam's name and date range; the result view opens its marks through
     * ExamResultClickListener.
     */
    public class ExamDetailsAdapter extends RecyclerView.Adapter<ExamDetailsAdapter.ExamViewHolder> {
        public Context context;
        /**
         * Holds the outer activity, taken from the inner-class link when the adapter is created.
         */
        public ExaminationActivity examinationActivity = ExaminationActivity.this;
        public List<ExamDetail> exams;

        public ExamDetailsAdapter(Context context, List<ExamDetail> exams) {
            this.context = context;
            this.exams = exams;
        }

        @Override
        public ExamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_exam_details, parent, false);
            return new ExamViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ExamViewHolder holder, int position) {
            ExamDetail exam = exams.get(position);
            holder.examName.setText(exam.examName);
            // Java string concatenation shows a null date as the text null.
            holder.examDates.setText(exam.fromDate + " - " + exam.toDate);
            // Both ids become text for the listener, so enrollId 5 and examId 3 become "5" and
            // "3"; the adapter itself is passed, not the activity.
            holder.result.setOnClickListener(new ExamResultClickListener(this, "" + exam.enrollId, "" + exam.examId));
        }

        @Override
        public int getItemCount() {
            return exams.size();
        }

        public class ExamViewHolder extends RecyclerView.ViewHolder {
            public TextView examName, examDates, result;

            public ExamViewHolder(View itemView) {
                super(itemView);
                examName = itemView.findViewById(R.id.tvExamName);
                // Looks up the three text views once per row view, so binding only sets their text
                // and the click listener.
                examDates = itemView.findViewById(R.id.tvExamDates);
                result = itemView.findViewById(R.id.tvResult);
            }
        }
    }
}
