/*
 * Holds one scheduler event decoded by Gson. The getters use other names: getEventType returns
 * schedulerType, getIssueDate returns schedulerDate, getTitle returns schedulerTitle and
 * getDetails returns schedulerDetails. The date is passed on as text with no formatting.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * One event of the institution's scheduler, as returned by getScheduler.
 */
public class SchedulerEvent {

    @SerializedName("SchedulerType")
    public String schedulerType;

    @SerializedName("SchedulerDate")
    public String schedulerDate;

    @SerializedName("SchedulerTitle")
    public String schedulerTitle;

    @SerializedName("SchedulerDetails")
    public String schedulerDetails;

    public String getEventType() {
        return schedulerType;
    }

    public String getIssueDate() {
        return schedulerDate;
    }

    public String getTitle() {
        return schedulerTitle;
    }

    public String getDetails() {
        return schedulerDetails;
    }
}
