package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * The marks of one subject in one exam, as returned by getExamMarks.
 */
public class ExamMark {

    @SerializedName("Subject")
    public String subject;

    @SerializedName("MaxMarks")
    public Integer maxMarks;

    @SerializedName("PassMarks")
    public Integer passMarks;

    @SerializedName("Marks")
    public String marks;

    @SerializedName("Result")
    public Object result;
}
