/*
 * Recomputes a payment row's amount when its year spinner changes, in the same way as the month
 * listener. The year charge is twelve months of fee per selected year, kept with the chosen
 * position in the shared owner.payments. It is combined with the month charge that the month
 * listener left there.
 */
package app.academic;

import android.view.View;
import android.widget.AdapterView;

import com.alberex.sriveda.IsPremiumActivityForPayments;

public class PaymentYearSelectedListener implements AdapterView.OnItemSelectedListener {
    public final IsPremiumActivityForPayments.PaymentAdapter owner;
    public final IsPremiumActivityForPayments.PaymentAdapter.PaymentViewHolder holder;
    public final int position;

    public PaymentYearSelectedListener(IsPremiumActivityForPayments.PaymentAdapter paymentAdapter,
            IsPremiumActivityForPayments.PaymentAdapter.PaymentViewHolder holder, int position) {
        owner = paymentAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // totalAmount is reset first so that every branch writes a fresh total. The month charge
        // is left as the month listener set it.
        owner.payments.totalAmount = 0;
        owner.payments.addYear = 0;
        owner.payments.addYear += 12;
        owner.payments.yearPosition = i;
        owner.payments.feeAmount = Double.parseDouble(owner.fee);
        // Example: fee "250.5" and position 2 give 12 × 250.5 × 2 = 6012.0, stored as 6012. A
        // fractional product loses its fraction to the int cast.
        owner.payments.addYear = (int) (owner.payments.addYear * owner.payments.feeAmount * i);
        String spnYearText = holder.yearSpinner.getSelectedItem().toString();
        // The month spinner's current text is needed too. With no selection, getSelectedItem
        // returns null and toString throws.
        String spnMonthText = holder.monthSpinner.getSelectedItem().toString();
        // The four cases are keyed on the two spinner texts, not on i. A spinner reading "0 Years"
        // or "0 months" zeroes its stored charge, and the amount shown is the sum of the two
        // charges.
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

        String addYearText = "addYear : " + owner.payments.addYear;
        String addMonthText = "addMonth : " + owner.payments.addMonth;
        String totalAmountLog = "TotalAmount : " + owner.payments.totalAmount;
        String yearLog = "spnYearText : " + spnYearText;
        String monthLog = "spnMonthText : " + spnMonthText;
        String positionLog = "RecycleView Position : " + position;
        String totalAmountTextLog = "TotalAmountText : " + owner.payments.totalAmountText;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
