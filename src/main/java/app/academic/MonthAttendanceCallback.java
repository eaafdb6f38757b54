/*
 * Retrofit callback for one month's attendance. It rebuilds the shared AppConfig.attendanceRecords
 * list from the response, copies each record's fields into AttendanceActivity as it goes,
 * dismisses the loader shown by the click listener and then opens AttendenceCheckActivity with the
 * month and year. The shared list is complete before that screen starts.
 */
package app.academic;

import android.content.Intent;
import android.widget.Toast;

import com.alberex.sriveda.AttendanceActivity;
import com.alberex.sriveda.AttendenceCheckActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonthAttendanceCallback implements Callback<List<AttendanceRecord>> {
    public final AttendanceActivity activity;
    public final String month;
    public final String year;

    public MonthAttendanceCallback(AttendanceActivity activity, String month, String year) {
        this.activity = activity;
        this.month = month;
        this.year = year;
    }

    @Override
    public void onResponse(Call<List<AttendanceRecord>> call, Response<List<AttendanceRecord>> response) {
       // An error status gives no body: the loader closes and no screen opens.
       if (response.body() == null) {
           activity.loadingHelper.dismiss();
           return;
       }
       String responceLogs = "Responce.Body.Attendance: " + response.body().size();
        ArrayList<AttendanceRecord> monthlyAttandenceData = AppConfig.attendanceRecords;
        // Clearing drops the previous month's records so the list holds only this response; the
        // add below needs the list to exist.
        if (monthlyAttandenceData != null) {
            monthlyAttandenceData.clear();
        }
        List<AttendanceRecord> atResRecords = response.body();

        for (int i = 0; i < atResRecords.size(); i++){

            // These activity fields are overwritten on each pass, so after the loop they hold the
            // last record's values.
            activity.sNo = atResRecords.get(i).sNo;
            activity.date = atResRecords.get(i).date;
            activity.day = atResRecords.get(i).day;
            activity.status = atResRecords.get(i).status;
            // The casts throw ClassCastException if a parsed value is not a String; a null passes
            // through.
            activity.checkIn = (String) atResRecords.get(i).checkIn;
            activity.checkOut = (String) atResRecords.get(i).checkOut;
            activity.duration = (String) atResRecords.get(i).duration;

            String res1Attande = "SNo: " + activity.sNo;
            String res2Attande = "Date: " + activity.date +"Day: " + activity.day +"Status: " + activity.status +"CheckIn: " + activity.checkIn +"CheckOut: " + activity.checkOut +"Duration: " + activity.duration;

            // The stored record keeps date, day, status, check-in and check-out; sNo and duration
            // are not part of it.
            AppConfig.attendanceRecords.add(new AttendanceRecord(activity.date,activity.day,activity.status,activity.checkIn,activity.checkOut));
            String attandenceRecord = "StaticVariables.monthlyAttendenceData: " + AppConfig.attendanceRecords.size();

            // A date under ten characters throws StringIndexOutOfBoundsException and a null date
            // throws NullPointerException, ending the callback before the next screen opens.
            activity.dayOfMonth = activity.date.substring(8, 10); // Get the substring from index 8 to 9(2 digits)
            String dateAttandence = "SubString DATE: " + activity.dayOfMonth;
        }

        activity.loadingHelper.dismiss();

        // An empty list still reaches here, so the next screen opens with no records.
        Intent attendanceDataStatus = new Intent(activity, AttendenceCheckActivity.class);
        attendanceDataStatus.putExtra("month", month);
        attendanceDataStatus.putExtra("year", year);
        activity.startActivity(attendanceDataStatus);
    }

    @Override
    public void onFailure(Call<List<AttendanceRecord>> call, Throwable t) {
        String logs = "Responce.Body.Attaindance: " + t.getMessage();
        activity.loadingHelper.dismiss();
        Toast.makeText(activity, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
    }


}
