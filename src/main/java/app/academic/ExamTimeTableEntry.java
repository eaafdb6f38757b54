/*
 * Holds one exam paper; ExameTimeTableActivity's adapter shows examDate, subjectName, and
 * startTime joined to endTime.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * One paper of an exam's time table.
 */
public class ExamTimeTableEntry {
    @SerializedName("ExamDate")
    public String examDate;
    @SerializedName("SubjectName")
    public String subjectName;
    @SerializedName("StartTime")
    public String startTime;
    @SerializedName("EndTime")
    public String endTime;
}
