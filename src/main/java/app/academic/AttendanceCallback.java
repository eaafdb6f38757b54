/*
 * Handles the Retrofit reply for a year's attendance. Each monthly record with a nonzero
 * working-day count becomes a row, and its present and working days are summed into static totals
 * on AttendanceActivity. The callback then fills the activity's summary texts, pie chart and month
 * list. The activity's loadingHelper, text views, academicYearList and monthRecords must be ready
 * before the call is queued, since the callback paths touch them. The failure, empty and data
 * paths each dismiss the loader.
 */
package app.academic;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.alberex.sriveda.AttendanceActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceCallback implements Callback<List<AttendanceRecord2>> {

    public final AttendanceActivity activity;

    public AttendanceCallback(AttendanceActivity attendanceActivity) {
        this.activity = attendanceActivity;
    }

    @Override
    public void onFailure(Call<List<AttendanceRecord2>> call, Throwable throwable) {
        this.activity.loadingHelper.dismiss();
        Toast.makeText(this.activity, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<List<AttendanceRecord2>> call, Response<List<AttendanceRecord2>> response) {

        List<AttendanceRecord2> data = response.body();
        // An error status gives no body; it is shown as an empty response.
        if (data == null) {
            data = new ArrayList<>();
        }

        new StringBuilder().append("academicYrAttendenceList size: ").append(data.size()).toString();
        // The totals are static, so they are reset before summing; without this a second response
        // would add onto the first one's counts.
        AttendanceActivity.totalPresentDays = 0;
        AttendanceActivity.totalWorkingDays = 0;
        AttendanceActivity.totalAbsentDays = 0;
        if (data.size() != 0) {
            // monthRecords is cleared only on a non-empty reply; an empty list leaves the previous
            // rows in place and only shows tvAttendanceInfo.
            this.activity.monthRecords.clear();
            for (int i2 = 0; i2 < data.size(); i2++) {
                String month = data.get(i2).monthName;
                // Appending to "" turns a null field into the text "null", which is what the
                // working-days check below looks for.
                String monthNo = new StringBuilder().append("").append(data.get(i2).month).toString();
                String year = new StringBuilder().append("").append(data.get(i2).year).toString();
                String workingDays = new StringBuilder().append("").append(data.get(i2).workingDays).toString();
                String presentDays = new StringBuilder().append("").append(data.get(i2).presentDays).toString();
                // A month counts only if its working days are neither "null" nor "0". Once a month
                // passes, month, year and present days must also hold integer text, since parseInt
                // throws NumberFormatException on "null" or any other non-number.
                if (!workingDays.equalsIgnoreCase("null") && !workingDays.equalsIgnoreCase("0")) {
                    // These activity fields are overwritten for each kept month, so after the loop
                    // they hold the last kept one.
                    this.activity.monthName = month;
                    this.activity.monthNo = Integer.parseInt(monthNo);
                    this.activity.year = Integer.parseInt(year);
                    this.activity.workingDaysOfMonth = Integer.parseInt(workingDays);
                    this.activity.presentDaysOfMonth = Integer.parseInt(presentDays);
                    this.activity.monthRecords.add(new AttendanceRecord2(this.activity.monthName, Integer.valueOf(this.activity.monthNo), Integer.valueOf(this.activity.year), Integer.valueOf(this.activity.workingDaysOfMonth), Integer.valueOf(this.activity.presentDaysOfMonth)));
                    AttendanceActivity.totalWorkingDays += Integer.parseInt(workingDays);
                    AttendanceActivity.totalPresentDays += Integer.parseInt(presentDays);
                    // Absent days come from the running totals, e.g. months of 20 working/18
                    // present and 22/20 give 42 working, 38 present, 4 absent.
                    AttendanceActivity.totalAbsentDays = AttendanceActivity.totalWorkingDays - AttendanceActivity.totalPresentDays;
                    new StringBuilder().append("absentTotal : ").append(AttendanceActivity.totalAbsentDays).toString();
                    new StringBuilder().append("Month : ").append(month).toString();
                    new StringBuilder().append("MonthNo : ").append(monthNo).append("Year : ").append(year).append("WorkingDays : ").append(workingDays).toString();
                    new StringBuilder().append("PresentDays : ").append(presentDays).toString();
                } else {
                    new StringBuilder().append("WorkingDays Null or 0 : ").append(workingDays).toString();
                }
            }

            double d2 = AttendanceActivity.totalPresentDays;
            double d3 = AttendanceActivity.totalWorkingDays;
            Double.isNaN(d2);
            Double.isNaN(d3);
            Double.isNaN(d2);
            Double.isNaN(d3);
            // The percentage is truncated, not rounded: 38/42 is 0.9047, times 100 is 90.47, cast
            // to 90. If every month was skipped, both totals are 0, 0.0/0.0 is NaN and the int
            // cast gives 0.
            AttendanceActivity.attendancePercentage = (int) ((d2 / d3) * 100.0d);
            new StringBuilder().append("presentDaysTotal : ").append(AttendanceActivity.totalPresentDays).toString();
            new StringBuilder().append("WorkingDaysTotal : ").append(AttendanceActivity.totalWorkingDays).toString();
            new StringBuilder().append("totalPercentage : ").append(AttendanceActivity.attendancePercentage).toString();
            new StringBuilder().append("absentTotal : ").append(AttendanceActivity.totalAbsentDays).toString();
            this.activity.tvPresent.setText(AppUtils.newStringBuilder("Total Present : ").append(AttendanceActivity.totalPresentDays).append(" Days").toString());
            this.activity.tvAbsent.setText(AppUtils.newStringBuilder("Total Absent : ").append(AttendanceActivity.totalAbsentDays).append(" Days").toString());
            this.activity.tvPercentage.setText(AppUtils.newStringBuilder("Total Attendence : ").append(AttendanceActivity.attendancePercentage).append("%").toString());
            // The pie chart takes the same present and absent totals that the texts above show.
            this.activity.drawPieChart(AttendanceActivity.totalPresentDays, AttendanceActivity.totalAbsentDays);
            this.activity.loadingHelper.dismiss();
            this.activity.academicYearList.setHasFixedSize(true);
            RecyclerView recyclerView = this.activity.academicYearList;
            recyclerView.setLayoutManager(new LinearLayoutManager(this.activity.getApplicationContext()));
            // MonthAdapter is an inner class of AttendanceActivity, so it is built through
            // this.activity.new, and it gets the same monthRecords list that was filled above.
            AttendanceActivity.MonthAdapter monthAdapter = this.activity.new MonthAdapter(this.activity.getApplicationContext(), this.activity.monthRecords);
            this.activity.academicYearList.setAdapter(monthAdapter);
            this.activity.tvAttendanceInfo.setVisibility(View.GONE);
        } else {
            this.activity.loadingHelper.dismiss();
            this.activity.tvAttendanceInfo.setVisibility(View.VISIBLE);
        }
    }
}
