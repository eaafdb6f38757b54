/*
 * Opens FeesPaymentDetailsActivity from the fees screen with the enrolment ID as the "EnrollId"
 * extra. FeesResponseCallback attaches a fresh one to the payment-details text on each year
 * selection, so the link follows the chosen year.
 */
package app.academic;

import android.content.Intent;

import com.alberex.sriveda.FeesDetailActivity;
import com.alberex.sriveda.FeesPaymentDetailsActivity;

public class FeesPaymentClickListener implements android.view.View.OnClickListener{
    public final FeesDetailActivity fees;
    public final String enroll;

    public FeesPaymentClickListener(FeesDetailActivity fees, String enroll) {
        this.fees = fees;
        this.enroll = enroll;
    }

    @Override
    public void onClick(android.view.View v) {
        Intent feesPaymentIntent = new Intent(fees, FeesPaymentDetailsActivity.class);
        feesPaymentIntent.putExtra("EnrollId", enroll);
        fees.startActivity(feesPaymentIntent);
    }
}
