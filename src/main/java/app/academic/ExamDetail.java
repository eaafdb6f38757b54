package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * One exam of an academic year for the student's enrollment, as returned by bindExamDetails.
 */
public class ExamDetail {

    @SerializedName("EnrollId")
    public int enrollId;

    @SerializedName("ExamId")
    public int examId;

    @SerializedName("ExamName")
    public String examName;

    @SerializedName("FromDate")
    public String fromDate;

    @SerializedName("ToDate")
    public String toDate;
}
