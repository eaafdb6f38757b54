package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * The homework of one subject on one date, as returned by bindHomeWork.
 */
public class HomeWork {

    @SerializedName("Subject")
    public String subject;

    @SerializedName("HomeWork")
    public String homeWork;

    @SerializedName("HomeworkDate")
    public String homeWorkDate;

    public HomeWork(String subject, String homeWork, String homeWorkDate) {
        this.subject = subject;
        this.homeWork = homeWork;
        this.homeWorkDate = homeWorkDate;
    }
}
