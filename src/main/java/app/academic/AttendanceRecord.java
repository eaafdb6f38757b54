/*
 * Holds one attendance day as Gson decodes it from the service's JSON, so each SerializedName key
 * must match the response exactly. CheckIn, CheckOut and Duration are typed Object, so Gson
 * accepts any JSON value there.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * One day of a month's attendance, as returned by getMonthAttendance.
 */
public class AttendanceRecord {

    @SerializedName("SNo")
    public String sNo;

    @SerializedName("Date")
    public String date;

    @SerializedName("Day")
    public String day;

    @SerializedName("Status")
    public String status;

    /**
     * For an Object field Gson yields a String for a JSON string, a Double for a number and null
     * for null or a missing key.
     */
    @SerializedName("CheckIn")
    public Object checkIn;

    @SerializedName("CheckOut")
    public Object checkOut;

    @SerializedName("Duration")
    public Object duration;

    @SerializedName("Remark")
    public String remark;

    /**
     * Records built here leave sNo, duration and remark null, so getRemark returns null for them.
     */
    public AttendanceRecord(String date, String day, String status, Object checkIn, Object checkOut) {
        this.date = date;
        this.day = day;
        this.status = status;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public Object getCheckIn() {
        return checkIn;
    }

    public Object getCheckOut() {
        return checkOut;
    }

    public String getRemark() {
        return remark;
    }
}
