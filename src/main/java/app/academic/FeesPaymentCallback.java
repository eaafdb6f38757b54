/*
 * Retrofit callback that fills the fee payment screen from a list of FeePayment records. With a
 * non-empty list it copies each payment's non-null fields into string fields of
 * FeesPaymentDetailsActivity, then shows the list through a PaymentDetailsAdapter and hides the
 * info text. A null or empty body, which also covers an error status, hides the list and shows the
 * info text instead. Every branch, including a transport failure, dismisses the activity's loader,
 * so the activity must create it before the call is queued.
 */
package app.academic;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alberex.sriveda.FeesPaymentDetailsActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeesPaymentCallback implements Callback<List<FeePayment>> {
    public final FeesPaymentDetailsActivity activity;

    public FeesPaymentCallback(FeesPaymentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<FeePayment>> call, Response<List<FeePayment>> response) {

        // response body
        List<FeePayment> feePayments = response.body();
        // The null check comes first so size() is never called on a missing body; a non-2xx
        // response lands in the else branch.
        if (feePayments != null && feePayments.size() != 0)
        {
            // Each pass overwrites the activity fields, so after the loop they hold the last
            // payment's values, and a field that is null in the last payment keeps an earlier one.
            // For example, with two payments whose sno values are "1" and null, receiptNo ends as
            // "1".
            for (int i = 0; i<feePayments.size(); i++)
            {
                // Fields map by their place in this chain, not by name: sno goes into receiptNo,
                // receiptNo into paymentDate, receiptDate into paymentMode, and so on down to
                // paymentRemarks into collectedBy.
                if(feePayments.get(i).sno != null)
                {
                    activity.receiptNo = feePayments.get(i).sno;
                } else{
                    String receipt = "SNO: " + activity.receiptNo;
                }

                if(feePayments.get(i).receiptNo != null)
                {
                    activity.paymentDate = feePayments.get(i).receiptNo;
                }else{
                    String date = "RecieptNo: " + activity.paymentDate;
                }

                if(feePayments.get(i).receiptDate != null)
                {
                    activity.paymentMode = feePayments.get(i).receiptDate;
                }else{
                    String paymentMode = "RecieptNo: " + activity.paymentMode;
                }

                if(feePayments.get(i).altReceiptNo != null)
                {
                    activity.amountPaid = feePayments.get(i).altReceiptNo;
                } else{
                    String amount = "AltReceiptNo: " + activity.amountPaid;
                }

                if(feePayments.get(i).paymentMode != null)
                {
                    activity.transactionId = feePayments.get(i).paymentMode;
                } else{
                    String tId = "RecieptNo: " + activity.transactionId;
                }

                if(feePayments.get(i).remarkType != null)
                {
                    activity.feeName = feePayments.get(i).remarkType;
                } else{
                    String feeName1 = "RemarkType: " + activity.feeName;
                }

                if(feePayments.get(i).paidTowards != null)
                {
                    activity.remarks = feePayments.get(i).paidTowards;
                } else{
                    String remarks = "PaidTowards: " + activity.remarks;
                }

                // Fee, discount, fine and totalAmount are turned into text by concatenation with
                // an empty string.
                if(feePayments.get(i).fee != null)
                {
                    activity.status = "" + feePayments.get(i).fee;
                } else{
                    String status = "Fee: " + activity.status;
                }

                if(feePayments.get(i).discount != null)
                {
                    activity.bankName = "" + feePayments.get(i).discount;
                } else{
                    String discount = "Fee: " + activity.bankName;
                }

                if(feePayments.get(i).fine != null)
                {
                    activity.chequeNo = "" + feePayments.get(i).fine;
                } else{
                    String fine = "Fine: " + activity.chequeNo;
                }

                if(feePayments.get(i).totalAmount != null)
                {
                    activity.receiptUrl = "" + feePayments.get(i).totalAmount;
                } else{
                    String total = "TotalAmount: " + activity.receiptUrl;
                }

                if(feePayments.get(i).paymentRemarks != null)
                {
                    activity.collectedBy = feePayments.get(i).paymentRemarks;
                } else{
                    String pRemarks = "PaymentRemarks: " + activity.collectedBy;
                }

                String feesPayment = "Payments Details " + "SNO: " +  activity.receiptNo + "Payments Details " + "RecieptNo: " +  activity.paymentDate+ "Payments Details " + "ReceiptDate: " +  activity.paymentMode + "Payments Details " + "AltReceiptNo: " +  activity.amountPaid+ "Payments Details " + "PaymentMode: " +  activity.transactionId + "Payments Details " + "RemarkType: " +  activity.feeName+ "Payments Details " + "PaidTowards: " +  activity.remarks + "Payments Details " + "Fee: " +  activity.status+ "Payments Details " + "Discount: " +  activity.bankName + "Payments Details " + "Fine: " +  activity.chequeNo + "Payments Details " + "TotalAmount: " +  activity.receiptUrl + "Payments Details " + "PaymentRemarks: " +  activity.collectedBy;

            }

            // The list is shown only once data exists; setHasFixedSize tells RecyclerView that
            // item changes do not resize the list view itself.
            activity.paymentsList.setVisibility(View.VISIBLE);
            activity.paymentsList.setHasFixedSize(true);
            activity.paymentsList.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));

            // The adapter receives the whole response list, not the activity fields, so every
            // payment gets its own row.
            PaymentDetailsAdapter holidayadapter = new PaymentDetailsAdapter(activity.getApplicationContext(), feePayments);
            activity.paymentsList.setAdapter(holidayadapter);
            // Dismissing after setAdapter keeps the loader up until the list has its data.
            activity.loader.dismiss();
            activity.feeInfoText.setVisibility(View.GONE);
        }else
        {
            activity.paymentsList.setVisibility(View.GONE);
            activity.feeInfoText.setVisibility(View.VISIBLE);
            activity.loader.dismiss();
        }

    }

    @Override
    public void onFailure(Call<List<FeePayment>> call, Throwable t) {
        activity.loader.dismiss();
        Toast.makeText(activity, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
    }
}
