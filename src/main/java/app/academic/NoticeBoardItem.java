/*
 * Holds one notice's title, description and date as text, bound by Gson to the named JSON keys.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * One notice of the notice board.
 */
public class NoticeBoardItem {
    @SerializedName("Title")
    public String title;
    @SerializedName("Description")
    public String description;
    @SerializedName("NoticeDate")
    public String noticeDate;
}
