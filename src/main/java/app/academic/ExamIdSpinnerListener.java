/*
 * Reacts to a pick in the exam spinner by showing the activity's loading helper and asking the
 * activity to load the timetable for the chosen exam's id.
 */
package app.academic;

import android.view.View;
import android.widget.AdapterView;

import com.alberex.sriveda.ExameTimeTableActivity;

import java.util.ArrayList;

public class ExamIdSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ExameTimeTableActivity activity;
    public final ArrayList exams;

    public ExamIdSpinnerListener(ExameTimeTableActivity activity, ArrayList examList) {
        this.activity = activity;
        exams = examList;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The spinner position indexes the exam list directly, so the list must be in the same
        // order as the spinner's entries.
        ExamItem examItem = (ExamItem) (exams.get(i));
        int examId = examItem.examId;
        activity.loadingHelper.show(activity);
        activity.loadTimeTable(examId);
        String examIdText = "Spinner examId : " + examId;

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
