/*
 * Fragment that shows the student's personal details held in AppConfig static fields. onCreateView
 * inflates the profile layout, looks up thirteen TextViews and fills each from its AppConfig
 * value, writing "-NA-" when the value is null or empty. Values are read only when the view is
 * created, so later changes in AppConfig appear after the view is rebuilt.
 */
package app.academic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alberex.sriveda.R;

public class StudentProfileFragment extends Fragment {
    /**
     * These views are set in onCreateView and stay null until it has run.
     */
    public TextView admissionNoView,adharNoView,classGroupView,dobView,admissionDateView,bloodGroupView,addressView,mobileNoView,emailIdView,studentIdView;
    public TextView motherTongueView,identityMark1View,identityMark2View;

    // Creates the fragment's view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with the container and false takes its layout parameters while leaving
        // attachment to the fragment manager.
        View v = inflater.inflate(R.layout.fragment_student_personel_profile, container, false);


        // Each id must exist in fragment_student_personel_profile; a missing one leaves the field
        // null and the matching setText throws.
        studentIdView =  v.findViewById(R.id.tvStudentId);
        admissionNoView =  v.findViewById(R.id.tvAddmisionNo);
        adharNoView =  v.findViewById(R.id.tvAdharNo);
        classGroupView =  v.findViewById(R.id.tvClassGroup);
        admissionDateView =  v.findViewById(R.id.tvAdmissionDate);
        dobView =  v.findViewById(R.id.tvDOB);
        bloodGroupView =  v.findViewById(R.id.tvBloodGroup);
        addressView =  v.findViewById(R.id.tvAddress);
        mobileNoView =  v.findViewById(R.id.tvMobileNo);
        emailIdView =  v.findViewById(R.id.tvEmailId);
        motherTongueView =  v.findViewById(R.id.tvMotherTounge);
        identityMark1View =  v.findViewById(R.id.tvIdentityMark1);
        identityMark2View =  v.findViewById(R.id.tvIdentityMark2);

        // Every check has the same shape: a null value is caught first, and equalsIgnoreCase("")
        // matches only the empty string, so a value made of spaces is shown as it is instead of
        // "-NA-".
        if (AppConfig.admissionNo != null && !AppConfig.admissionNo.equalsIgnoreCase("")){
            admissionNoView.setText("" + AppConfig.admissionNo);
        }
        else
        {
            admissionNoView.setText("-NA-");
        }
        if (AppConfig.studentId != null && !AppConfig.studentId.equalsIgnoreCase("")){
            studentIdView.setText("" + AppConfig.studentId);
        }
        else
        {
            studentIdView.setText("-NA-");
        }
        if (AppConfig.admissionDate != null && !AppConfig.admissionDate.equalsIgnoreCase("")){
            admissionDateView.setText("" + AppConfig.admissionDate);
        }
        else
        {
            admissionDateView.setText("-NA-");
        }

        if (AppConfig.aadharNumber != null && !AppConfig.aadharNumber.equalsIgnoreCase(""))
        {
            adharNoView.setText("" + AppConfig.aadharNumber);
        }
        else
        {
            adharNoView.setText("-NA-");
        }

        // AppConfig.course fills the class-group view; this if has no braces, so only the setText
        // belongs to it.
        if (AppConfig.course != null && !AppConfig.course.equalsIgnoreCase(""))
            classGroupView.setText("" + AppConfig.course);
        else
        {
            classGroupView.setText("-NA-");
        }

        if (AppConfig.studentDob != null && !AppConfig.studentDob.equalsIgnoreCase("")){
            dobView.setText("" + AppConfig.studentDob);
        }
        else
        {
            dobView.setText("-NA-");
        }
        if (AppConfig.bloodGroup != null && !AppConfig.bloodGroup.equalsIgnoreCase("")){
            bloodGroupView.setText("" + AppConfig.bloodGroup);
        }
        else
        {
            bloodGroupView.setText("-NA-");
        }
        // studentAddress, mobile and email fill the address, mobile and email views in turn, each
        // with the same fallback.
        if (AppConfig.studentAddress != null && !AppConfig.studentAddress.equalsIgnoreCase("")){
            addressView.setText("" + AppConfig.studentAddress);
        }
        else
        {
            addressView.setText("-NA-");
        }
        if (AppConfig.mobile != null && !AppConfig.mobile.equalsIgnoreCase("")){
            mobileNoView.setText("" + AppConfig.mobile);
        }
        else
        {
            mobileNoView.setText("-NA-");
        }
        if (AppConfig.email != null && !AppConfig.email.equalsIgnoreCase("")){
            emailIdView.setText("" + AppConfig.email);
        }
        else
        {
            emailIdView.setText("-NA-");
        }
        if (AppConfig.motherTongue != null && !AppConfig.motherTongue.equalsIgnoreCase(""))
        {
            motherTongueView.setText("" + AppConfig.motherTongue);
        }
        else
        {
            motherTongueView.setText("-NA-");
        }
        // Both identity marks are checked on their own, so one may show a value while the other
        // shows "-NA-".
        if (AppConfig.identityMark1 != null && !AppConfig.identityMark1.equalsIgnoreCase(""))
        {
            identityMark1View.setText("" + AppConfig.identityMark1);
        }
        else
        {
            identityMark1View.setText("-NA-");
        }
        if (AppConfig.identityMark2 != null && !AppConfig.identityMark2.equalsIgnoreCase(""))
        {
            identityMark2View.setText("" + AppConfig.identityMark2);
        }
        else
        {
            identityMark2View.setText("-NA-");
        }



        // The filled view is returned for the fragment to display; nothing here updates it
        // afterwards.
        return v;
    }

}
