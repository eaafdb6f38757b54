/*
 * Holds one issued book decoded by Gson. Getters exist only for bookNo, title and subject;
 * issueDate and dueDate are read through the public fields as text.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * One book issued to the student, as returned by bindLibrary.
 */
public class LibraryBook {

    @SerializedName("BookNo")
    public String bookNo;

    @SerializedName("Title")
    public String title;

    @SerializedName("Subject")
    public String subject;

    @SerializedName("IssueDate")
    public String issueDate;

    @SerializedName("DueDate")
    public String dueDate;

    public String getBookNo() {
        return bookNo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
    }
}
