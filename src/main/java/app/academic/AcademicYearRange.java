package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * First and last date of the default academic year, as returned by getDefaultAcademicYear.
 */
public class AcademicYearRange {

    @SerializedName("StartDate")
    public String startDate;

    @SerializedName("EndDate")
    public String endDate;
}
