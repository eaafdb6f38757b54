/*
 * Handles the fee-summary response for the fees screen. It walks the per-year FeeDetail records
 * once, storing each one into shared fields of FeesDetailActivity, summing dues and filling the
 * header totals from the default year. It then fills the academic-year spinner, preselects the
 * default year and installs a selection listener. On each choice that listener rescans the same
 * list and refreshes the totals, pie chart, fee-wise dues and the payment and due links through
 * FeesPaymentClickListener and FeesDueClickListener. Here the loader is dismissed only on a null
 * body, an empty list, a year without total fees, or a failed call.
 */
package app.academic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.util.AppUtils;

import com.alberex.sriveda.FeesDetailActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeesResponseCallback implements Callback<List<FeeDetail>>{
    public final FeesDetailActivity activity;

    public FeesResponseCallback(FeesDetailActivity feesDetailActivity) {
        this.activity = feesDetailActivity;
    }

    @Override
    public void onResponse(Call<List<FeeDetail>> call, Response<List<FeeDetail>> response) {
        // An error status (no body) and an empty list show the not-available text; the empty
        // list takes the else branch at the end.
        if (response.body() == null) {
            activity.feesInfoNotAvailableText.setVisibility(View.VISIBLE);
            activity.loader.dismiss();
            return;
        }
        // The list is final so the spinner listener below can read it after this method returns;
        // every later selection rescans these same records.
        final List<FeeDetail> feeDetails = response.body();
        String feeGroup = AppUtils.newStringBuilder("response.body(): ").append(response.body().size()).toString();
        int size = feeDetails.size();
        if (size != 0){
            String currentYear = null;
            for (int i = 0; i < feeDetails.size(); i++) {
                // Each pass loads one record into the activity's fields, which stay set after the
                // loop: counter ends as the last record's enrollId and emptyText as its
                // academicYear.
                FeesDetailActivity.counter = feeDetails.get(i).enrollId;
                activity.emptyText = feeDetails.get(i).academicYear;
                // A null due counts as 0, so no year's due is summed twice. Other null amounts leave
                // the field as it was; the record added below then repeats the previous year's figure.
                if (feeDetails.get(i).totalFees != null){
                    activity.totalFees = feeDetails.get(i).totalFees;
                } else {
                    String totalFees = AppUtils.newStringBuilder("Total Fees Value is null: ").append(activity.totalFees).toString();
                }
                // From here the field names and values differ: totalDue receives paid, totalPaid
                // receives discount and totalDiscount receives due, and the text views below pair
                // them back up.
                if (feeDetails.get(i).paid != null){
                    activity.totalDue = feeDetails.get(i).paid;
                } else {
                    String totalDue = AppUtils.newStringBuilder("Paid Value is null: ").append(activity.totalDue).toString();
                }
                if (feeDetails.get(i).discount != null){
                    activity.totalPaid = feeDetails.get(i).discount;
                } else {
                    String totalPaid = AppUtils.newStringBuilder("Paid Value is null: ").append(activity.totalPaid).toString();
                }
                if (feeDetails.get(i).due != null){
                    activity.totalDiscount = feeDetails.get(i).due;
                } else {
                    String totalDiscount = AppUtils.newStringBuilder("DUE Value is null: ").append(activity.totalDiscount).toString();
                    activity.totalDiscount = 0d;
                }
                // The record's defaultYear decides both whether its due joins previousDue and
                // whether its figures fill the header texts.
                activity.hasData = feeDetails.get(i).defaultYear;

                String enrollId = AppUtils.newStringBuilder("EnrollId: ").append(FeesDetailActivity.counter).toString();
                String academicId = AppUtils.appendTwo(new StringBuilder().append("AcademicYear: "), activity.emptyText, "TotalFee: ").append(activity.totalFees).toString();
                String paid = "Paid: "+ activity.totalDue;
                String discount = "Discount: "+ activity.totalPaid;
                String due = "Due: "+ activity.totalDiscount;
                String defaultYear = "DefaultYear: " + activity.hasData;

                activity.feeDuesB.add(new FeeDetail(FeesDetailActivity.counter, activity.emptyText, activity.totalFees, activity.totalDue, activity.totalPaid, activity.totalDiscount, activity.hasData));

                // Example: 2022-23 with due 500 (not default), then 2023-24 with due 300
                // (default), adds 500 to previousDue and 800 to overallDue. Both sums add onto
                // whatever the activity already held; nothing here resets them.
                if (!activity.hasData){
                    activity.previousDue += activity.totalDiscount;

                    String due1 = AppUtils.newStringBuilder("previousYearDue(i) false(i): ").append(activity.previousDue).toString();
                }
                activity.overallDue += activity.totalDiscount;
                String overall = AppUtils.newStringBuilder("overAllDue(i) : ").append(activity.overallDue).toString();

                // Only a default-year record writes the four totals. If several are marked
                // default, the last one's year and figures remain; with none, the texts keep their
                // earlier content and currentYear stays null.
                if (activity.hasData){
                    currentYear = activity.emptyText;
                    activity.totalFeesText.setText(AppUtils.newStringBuilder("").append(activity.totalFees).toString());
                    activity.totalPaidText.setText(AppUtils.newStringBuilder("").append(activity.totalDue).toString());
                    activity.totalDueText.setText(AppUtils.newStringBuilder("").append(activity.totalDiscount).toString());
                    activity.totalDiscountText.setText(AppUtils.newStringBuilder("").append(activity.totalPaid).toString());
                }
                // One spinner entry per record, in response order, so a repeated year appears more
                // than once; the list is appended to, not cleared.
                activity.academicYearList.add(new FeeDetail(activity.emptyText));
            }

            activity.previousDueText.setText(AppUtils.newStringBuilder("").append(activity.previousDue).toString());
            activity.overallDueText.setText(AppUtils.newStringBuilder("").append(activity.overallDue).toString());

            String previousYearDue = "previousYearDue false: "+ activity.previousDue;
            String overallDue = "overAllDue : "+ activity.overallDue;

            // The spinner shows plain year strings, and the listener below matches records against
            // code[position] by text, not by index.
            final String[] code = new String[activity.academicYearList.size()];
            for (int i = 0; i < activity.academicYearList.size(); i++) {
                code[i] = activity.academicYearList.get(i).academicYear;
                String codes = AppUtils.newStringBuilder("code[i]: ").append(code[i]).toString();
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, code);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.academicYearSpinner.setAdapter(spinnerArrayAdapter);

            // The default year is preselected wherever it comes in the response; the first entry
            // with that year's text is picked.
            if (currentYear != null) {
                String acYearSetsel = AppUtils.newStringBuilder("AcademicYear setSelection Default true: ").append(activity.hasData).toString();
                // A match always exists, since currentYear was added to academicYearList in the
                // same pass.
                for (int j = 0; j < activity.academicYearSpinner.getCount(); j++) {
                    if (activity.academicYearSpinner.getItemAtPosition(j).toString().equals(currentYear)){
                        activity.academicYearSpinner.setSelection(j);
                        String academic = "AcademicYear setSelection Default true: "+ activity.emptyText;
                        break;
                    }
                }
            }

            // Each selection rescans every record and updates the screen for those whose year text
            // equals the chosen one. With duplicate years, every match runs the update, the last
            // one stays shown, and loadFeeWiseDues is called once per match.
            activity.academicYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Scratch values for the record being scanned: the four amounts are reset to 0.0
                // at each selection, and the rest are overwritten per record.
                Double totalFees, paid,discount,due;
                int enrollId;
                String academicYear;
                boolean defaultYear;

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    totalFees = 0.0;
                    paid = 0.0;
                    discount = 0.0;
                    due = 0.0;

                    String feeDetailsSize = AppUtils.newStringBuilder("academicYearFeesData.size(): ").append(feeDetails.size()).toString();

                    for (int j = 0; j < feeDetails.size(); j++) {
                        enrollId = feeDetails.get(j).enrollId;
                        academicYear = feeDetails.get(j).academicYear;
                        // This checks the record, not its totalFees, so a null totalFees is copied
                        // as null and then decides the branch at the match below.
                        if(feeDetails.get(j) != null){
                            totalFees = feeDetails.get(j).totalFees;
                        } else {
                            String totalFees1null = "TotalFees1 null: "+ totalFees;
                        }
                        // Unlike the first pass, a null paid, discount or due becomes 0.0 here, so
                        // the texts and pie chart never get a null amount from this loop.
                        if(feeDetails.get(j).paid != null){
                            paid = feeDetails.get(j).paid;
                        } else {
                            String paid1null = "Paid1 null: "+ paid;
                            paid = 0.0;
                        }
                        if(feeDetails.get(j).discount != null){
                            discount = feeDetails.get(j).discount;
                        } else {
                            String discount1null = "Discount1 null: "+ discount;
                            discount = 0.0;
                        }
                        if(feeDetails.get(j).due != null){
                            due = feeDetails.get(j).due;
                        } else {
                            String due1null = "Due1 null: "+ due;
                            due = 0.0;
                        }
                        defaultYear = feeDetails.get(j).defaultYear;

                        String enrollId1 = "EnrollId1 : " + enrollId;
                        String academicYear1 = "AcademicYear1: " + academicYear;
                        String totalFee1 = "TotalFee1: " + totalFees;
                        String paid1 = "Paid1: " + paid;
                        String discount1 = "Discount1: " + discount;
                        String due1 = "Due1: " + due;
                        String defaultYear1 = "DefaultYear1: " + defaultYear;

                        if (code[position].equals(academicYear)){

                            String codes = AppUtils.newStringBuilder("code[position]: ").append(code[position]).toString();
                            String codes1 = "AcademicYear1 : " + academicYear;

                            // A year with total fees shows the pie chart and loads its fee-wise
                            // dues for that enrolment ID. A null total hides the chart and the
                            // fee-wise list, shows "0.0" and the not-available texts, and closes
                            // the loader.
                            if (totalFees != null) {
                                activity.pieChart.setVisibility(View.VISIBLE);

                                activity.totalFeesText.setText(""+totalFees);
                                activity.totalPaidText.setText(""+paid);
                                activity.totalDueText.setText(""+due);
                                activity.totalDiscountText.setText(""+discount);

                                // The links are rebound on every match, so payment and due details
                                // open for the enrolment of the year last shown.
                                String enroll  = AppUtils.concatInt("", enrollId);
                                FeesPaymentClickListener listener = new FeesPaymentClickListener(activity, enroll);
                                activity.paymentsDetailsText.setOnClickListener(listener);

                                FeesDueClickListener dueClickListener = new FeesDueClickListener(activity,enroll);
                                activity.dueDetailsText.setOnClickListener(dueClickListener);

                                activity.feesInfoLabel.setText("Complete Fees Information ( "+academicYear+" )");
                                activity.feesInformationText.setVisibility(View.GONE);
                                String students = ""+ enrollId;
                                String enrollId3 = "enrollId: "+ students;

                                activity.loadFeeWiseDues(students);
                                activity.feesInfoNotAvailableText.setVisibility(View.GONE);

                                String totalFees1 = "TotalFee1: "+ totalFees;
                                String paid2 = "Paid1: "+ paid;
                                String due2 = "Due1: "+ due;
                                String discount2 = "Discount1: "+ discount;

                                // Arguments go in the order paid, due, discount.
                                activity.updatePieChart((paid),(due),(discount));

                            } else {
                                activity.pieChart.setVisibility(View.GONE);

                                activity.totalFeesText.setText("0.0");
                                activity.totalPaidText.setText(""+paid);
                                activity.totalDueText.setText(""+due);
                                activity.totalDiscountText.setText(""+discount);

                                String enroll  = AppUtils.concatInt("", enrollId);
                                FeesPaymentClickListener listener = new FeesPaymentClickListener(activity, enroll);
                                activity.paymentsDetailsText.setOnClickListener(listener);

                                FeesDueClickListener dueClickListener = new FeesDueClickListener(activity,enroll);
                                activity.dueDetailsText.setOnClickListener(dueClickListener);

                                activity.updatePieChart((paid),(due),(discount));

                                activity.feeWiseDuesList.setVisibility(View.GONE);

                                activity.feesInfoLabel.setText("Complete Fees Information ( "+academicYear+" )");
                                activity.feesInformationText.setVisibility(View.VISIBLE);
                                activity.feesInfoNotAvailableText.setVisibility(View.VISIBLE);
                                activity.loader.dismiss();
                            }
                        }
                    }
                    // The chosen year's text is toasted on every selection, even when no record
                    // matched.
                    Toast.makeText(activity.getApplicationContext(), code[position], Toast.LENGTH_LONG).show();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Reached only for a non-empty list, so the not-available text is hidden even when no
            // record was a default year.
            activity.feesInfoNotAvailableText.setVisibility(View.GONE);

        } else {
            activity.feesInfoNotAvailableText.setVisibility(View.VISIBLE);
            activity.loader.dismiss();
        }
    }

    /**
     * A failed call closes the loader and shows a message; the other views keep what they showed.
     */
    @Override
    public void onFailure(Call<List<FeeDetail>> call, Throwable t) {
        String message = AppUtils.newStringBuilder("Error: ").append(t.getMessage()).toString();
        activity.loader.dismiss();
        Toast.makeText(activity, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
    }
}
