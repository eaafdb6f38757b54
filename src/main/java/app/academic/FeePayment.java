/*
 * Holds one fee receipt as Gson reads it. The RecieptNo key is spelled as the JSON sends it and
 * must stay so to bind receiptNo. Money fields are Double and stay null when absent; every other
 * field is text, including sno.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * One fee receipt of an enrollment, as returned by getFeePaymentDetails.
 */
public class FeePayment {

    @SerializedName("SNO")
    public String sno;

    @SerializedName("RecieptNo")
    public String receiptNo;

    @SerializedName("ReceiptDate")
    public String receiptDate;

    @SerializedName("AltReceiptNo")
    public String altReceiptNo;

    @SerializedName("PaymentMode")
    public String paymentMode;

    @SerializedName("RemarkType")
    public String remarkType;

    @SerializedName("PaidTowards")
    public String paidTowards;

    @SerializedName("Fee")
    public Double fee;

    @SerializedName("Discount")
    public Double discount;

    @SerializedName("Fine")
    public Double fine;

    @SerializedName("TotalAmount")
    public Double totalAmount;

    @SerializedName("PaymentRemarks")
    public String paymentRemarks;
}
