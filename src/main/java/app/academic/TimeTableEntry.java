/*
 * Holds one period of a weekday's time table as Gson decodes it; all six fields are text,
 * including period and dayWeek.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * One period of a weekday's time table, as returned by getWeekTimeTable.
 */
public class TimeTableEntry {

    @SerializedName("Period")
    public String period;

    @SerializedName("StartTime")
    public String startTime;

    @SerializedName("EndTime")
    public String endTime;

    @SerializedName("SubjectName")
    public String subjectName;

    @SerializedName("EmpName")
    public String empName;

    @SerializedName("DayWeek")
    public String dayWeek;

    /**
     * Sets every field in declared order, so callers must pass startTime before endTime and
     * subjectName before empName.
     */
    public TimeTableEntry(String period, String startTime, String endTime, String subjectName, String empName, String dayWeek) {
        this.period = period;
        this.startTime = startTime;
        this.endTime = endTime;
        this.subjectName = subjectName;
        this.empName = empName;
        this.dayWeek = dayWeek;
    }
}
