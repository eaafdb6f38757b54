/*
 * Handles the academic-year-range reply for the events screen. On a usable reply it turns the
 * first range into a start year and an end year and passes them, with the activity's month names,
 * to initSpinners. On a network failure it closes the loading helper and shows a short error
 * toast.
 */
package app.academic;

import android.view.View;
import android.widget.Toast;

import com.alberex.sriveda.EventsActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventsYearRangeCallback implements Callback<List<AcademicYearRange>> {
    public final EventsActivity activity;


    public EventsYearRangeCallback(EventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<AcademicYearRange>> call, Response<List<AcademicYearRange>> response) {
        List<AcademicYearRange> dateRangesList = response.body();
        // An error status (no body) or no range leaves the screen with its no-events text. Only the
        // first range is used.
        if (dateRangesList == null || dateRangesList.isEmpty()) {
            activity.loadingHelper.dismiss();
            activity.eventsDetailsText.setVisibility(View.VISIBLE);
            return;
        }
        AcademicYearRange firstRange = dateRangesList.get(0);
        // The year is the first four characters of each date, so both dates must begin with a
        // four-digit year. Other text throws NumberFormatException, and a string under four
        // characters throws StringIndexOutOfBoundsException.
        int fromYear = Integer.parseInt(firstRange.startDate.substring(0, 4));
        int toYear = Integer.parseInt(firstRange.endDate.substring(0, 4));
        String[] boundsArray = {"" + fromYear, "" + toYear};
        activity.initSpinners(activity.monthNames, boundsArray);
    }

    @Override
    public void onFailure(Call<List<AcademicYearRange>> call, Throwable t) {
        activity.loadingHelper.dismiss();
        Toast.makeText(activity, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
    }
}
