/*
 * Handles the Retrofit reply for fee dues. It first clears the activity's dueItems and resets
 * totalDue. An empty list then shows only feeInfoText. Otherwise every due is summed into
 * totalDue, only the nonzero dues go into dueItems, and that list is handed to a new
 * FeesDueAdapter. After a response, either the info text or the total and list are visible, not
 * both.
 */
package app.academic;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alberex.sriveda.FeesDueDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the activity's due list and total from the response. A failed call closes the loader and
 * shows a message.
 */
public class FeesDueCallback implements Callback<List<FeeDue>> {

    public final FeesDueDetailsActivity activity;

    @Override
    public void onFailure(Call<List<FeeDue>> call, Throwable th) {
        this.activity.loader.dismiss();
        Toast.makeText(this.activity, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<List<FeeDue>> call, Response<List<FeeDue>> response) {

        // Clearing comes before the body is read, so an error reply also empties the earlier items
        // and total.
        this.activity.dueItems.clear();
        this.activity.totalDue = 0;
        List<FeeDue> dueList = response.body();
        // An error status gives no body; it is shown as no dues.
        if (dueList == null) {
            dueList = new ArrayList<>();
        }
           if (dueList.size() == 0) {
            this.activity.feeInfoText.setVisibility(View.VISIBLE);
            this.activity.totalDueText.setVisibility(View.GONE);
            this.activity.dueList.setVisibility(View.GONE);
            this.activity.loader.dismiss();
             new StringBuilder().append("dueList.size(): 0").append(dueList.size()).toString();
        } else {
            for (int i = 0; i < dueList.size(); i++) {
                String serialNumber = dueList.get(i).sno;
                String feeHeadName = dueList.get(i).feeName;
                String feeHeadTotal = new StringBuilder().append(dueList.get(i).total).toString();
                String feeHeadPaid = new StringBuilder().append(dueList.get(i).paid).toString();
                String feeHeadDis = new StringBuilder().append(dueList.get(i).discount).toString();
                String feeHeadDue = new StringBuilder().append(dueList.get(i).due).toString();
                // parseDouble needs numeric text; a null due has become "null" here and throws
                // NumberFormatException.
                Double dueD = Double.parseDouble(feeHeadDue);
                // totalDue was set to 0 above, so it sums this response's dues only.
                this.activity.totalDue += dueD;
                // Zero dues still add 0 to the total but get no row. For dues 500.0, 0.0 and
                // 250.5, totalDue is 750.5 and two rows appear, numbered 1 and 2 by the adapter.
                if (dueD.doubleValue() != 0.0d) {
                    // Each kept item is a new FeeDue built from the serial, the name and the
                    // parsed due; total, paid and discount are not carried over.
                    this.activity.dueItems.add(new FeeDue(serialNumber, feeHeadName, dueD));
                }

                new StringBuilder().append("SNo: ")
                        .append(serialNumber)
                        .append("FeeName: ")
                        .append(feeHeadName)
                        .append("Total: ")
                        .append(feeHeadTotal)
                        .append("Paid: ")
                        .append(feeHeadPaid)
                        .append ("Dis: ")
                        .append(feeHeadDis)
                        .append("Due: ")
                        .append (feeHeadDue)
                        .toString();
                new StringBuilder().append("Due: ").append(feeHeadDue).toString();
            }
            new StringBuilder().append("dueListWithout0.size(): ").append(this.activity.dueItems.size()).toString();
            this.activity.totalDueText.setText("Total Due : " + this.activity.totalDue);
            String jn = "totalDue : " +this.activity.totalDue;
            this.activity.dueList.setVisibility(View.VISIBLE);
            this.activity.dueList.setHasFixedSize(true);
            this.activity.dueList.setLayoutManager(new LinearLayoutManager(this.activity.getApplicationContext()));
            FeesDueDetailsActivity feesDueDetailsActivity = this.activity;
            // The adapter receives dueItems itself, so the next response's clear() empties the
            // same list it shows.
            FeesDueAdapter feesDueAdapter = new FeesDueAdapter(feesDueDetailsActivity.getApplicationContext(), this.activity.dueItems);
            this.activity.dueList.setAdapter(feesDueAdapter);
            this.activity.loader.dismiss();
            this.activity.feeInfoText.setVisibility(View.GONE);
            this.activity.totalDueText.setVisibility(View.VISIBLE);

        }
    }

    public FeesDueCallback(FeesDueDetailsActivity feesDueDetailsActivity) {
        this.activity = feesDueDetailsActivity;
    }

}
