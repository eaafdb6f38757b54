/*
 * Fragment showing the parents' details (father's name, a mobile number, father's occupation,
 * mother's name, mother's mobile number and mother's occupation) from static AppConfig fields.
 * Each TextView is filled when the view is created, with "-NA-" where a value is null or empty.
 */
package app.academic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import com.alberex.sriveda.R;

public class ParentsDetailsFragment extends Fragment {

    /**
     * References to the inflated views, set in onCreateView and replaced each time the view is
     * recreated.
     */
    public TextView fatherNameView, mobileNoView, fatherOccupationView, motherNameView, motherMobileNoView, motherOccupationView;

    public ParentsDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(R.layout.fragment_parents_details,container,false);
        fatherNameView = (TextView)view.findViewById(R.id.tvFatherName);
        mobileNoView = (TextView)view.findViewById(R.id.tvMobileNo);
        fatherOccupationView = (TextView)view.findViewById(R.id.tvFatherOccupation);
        motherNameView = (TextView)view.findViewById(R.id.tvMotherName);
        motherMobileNoView = (TextView)view.findViewById(R.id.tvMotherMobileNo);
        motherOccupationView = (TextView)view.findViewById(R.id.tvMotherOccupation);

        // A null or zero-length value shows "-NA-"; a value of only spaces is not caught and shows
        // as blank text.
        if (AppConfig.fatherName != null && !AppConfig.fatherName.equalsIgnoreCase("")){
            fatherNameView.setText(AppUtils.newStringBuilder("").append(AppConfig.fatherName).toString());
        } else {
            fatherNameView.setText("-NA-");
        }
        if (AppConfig.mobile != null && !AppConfig.mobile.equalsIgnoreCase("")){
            mobileNoView.setText(AppUtils.newStringBuilder("").append(AppConfig.mobile).toString());
        } else {
            mobileNoView.setText("-NA-");
        }
        if (AppConfig.fatherOccupation != null && !AppConfig.fatherOccupation.equalsIgnoreCase("")){
            fatherOccupationView.setText(AppUtils.newStringBuilder("").append(AppConfig.fatherOccupation).toString());
        } else {
            fatherOccupationView.setText("-NA-");
        }
        if (AppConfig.motherName != null && !AppConfig.motherName.equalsIgnoreCase("")){
            motherNameView.setText(AppUtils.newStringBuilder("").append(AppConfig.motherName).toString());
        } else {
            motherNameView.setText("-NA-");
        }
        if (AppConfig.motherMobileNo != null && !AppConfig.motherMobileNo.equalsIgnoreCase("")){
            motherMobileNoView.setText(AppUtils.newStringBuilder("").append(AppConfig.motherMobileNo).toString());
        } else {
            motherMobileNoView.setText("-NA-");
        }
        if (AppConfig.motherOccupation != null && !AppConfig.motherOccupation.equalsIgnoreCase("")){
            motherOccupationView.setText(AppUtils.newStringBuilder("").append(AppConfig.motherOccupation).toString());
        } else {
            motherOccupationView.setText("-NA-");
        }

        // All six texts are set before return. AppConfig is read only here, so later changes
        // appear only after the view is recreated.
        return view;
    }
}
