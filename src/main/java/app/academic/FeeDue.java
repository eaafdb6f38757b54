/*
 * Holds one fee head's amounts as Gson decodes them; the JSON key Dis binds discount.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * The amounts of one fee head, as returned by getFeeWiseDues.
 */
public class FeeDue {

    @SerializedName("SNo")
    public String sno;

    @SerializedName("FeeName")
    public String feeName;

    @SerializedName("Total")
    public Double total;

    @SerializedName("Paid")
    public Double paid;

    @SerializedName("Dis")
    public Double discount;

    @SerializedName("Due")
    public Double due;

    /**
     * Sets only sno, feeName and due, so getTotal, getPaid and getDiscount return null for entries
     * built this way.
     */
    public FeeDue(String sno, String feeName, Double due) {
        this.sno = sno;
        this.feeName = feeName;
        this.due = due;
    }

    public Double getTotal() {
        return total;
    }

    public Double getPaid() {
        return paid;
    }

    public Double getDiscount() {
        return discount;
    }
}
