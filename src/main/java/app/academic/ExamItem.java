package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * One exam of the institution, as listed by bindExams.
 */
public class ExamItem {

    @SerializedName("ExamId")
    public int examId;

    @SerializedName("ExamName")
    public String examName;
}
