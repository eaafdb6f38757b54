/*
 * Fragment showing bank account details (account name, number, bank, branch and IFSC code) read
 * from static AppConfig fields when its view is created, with "-NA-" for any value that is null or
 * empty.
 */
package app.academic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alberex.sriveda.R;

public class OtherBankDetailsFragment extends Fragment {

    /**
     * Set in onCreateView and null until the view is first created.
     */
    public TextView accountNameView, accountNoView, bankNameView, branchNameView, ifscCodeView;

    public OtherBankDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, as Fragment views must be; the container attaches it
        // later.
        View view = inflater.inflate(R.layout.fragment_other_bank_details, container, false);;
        accountNameView = (TextView)view.findViewById(R.id.tvAccountName);
        accountNoView = (TextView)view.findViewById(R.id.tvAccountNo);
        bankNameView = (TextView)view.findViewById(R.id.tvBankName);
        branchNameView = (TextView)view.findViewById(R.id.tvBranchName);
        ifscCodeView = (TextView)view.findViewById(R.id.tvIFSCCode);

        // Values are read once per view creation, so later changes to AppConfig appear only when
        // the view is recreated. A value made only of spaces is not empty and is shown as it is.
        if (AppConfig.accountName != null && !AppConfig.accountName.equalsIgnoreCase("")){
            accountNameView.setText(AppConfig.accountName);
        } else {
            accountNameView.setText("-NA-");
        }
        if (AppConfig.accountNo != null && !AppConfig.accountNo.equalsIgnoreCase("")){
            accountNoView.setText(AppConfig.accountNo);
        } else {
            accountNoView.setText("-NA-");
        }
        if (AppConfig.bankName != null && !AppConfig.bankName.equalsIgnoreCase("")){
            bankNameView.setText(AppConfig.bankName);
        } else {
            bankNameView.setText("-NA-");
        }
        if (AppConfig.branchName != null && !AppConfig.branchName.equalsIgnoreCase("")){
            branchNameView.setText(AppConfig.branchName);
        } else {
            branchNameView.setText("-NA-");
        }
        if (AppConfig.ifscCode != null && !AppConfig.ifscCode.equalsIgnoreCase("")){
            ifscCodeView.setText(AppConfig.ifscCode);
        } else {
            ifscCodeView.setText("-NA-");
        }
        return view;
    }
}
