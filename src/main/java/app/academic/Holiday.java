/*
 * Holds one holiday decoded by Gson, with plain getters over its fields. days is a primitive int,
 * so a missing NoOfDays key gives 0, while the start and end dates stay as the service's text and
 * are not parsed here.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * One holiday of the institution, as returned by bindHolidays.
 */
public class Holiday {

    @SerializedName("HolidayName")
    public String name;

    @SerializedName("HolidayDescription")
    public String description;

    @SerializedName("NoOfDays")
    public int days;

    @SerializedName("StartDate")
    public String startDate;

    @SerializedName("EndDate")
    public String endDate;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getDays() {
        return days;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
