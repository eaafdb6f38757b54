/*
 * Fills the examination screen's academic-year state from the year-list reply. Each year is
 * appended to activity.academicYears and its name goes into a fresh academicYearNames array, and
 * both are passed to setupAcademicYearSpinner. The year whose default flag is true also sets
 * currentYearText and triggers loadExamList with its id. A network failure only closes the loader
 * and shows a toast.
 */
package app.academic;

import android.widget.Toast;

import com.alberex.sriveda.ExaminationActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExaminationYearCallback implements Callback<List<AcademicYear>> {
    public final ExaminationActivity activity;

    public ExaminationYearCallback(ExaminationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<AcademicYear>> call, Response<List<AcademicYear>> response) {
        List<AcademicYear> yearsResponseList = response.body();
        // An error status gives no body; it is shown as no years.
        if (yearsResponseList == null) {
            yearsResponseList = new ArrayList<>();
        }
        for (int i = 0; i < yearsResponseList.size(); i++) {
            // The activity's sessionToken, classId and institutionId fields serve as scratch space
            // for each year. After the loop they hold the last year's values, not necessarily the
            // default year's.
            activity.sessionToken = yearsResponseList.get(i).name;
            activity.classId = "" + yearsResponseList.get(i).id;
            activity.institutionId = "" + yearsResponseList.get(i).defaultFlag;
            // institutionId holds the default flag as text here, and the match ignores case, so
            // "TRUE" also selects the year.
            if (activity.institutionId.equalsIgnoreCase("true")) {
                activity.sessionToken = yearsResponseList.get(i).name;
                activity.classId = "" + yearsResponseList.get(i).id;
                activity.currentYearText.setText(activity.sessionToken);
                activity.loadExamList(activity.classId);
            }
            String yearLog = "Academicyear: " + activity.sessionToken + "AcademicYearID: " + activity.classId + "Default: " + activity.institutionId;
            int iD = Integer.parseInt(activity.classId);
            activity.academicYears.add(new AcademicYear(activity.sessionToken, iD));
        }
        String sizeLog = "listExam.size() : " + activity.academicYears.size();
        activity.academicYearNames = new String[yearsResponseList.size()];
        for (int i = 0; i < yearsResponseList.size(); i++) {
            activity.academicYearNames[i] = "" + yearsResponseList.get(i).name;
        }
        activity.setupAcademicYearSpinner(activity.academicYearNames, activity.academicYears);
    }

    @Override
    public void onFailure(Call<List<AcademicYear>> call, Throwable t) {
        activity.loader.dismiss();
        Toast.makeText(activity, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
    }
}
