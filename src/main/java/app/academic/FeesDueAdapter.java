/*
 * Binds a list of FeeDue entries into RecyclerView rows, each showing a running serial number, the
 * fee name and the due amount, with alternating row backgrounds. Rows are inflated from
 * recyclerview_due_details through AppUtils.inflateView, and their text views are cached in
 * FeesDueViewHolder.
 */
package app.academic;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.alberex.sriveda.R;

import java.util.ArrayList;

public class FeesDueAdapter extends RecyclerView.Adapter {
    /**
     * Looks up the row's text views once, when the row is created, so binding does not search the
     * view tree again.
     */
    public class FeesDueViewHolder extends RecyclerView.ViewHolder {
        public TextView dueAmount;
        public TextView feeName;
        public TextView serialNumber;

        public FeesDueViewHolder(View view) {
            super(view);
            this.serialNumber = (TextView) view.findViewById(R.id.tvSno);
            this.feeName = (TextView) view.findViewById(R.id.tvFeeHeadName);
            TextView textView = (TextView) view.findViewById(R.id.tvTotalAmount);
            this.dueAmount = (TextView) view.findViewById(R.id.tvDueAmount);
        }
    }

    /**
     * The list passed in is held, not copied, so later changes the caller makes to it show up once
     * the adapter is notified or rebound.
     */
    public ArrayList<FeeDue> dueList;
    public Context context;

    public FeesDueAdapter(Context context, ArrayList<FeeDue> arrayList) {
        this.context = context;
        this.dueList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {

        // The row is inflated against the parent with attach false, as RecyclerView adds each row
        // itself.
        View view = AppUtils.inflateView(viewGroup, R.layout.recyclerview_due_details, viewGroup, false);
        return new FeesDueAdapter.FeesDueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FeesDueViewHolder holder = (FeesDueViewHolder) viewHolder;

        // Odd rows get white, even rows the lighter shade
        Boolean b = position % 2 == 1;

        int[] arr = new int[]{R.color.white, R.color.whiteLight1};

        // Position 0 gives false, index 1, whiteLight1; position 1 gives true, index 0, white; so
        // the first row has the lighter shade.
        int i2_zero_or_one = b ? 0 : 1;
        int numberated_color = arr[i2_zero_or_one];

        View new_view = holder.itemView;

        Resources resources = this.context.getResources();

        int get_color_from_resources = resources.getColor(numberated_color);
        new_view.setBackgroundColor(get_color_from_resources);

        String debug_1 = "FeesDueDetailsAdapter dueList.size() : "
                + this.dueList.size();

        FeeDue object_from_dueList = this.dueList.get(position);
        String text_1 = object_from_dueList.sno;

        String text_2 = object_from_dueList.feeName;

        StringBuilder text_3_builder = new StringBuilder().append("");
        // The same text is both parsed and shown, so a due of 1500.0 shows as "1500.0". A null due
        // becomes "null", and Double.parseDouble then throws NumberFormatException.
        String text_3_ = text_3_builder.append(object_from_dueList.due).toString();

        double double_due =
        Double.parseDouble(
                text_3_);

        Double.valueOf(double_due);

        FeesDueViewHolder feesDueViewHolder = (FeesDueViewHolder) viewHolder;
        // The serial shown is position + 1, not the field sno. After zero dues are filtered out,
        // rows number 1 to n with no gaps.
        feesDueViewHolder.serialNumber.setText(""
                + (position + 1));
        feesDueViewHolder.feeName.setText(text_2);
        feesDueViewHolder.dueAmount.setText(text_3_);


        new StringBuilder().append("FeesDueDetailsAdapter dueList.size() : ")
                .append(this.dueList.size())
                .toString();
        new StringBuilder().append("FeesDueDetailsAdapter SNo : ")
                .append(text_1)
                .toString();
        new StringBuilder().append("FeesDueDetailsAdapter FeeName : ")
                .append(text_2)
                .toString();
        new StringBuilder().append("FeesDueDetailsAdapter Due : ")
                .append(text_3_).toString();
    }

    @Override
    public int getItemCount() {
        return this.dueList.size();
    }


}
