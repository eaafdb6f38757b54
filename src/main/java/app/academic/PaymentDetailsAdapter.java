/*
 * RecyclerView adapter that shows one row per FeePayment. Each row inflates
 * recyclerview_payments_details, the view holder looks up its eleven TextViews once, and binding
 * writes the payment's fields into them. Text fields that are exactly empty show "-NA-", and the
 * fee, discount and fine rows carry a label prefix.
 */
package app.academic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alberex.sriveda.R;

import java.util.List;

public class PaymentDetailsAdapter extends RecyclerView.Adapter {
    public List<FeePayment> payments;
    /**
     * The context argument is not kept; the list is stored as given and read on every count and
     * bind, so it must not be null.
     */
    public PaymentDetailsAdapter(Context mCtx, List<FeePayment> payments) {
        this.payments = payments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Passing the parent with false uses its layout parameters without attaching the row,
        // since RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.recyclerview_payments_details, viewGroup, false);
        return new PaymentDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder only ever returns PaymentDetailsViewHolder.
        PaymentDetailsViewHolder paymentsViewHolder = (PaymentDetailsViewHolder) viewHolder;
        FeePayment fp = payments.get(position);

        String paymentSno, receiptNo, receiptDate, altReceiptNo, paymentMode, remarkType, paidTowards,fee,discount,fine,paymentRemarks,totalAmount;

        paymentSno = fp.sno;
        receiptNo = fp.receiptNo;
        receiptDate = fp.receiptDate;
        altReceiptNo = fp.altReceiptNo;
        paymentMode = fp.paymentMode;
        remarkType = fp.remarkType;
        paidTowards = fp.paidTowards;
        // These four values are made text by concatenation, so a null becomes "null" and never
        // matches the empty-string test below; a null fee shows as "Paid : null".
        fee = "" + fp.fee;
        discount = "" + fp.discount;
        fine = "" + fp.fine;
        paymentRemarks = fp.paymentRemarks;
        totalAmount = "" + fp.totalAmount;

        String logsPaymentDetails = "RemarkType : " + remarkType;

        // The test is "".equals(x), so only an exact empty string falls back to "-NA-"; a null
        // passes, and "" + null writes "null".
        if (!"".equals(remarkType)){
            paymentsViewHolder.remarkTypeView.setText("" + remarkType);}
        else {paymentsViewHolder.remarkTypeView.setText("-NA-");}

        if (!"".equals(receiptNo)){
            paymentsViewHolder.receiptNoView.setText("" + receiptNo);}
        else {paymentsViewHolder.receiptNoView.setText("-NA-");}

        if (!"".equals(receiptDate)){
            paymentsViewHolder.dateView.setText("" + receiptDate);}
        else {paymentsViewHolder.dateView.setText("-NA-");}

        if (!"".equals(altReceiptNo)){
            paymentsViewHolder.altReceiptNoView.setText("" + altReceiptNo);}
        else {paymentsViewHolder.altReceiptNoView.setText("-NA-");}

        if (!"".equals(paymentMode)){
            paymentsViewHolder.paymentModeView.setText("" + paymentMode);}
        else {paymentsViewHolder.paymentModeView.setText("-NA-");}

        if (!"".equals(paidTowards)){
            paymentsViewHolder.paidTowardsView.setText("" + paidTowards);}
        else {paymentsViewHolder.paidTowardsView.setText("-NA-");}

        // Fee, discount and fine keep their label in both branches, e.g. an empty fee shows "Paid
        // : -NA-".
        if (!"".equals(fee)){
            paymentsViewHolder.feeView.setText("Paid : " + fee);}
        else {paymentsViewHolder.feeView.setText("Paid : -NA-");}

        if (!"".equals(discount)){
            paymentsViewHolder.discountView.setText("Discount : " + discount);}
        else {paymentsViewHolder.discountView.setText("Discount : -NA-");}

        if (!"".equals(fine)){
            paymentsViewHolder.fineView.setText("Fine : " + fine);}
        else {paymentsViewHolder.fineView.setText("Fine : -NA-");}

        if (!"".equals(paymentRemarks)){
            paymentsViewHolder.paymentRemarksView.setText("" + paymentRemarks);}
        else {paymentsViewHolder.paymentRemarksView.setText("-NA-");}

        if (!"".equals(totalAmount)){
            paymentsViewHolder.totalAmountView.setText("" + totalAmount);}
        else {paymentsViewHolder.totalAmountView.setText("-NA-");}
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size; after the list changes the adapter still
        // needs a notify call to redraw.
        return payments.size();
    }

    /**
     * An inner class, so each holder also keeps a reference to its adapter.
     */
    public class PaymentDetailsViewHolder extends RecyclerView.ViewHolder {

        public TextView receiptNoView;
        public TextView dateView;
        public TextView altReceiptNoView;
        public TextView paymentModeView;
        public TextView remarkTypeView;
        public TextView paidTowardsView;
        public TextView feeView;
        public TextView discountView;
        public TextView fineView;
        public TextView paymentRemarksView;
        public TextView totalAmountView;


        public PaymentDetailsViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused on every bind; an id missing from the
            // layout leaves a null field and binding then throws.
            receiptNoView = itemView.findViewById(R.id.tvReceiptNo);
            dateView = itemView.findViewById(R.id.tvDate);
            altReceiptNoView = itemView.findViewById(R.id.tvAltRecieptNo);
            paymentModeView = itemView.findViewById(R.id.tvPaymentMode);
            remarkTypeView = itemView.findViewById(R.id.tvRemarkType);
            paidTowardsView = itemView.findViewById(R.id.tvPaidTowards);
            feeView = itemView.findViewById(R.id.tvFee);
            discountView = itemView.findViewById(R.id.tvDiscount);
            fineView = itemView.findViewById(R.id.tvFine);
            paymentRemarksView = itemView.findViewById(R.id.tvPaymentRemarks);
            totalAmountView = itemView.findViewById(R.id.tvTotalAmount);
        }
    }
}
