/*
 * Lists the premium plans from the premium_plans array, one row per plan, and gives each row a
 * years spinner filled from premium_years and a months spinner filled from premium_months.
 * Selection changes go to PaymentYearSelectedListener and PaymentMonthSelectedListener. Each
 * listener gets the adapter, the row holder and the row position. Because the running figures are
 * fields of the activity rather than of a row, all rows share one set of them. The back icon and
 * the click layout only finish the activity.
 */
package com.alberex.sriveda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.academic.PaymentMonthSelectedListener;
import app.academic.PaymentYearSelectedListener;

/**
 * The premium plans, each with a years and a months spinner. The amount for the chosen period is
 * computed from the monthly fee; no payment is taken.
 */
public class IsPremiumActivityForPayments extends AppCompatActivity {
    /**
     * Running figures, written and read by PaymentYearSelectedListener and
     * PaymentMonthSelectedListener.
     */
    public int addYear, addMonth, yearPosition;
    public double feeAmount, totalAmount;
    public String totalAmountText = "";

    public RecyclerView planList;
    public ImageView backIcon;
    public LinearLayout clickLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_is_premium_payments);
        planList = (RecyclerView) findViewById(R.id.rvPremiumPlans);
        backIcon = (ImageView) findViewById(R.id.ivBackIcon);
        clickLayout = (LinearLayout) findViewById(R.id.llClick);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        planList.setLayoutManager(new LinearLayoutManager(this));
        // Plan names come from a string resource array, so the row count is that array's length; a
        // three-item array gives three rows.
        planList.setAdapter(new PaymentAdapter(getResources().getStringArray(R.array.premium_plans)));
    }

    public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {
        /**
         * The outer activity, used as the Context of the spinner adapters in onBindViewHolder.
         */
        public IsPremiumActivityForPayments payments = IsPremiumActivityForPayments.this;
        /**
         * The monthly fee, as text.
         */
        public String fee = getString(R.string.premium_monthly_fee);
        public String[] plans;

        public PaymentAdapter(String[] plans) {
            this.plans = plans;
        }

        @Override
        public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_premium_plan, parent, false);
            return new PaymentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PaymentViewHolder holder, int position) {
            holder.planName.setText(plans[position]);
            // Both spinner adapters and both listeners are built again on every bind, so a
            // recycled holder gets listeners that carry its new position instead of the position
            // it was first bound to.
            holder.yearSpinner.setAdapter(new ArrayAdapter<>(payments, android.R.layout.simple_spinner_dropdown_item,
                    getResources().getStringArray(R.array.premium_years)));
            holder.monthSpinner.setAdapter(new ArrayAdapter<>(payments, android.R.layout.simple_spinner_dropdown_item,
                    getResources().getStringArray(R.array.premium_months)));
            // The listeners receive this adapter, which exposes fee and payments to them, together
            // with the holder whose views they can reach.
            holder.yearSpinner.setOnItemSelectedListener(new PaymentYearSelectedListener(this, holder, position));
            holder.monthSpinner.setOnItemSelectedListener(new PaymentMonthSelectedListener(this, holder, position));
        }

        @Override
        public int getItemCount() {
            return plans.length;
        }

        /**
         * Holds the four views of one plan row; amountView is looked up here but never written by
         * the adapter itself.
         */
        public class PaymentViewHolder extends RecyclerView.ViewHolder {
            public TextView planName, amountView;
            public Spinner yearSpinner, monthSpinner;

            public PaymentViewHolder(View itemView) {
                super(itemView);
                planName = itemView.findViewById(R.id.tvPlanName);
                yearSpinner = itemView.findViewById(R.id.spnYears);
                monthSpinner = itemView.findViewById(R.id.spnMonths);
                amountView = itemView.findViewById(R.id.tvAmount);
            }
        }
    }
}
