/*
 * Click handler for an exam row that opens MarksDetailsActivity for one enrolment and one exam,
 * passing both IDs as the "EnrollId" and "ExamsID" string extras. The adapter supplies both the
 * context the Intent is built on and the activity that launches it.
 */
package app.academic;

import android.content.Intent;

import com.alberex.sriveda.ExaminationActivity;
import com.alberex.sriveda.MarksDetailsActivity;

public class ExamResultClickListener implements android.view.View.OnClickListener{
    public final ExaminationActivity.ExamDetailsAdapter exam;
    public final String enroll;
    public final String exam_id;

    /**
     * The IDs are fixed at construction, so each row needs its own listener.
     */
    public ExamResultClickListener(ExaminationActivity.ExamDetailsAdapter exam, String enroll, String examId) {
        this.exam = exam;
        this.enroll = enroll;
        this.exam_id = examId;
    }

    @Override
    public void onClick(android.view.View v) {
        Intent marksDetailsIntent = new Intent(exam.context, MarksDetailsActivity.class);
        marksDetailsIntent.putExtra("EnrollId", enroll);
        marksDetailsIntent.putExtra("ExamsID", exam_id);
        String examResult =  "EnrollId: " + enroll + "ExamsID: " + exam_id;
        exam.examinationActivity.startActivity(marksDetailsIntent);
    }
}
