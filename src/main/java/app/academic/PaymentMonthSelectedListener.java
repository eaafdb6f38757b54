/*
 * Recomputes a payment row's amount when its month spinner changes. The month charge is the
 * selected position times the adapter's fee. The total combines it with the year charge that the
 * year listener left in the same owner.payments object, which every row of the adapter shares. The
 * result is written to the row's amount text.
 */
package app.academic;

import android.view.View;
import android.widget.AdapterView;

import com.alberex.sriveda.IsPremiumActivityForPayments;

public class PaymentMonthSelectedListener implements AdapterView.OnItemSelectedListener {
    public final IsPremiumActivityForPayments.PaymentAdapter owner;
    public final IsPremiumActivityForPayments.PaymentAdapter.PaymentViewHolder holder;
    public final int position;

    public PaymentMonthSelectedListener(IsPremiumActivityForPayments.PaymentAdapter paymentAdapter,
            IsPremiumActivityForPayments.PaymentAdapter.PaymentViewHolder holder, int position) {
        owner = paymentAdapter;
        this.holder = holder;
        this.position = position;

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        owner.payments.totalAmount = 0;
        owner.payments.addMonth = 0;
        owner.payments.addMonth += pos;
        // Example: fee "250.5" and position 3 give 3 × 250.5 = 751.5, which the int cast truncates
        // to 751. The fee string must parse as a double, or NumberFormatException is thrown.
        owner.payments.feeAmount = Double.parseDouble(owner.fee);
        owner.payments.addMonth = (int) (owner.payments.addMonth * owner.payments.feeAmount);
        // Reads both spinners' current items. getSelectedItem returns null when a spinner has no
        // selection, and toString then throws.
        String spnYearText = holder.yearSpinner.getSelectedItem().toString();
        String spnMonthText = holder.monthSpinner.getSelectedItem().toString();
        // The branches go by the spinner texts, compared ignoring case. A year with "0 months"
        // zeroes the month charge, "0 Years" with months zeroes the year charge, both set adds the
        // two charges, and neither gives 0. PaymentYearSelectedListener applies the same four
        // cases.
        if ((!spnYearText.equalsIgnoreCase("0 Years")) && (spnMonthText.equalsIgnoreCase("0 months"))) {
            owner.payments.addMonth = 0;
            owner.payments.totalAmount = ((double) owner.payments.addYear + owner.payments.addMonth);
            holder.amountView.setText("Amount : " + owner.payments.totalAmount);
        } else if ((spnYearText.equalsIgnoreCase("0 Years")) && (!spnMonthText.equalsIgnoreCase("0 months"))) {
            owner.payments.addYear = 0;
            owner.payments.totalAmount = ((double) owner.payments.addYear + owner.payments.addMonth);
            holder.amountView.setText("Amount : " + owner.payments.totalAmount);
        } else if ((!spnYearText.equalsIgnoreCase("0 Years")) && (!spnMonthText.equalsIgnoreCase("0 months"))) {
            owner.payments.totalAmount = ((double) owner.payments.addYear + owner.payments.addMonth);
            holder.amountView.setText("Amount : " + owner.payments.totalAmount);
        } else if ((spnYearText.equalsIgnoreCase("0 Years")) && (spnMonthText.equalsIgnoreCase("0 months"))) {
            owner.payments.addYear = 0;
            owner.payments.addMonth = 0;
            owner.payments.totalAmount = ((double) owner.payments.addYear + owner.payments.addMonth);
            holder.amountView.setText("Amount : " + owner.payments.totalAmount);
        }


        String positionText = "Position : " + pos;
        String addYearText = "addYear : " + owner.payments.addYear;
        String addMonthText = "addMonth : " + owner.payments.addMonth;
        String totalAmountLog = "TotalAmount : " + owner.payments.totalAmount;
        String positionLog = "RecycleView Position : " + position;
        String yearLog = "spnYearText : " + spnYearText;
        String monthLog = "spnMonthText : " + spnMonthText + "yearPosition : " + owner.payments.yearPosition;
        String totalAmountTextLog = "TotalAmountText : " + owner.payments.totalAmountText;

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
