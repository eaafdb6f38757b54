/*
 * Handles the school-details reply for the home screen. With no branches, or an error reply, it
 * opens LoginActivity. Otherwise it walks every branch record and puts the short organisation name
 * into schoolNameText. Data reaches the callback only through Retrofit's response body, and the
 * HomeActivity it holds supplies the loading dialog, the name view and the context for navigation
 * and toasts.
 */
package app.academic;

import android.content.Intent;
import android.widget.Toast;

import com.alberex.sriveda.HomeActivity;
import com.alberex.sriveda.LoginActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolAddressCallback implements Callback<List<Branch>> {
    public final HomeActivity activity;
    /**
     * Keeps the home activity so the callback can update its views and its dialog.
     */
    public SchoolAddressCallback(HomeActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(Call<List<Branch>> call, Response<List<Branch>> response) {
        List<Branch> schoolCompleteAddressList = response.body();
        // A null body (Retrofit gives null for a non-2xx response) or an empty list sends the user
        // to LoginActivity. The loading dialog is dismissed on this path and on failure.
        if (schoolCompleteAddressList==null || schoolCompleteAddressList.size()==0){
            // This path starts LoginActivity without finishing the home activity.
            activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
            activity.loadingDialog.dismiss();
        } else {
            String listSizeText = "schoolCompleteAddressList : " + schoolCompleteAddressList.size();
            // Each record's fields are turned into strings with "" +, which turns a null field
            // into the text "null". Only orgShortName reaches a view.
            for (int i = 0; i < schoolCompleteAddressList.size(); i++) {
                String cid = "" + schoolCompleteAddressList.get(i).cid;
                String organisationName = "" + schoolCompleteAddressList.get(i).organisationName;
                String orgShortName = "" + schoolCompleteAddressList.get(i).orgShortName;
                String slogan = "" + schoolCompleteAddressList.get(i).slogan;
                String address = "" + schoolCompleteAddressList.get(i).address;
                String area = "" + schoolCompleteAddressList.get(i).area;
                String city = "" + schoolCompleteAddressList.get(i).city;
                String district = "" + schoolCompleteAddressList.get(i).district;
                String state = "" + schoolCompleteAddressList.get(i).state;
                String country = "" + schoolCompleteAddressList.get(i).country;
                String pinCode = "" + schoolCompleteAddressList.get(i).pinCode;
                String emailId = "" + schoolCompleteAddressList.get(i).emailId;
                String phoneNo = "" + schoolCompleteAddressList.get(i).phoneNo;
                String fax = "" + schoolCompleteAddressList.get(i).fax;
                String websiteUrl = "" + schoolCompleteAddressList.get(i).websiteUrl;
                String director = "" + schoolCompleteAddressList.get(i).director;
                String directorPhoneNo = "" + schoolCompleteAddressList.get(i).directorPhoneNo;
                // With several branches each pass overwrites this text, so the screen shows the
                // last record's short name.
                activity.schoolNameText.setText(orgShortName);

                String cidText = "CID : " + cid;
                String detailsText = "OrganisationName : " + organisationName + "OrgShortName : " + orgShortName + "Slogan : " + slogan + "Address : " + address
                        + "Area : " + area + "City : " + city + "District : " + district + "State : " + state + "Country : " + country
                        + "PinCode : " + pinCode+"EmailId : " + emailId+"PhoneNo : " + phoneNo+"Fax : " + fax+"WebsiteUrl : " + websiteUrl
                        +"Director : " + director;
                String directorPhoneText = "DirectorPhoneNo : " + directorPhoneNo;
            }
        }
    }

    /**
     * A failure closes the loading dialog and shows a message, with no navigation.
     */
    @Override
    public void onFailure(Call<List<Branch>> call, Throwable t) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
    }
}
