/*
 * Opens FeesDueDetailsActivity from the fees screen for the enrolment given at construction,
 * passing its ID as the "EnrollId" string extra. FeesResponseCallback attaches a new one to the
 * due-details text each time an academic year is selected.
 */
package app.academic;

import android.content.Intent;

import app.util.AppUtils;

import com.alberex.sriveda.FeesDetailActivity;
import com.alberex.sriveda.FeesDueDetailsActivity;

public class FeesDueClickListener implements android.view.View.OnClickListener{
    public final FeesDetailActivity feesActivity;
    public final String enrollId;

    public FeesDueClickListener(FeesDetailActivity feesActivity, String enrollId) {
        this.feesActivity = feesActivity;
        this.enrollId = enrollId;
    }

    @Override
    public void onClick(android.view.View v) {
        Intent feesDueIntent = new Intent(feesActivity, FeesDueDetailsActivity.class);
        feesDueIntent.putExtra("EnrollId", AppUtils.newStringBuilder("").append(enrollId).toString());
        feesActivity.startActivity(feesDueIntent);
    }
}
