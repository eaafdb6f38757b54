/*
 * Holds an enrollment's fee totals for one academic year, decoded by Gson. The amounts are boxed
 * Double, so an absent key leaves null rather than zero.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * Fee totals of one academic year of an enrollment, as returned by bindFeeDetails.
 */
public class FeeDetail {

    @SerializedName("EnrollId")
    public int enrollId;

    @SerializedName("AcademicYear")
    public String academicYear;

    @SerializedName("TotalFees")
    public Double totalFees;

    @SerializedName("Paid")
    public Double paid;

    @SerializedName("Discount")
    public Double discount;

    @SerializedName("Due")
    public Double due;

    @SerializedName("DefaultYear")
    public boolean defaultYear;

    public FeeDetail(int enrollId, String academicYear, Double totalFees, Double paid, Double discount, Double due, boolean defaultYear) {
        this.enrollId = enrollId;
        this.academicYear = academicYear;
        this.totalFees = totalFees;
        this.paid = paid;
        this.discount = discount;
        this.due = due;
        this.defaultYear = defaultYear;
    }

    /**
     * Builds an entry holding only the year label: enrollId is 0, defaultYear is false and every
     * amount is null, so readers of the amounts must handle null.
     */
    public FeeDetail(String academicYear) {
        this.academicYear = academicYear;
    }
}
