/*
 * Shows the marks of one exam. onCreate reads the EnrollId and ExamsID extras and requests the
 * marks through a Retrofit client whose OkHttp client carries a MarksAuthInterceptor. The reply
 * goes to MarksDetailsResultCallback, which is given this activity. MarksDetailsAdapter is the row
 * adapter for a list of ExamMark, one row per entry, with its subject, maximum, pass mark,
 * obtained marks and result. This screen has no loader and no empty text.
 */
package com.alberex.sriveda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.SchoolApi;

import app.academic.AppConfig;
import app.academic.ExamMark;
import app.academic.MarksAuthInterceptor;
import app.academic.MarksDetailsResultCallback;

import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The marks of one exam for one enrollment, given by the extras "EnrollId" and "ExamsID".
 * MarksDetailsResultCallback fills marksList.
 */
public class MarksDetailsActivity extends AppCompatActivity {
    public RecyclerView marksList;
    public ImageView backIcon;
    public LinearLayout clickLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks_details);
        marksList = (RecyclerView) findViewById(R.id.rvMarksList);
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

        String enrollId = getIntent().getStringExtra("EnrollId");
        // Both extras are read as strings and passed unchanged into getExamMarks.
        String examId = getIntent().getStringExtra("ExamsID");

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // The interceptor is given this activity and runs on every request of this client; the
        // bearer text built from AppConfig.token is still passed to getExamMarks below.
        httpClientBuilder.addInterceptor(new MarksAuthInterceptor(this));
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClientBuilder.build())
                .build();
        SchoolApi schoolApi = retrofit.create(SchoolApi.class);
        // The callback receives this activity because the reply is handled outside this class.
        schoolApi.getExamMarks("Bearer " + AppConfig.token, enrollId, examId)
                .enqueue(new MarksDetailsResultCallback(this));
    }

    public class MarksDetailsAdapter extends RecyclerView.Adapter<MarksDetailsAdapter.MarkViewHolder> {
        public List<ExamMark> marks;

        public MarksDetailsAdapter(Context context, List<ExamMark> marks) {
            this.marks = marks;
        }

        @Override
        public MarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_marks_details, parent, false);
            return new MarkViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MarkViewHolder holder, int position) {
            // Each label is joined to its field by string concatenation, so a maxMarks of 100 and
            // marks of 72 show "Max : 100" and "Marks : 72"; a null reference field shows as
            // "null".
            ExamMark mark = marks.get(position);
            holder.subject.setText(mark.subject);
            holder.maxMarks.setText("Max : " + mark.maxMarks);
            holder.passMarks.setText("Pass : " + mark.passMarks);
            holder.marks.setText("Marks : " + mark.marks);
            holder.result.setText("Result : " + mark.result);
        }

        @Override
        public int getItemCount() {
            return marks.size();
        }

        public class MarkViewHolder extends RecyclerView.ViewHolder {
            /**
             * One TextView per shown field of ExamMark, looked up once per row view so that
             * binding does not search the view tree again.
             */
            public TextView subject, maxMarks, passMarks, marks, result;

            public MarkViewHolder(View itemView) {
                super(itemView);
                subject = itemView.findViewById(R.id.tvSubject);
                maxMarks = itemView.findViewById(R.id.tvMaxMarks);
                passMarks = itemView.findViewById(R.id.tvPassMarks);
                marks = itemView.findViewById(R.id.tvMarks);
                result = itemView.findViewById(R.id.tvResult);
            }
        }
    }
}
