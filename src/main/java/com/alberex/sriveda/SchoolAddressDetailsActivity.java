/*
 * Shows the contact details of one branch. onCreate inflates the layout and wires both the back
 * icon and the click layout to finish the screen. It then shows the shared loader, builds a
 * Retrofit client on AppConfig.baseUrl with an extra OkHttp interceptor, and asks
 * SchoolApi.bindBranchDetails for a branch list using AppConfig.token and AppConfig.cid. The
 * answer arrives asynchronously: onResponse fills the texts from the first branch, and both
 * onResponse and onFailure dismiss the loader.
 */
package com.alberex.sriveda;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import api.SchoolApi;

import app.academic.AppConfig;
import app.academic.Branch;
import app.academic.ProgressDialogHelper;
import app.academic.SchoolAddressAuthInterceptor;

import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Contact details of the signed-in student's branch.
 */
public class SchoolAddressDetailsActivity extends AppCompatActivity {
    public TextView schoolNameText, addressText, phoneText, emailText, websiteText;
    public ImageView backIcon;
    public LinearLayout clickLayout;
    /**
     * Held in a field so that the callbacks below dismiss the same helper that onCreate shows.
     */
    public ProgressDialogHelper loader = ProgressDialogHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_address_details);
        schoolNameText = (TextView) findViewById(R.id.tvSchoolName);
        addressText = (TextView) findViewById(R.id.tvAddress);
        phoneText = (TextView) findViewById(R.id.tvPhoneNo);
        emailText = (TextView) findViewById(R.id.tvEmailId);
        websiteText = (TextView) findViewById(R.id.tvWebsite);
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

        // Shown before the request is queued; only the two callbacks close it, so a completed call
        // ends with it dismissed whether it succeeded or failed.
        loader.show(this);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // The interceptor gets this activity and runs on every request made through this client.
        httpClientBuilder.addInterceptor(new SchoolAddressAuthInterceptor(this));
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClientBuilder.build())
                .build();
        SchoolApi schoolApi = retrofit.create(SchoolApi.class);
        // The token goes in as an explicit header argument with a "Bearer " prefix, and the branch
        // is chosen by AppConfig.cid; enqueue returns at once, so the texts keep their layout
        // values until onResponse runs.
        schoolApi.bindBranchDetails("Bearer " + AppConfig.token, AppConfig.cid).enqueue(new Callback<List<Branch>>() {
            @Override
            public void onResponse(Call<List<Branch>> call, Response<List<Branch>> response) {
                // Retrofit leaves body() null for a non-success response; that case, like an empty
                // list, skips straight to dismissing the loader.
                List<Branch> branches = response.body();
                if (branches != null && branches.size() != 0) {
                    // Only the first branch is shown; any further branches in the list are
                    // ignored.
                    Branch branch = branches.get(0);
                    schoolNameText.setText(branch.organisationName);
                    // The address spans three lines: address and area, then city and district,
                    // then state, country and PIN code; a null field appears as the text "null"
                    // through string concatenation.
                    addressText.setText(branch.address + ", " + branch.area + "\n" + branch.city + ", "
                            + branch.district + "\n" + branch.state + ", " + branch.country + " - " + branch.pinCode);
                    phoneText.setText("Phone : " + branch.phoneNo);
                    emailText.setText("Email : " + branch.emailId);
                    websiteText.setText("Website : " + branch.websiteUrl);
                }
                loader.dismiss();
            }

            @Override
            public void onFailure(Call<List<Branch>> call, Throwable t) {
                loader.dismiss();
            }
        });
    }
}
