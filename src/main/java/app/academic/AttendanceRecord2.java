/*
 * Carries one month's attendance summary as Gson reads it from JSON. The boxed Integer fields stay
 * null when a key is absent, so code that unboxes them into int must check for null first.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * One month's attendance summary, as returned by getAttendance.
 */
public class AttendanceRecord2 {

    @SerializedName("Month")
    public String monthName;

    @SerializedName("MonthNo")
    public Integer month;

    @SerializedName("Year")
    public Integer year;

    @SerializedName("WorkingDays")
    public Integer workingDays;

    @SerializedName("PresentDays")
    public Integer presentDays;

    /**
     * month is the month number and monthName its label; the two are set separately and nothing
     * here keeps them in agreement.
     */
    public AttendanceRecord2(String monthName, Integer month, Integer year, Integer workingDays, Integer presentDays) {
        this.monthName = monthName;
        this.month = month;
        this.year = year;
        this.workingDays = workingDays;
        this.presentDays = presentDays;
    }

    public String getMonthName() {
        return monthName;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getYear() {
        return year;
    }

    public Integer getWorkingDays() {
        return workingDays;
    }

    public Integer getPresentDays() {
        return presentDays;
    }
}
