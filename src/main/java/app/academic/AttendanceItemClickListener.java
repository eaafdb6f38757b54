/*
 * Handles a tap on one month entry of the attendance screen. The listener is built with its month
 * adapter, the entry position, the month position and the month and year strings. A click shows
 * the activity's shared loader and then asks that activity to load attendance for the stored
 * position, month position and month.
 */
package app.academic;

import android.view.View;

import com.alberex.sriveda.AttendanceActivity;

public class AttendanceItemClickListener implements View.OnClickListener {
    public final AttendanceActivity.MonthAdapter owner;
    public final int firstIndex;
    public final int secondIndex;
    public final String value;
    public final String label;

    public AttendanceItemClickListener(AttendanceActivity.MonthAdapter owner, int position, int monthPosition, String month, String year) {
        this.owner = owner;
        this.firstIndex = position;
        this.secondIndex = monthPosition;
        this.value = month;
        this.label = year;
    }

    @Override
    public void onClick(View v) {
        AttendanceActivity activity = owner.outer;
        // The loader is shown before the request, and MonthAttendanceCallback dismisses it when the
        // response arrives.
        activity.loadingHelper.show(activity);
        owner.outer.loadAttendance(firstIndex, secondIndex, value);
    }
}
