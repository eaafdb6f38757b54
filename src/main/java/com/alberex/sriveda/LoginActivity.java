/*
 * Loads the selectable branches into a spinner when the screen opens. The button then signs in
 * with the chosen branch's cid, the user name and the password. A token reply is written twice: to
 * the default SharedPreferences under the AppConfig keys, and into the AppConfig static fields and
 * this class's statics, from which the other screens build their requests. Only after both writes
 * does the screen open HomeActivity and finish itself, so going back from home does not land here.
 * Both requests share the one SchoolApi built in onCreate and the one loader.
 */
package com.alberex.sriveda;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import api.SchoolApi;

import app.academic.AppConfig;
import app.academic.ProgressDialogHelper;
import app.academic.SelectableBranch;
import app.academic.TokenResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sign-in screen: a branch, a user name and a password. A successful sign-in stores the session
 * in the default preferences and opens HomeActivity.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * The token of the last sign-in in this process; MarksAuthInterceptor reads it.
     */
    public static String authToken;
    /**
     * CID of the branch chosen at the last sign-in.
     */
    public static String selectedCid;

    public Spinner branchSpinner;
    public EditText etUserName, etPassword;
    public Button btnLogin;
    /**
     * Starts empty, so the name loop and signIn work before a branch reply arrives, or without
     * one; a non-null body replaces it whole.
     */
    public List<SelectableBranch> branches = new ArrayList<>();
    public ProgressDialogHelper loader = ProgressDialogHelper.getInstance();
    public SchoolApi schoolApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HomeActivity's "close the app" comes back here with EXIT set.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            // Returning here skips the layout and the branch request, so nothing is loaded for a
            // screen that is already closing.
            return;
        }
        setContentView(R.layout.activity_login);
        branchSpinner = (Spinner) findViewById(R.id.spnBranch);
        etUserName = (EditText) findViewById(R.id.etUserName);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);

        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        schoolApi = retrofit.create(SchoolApi.class);

        loader.show(this);
        schoolApi.selectBranches().enqueue(new Callback<List<SelectableBranch>>() {
            @Override
            public void onResponse(Call<List<SelectableBranch>> call, Response<List<SelectableBranch>> response) {
                loader.dismiss();
                // A null body (a non-success status) keeps the earlier list, so the spinner is
                // then filled from whatever branches already held, which may be nothing.
                if (response.body() != null) {
                    branches = response.body();
                }
                List<String> names = new ArrayList<>();
                // Names are added in the order of branches, so a spinner position is also an index
                // into branches in signIn.
                for (int i = 0; i < branches.size(); i++) {
                    names.add(branches.get(i).branchName);
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(LoginActivity.this,
                        android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                branchSpinner.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<SelectableBranch>> call, Throwable t) {
                loader.dismiss();
                Toast.makeText(LoginActivity.this, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    /**
     * Reads and checks the form, then sends requestToken with fixed text arguments, the form
     * fields and the branch cid; the result arrives in the callbacks below.
     */
    public void signIn() {
        final String userName = etUserName.getText().toString().trim();
        // Only the user name is trimmed; the password is sent exactly as typed, spaces included.
        final String password = etPassword.getText().toString();
        int position = branchSpinner.getSelectedItemPosition();
        // getSelectedItemPosition returns -1 when the spinner has no items, for example after a
        // failed branch request, so this check also keeps branches.get from running with a bad
        // index.
        if (userName.equals("") || password.equals("") || position < 0) {
            Toast.makeText(this, "Please enter user name and password.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Concatenating with an empty string gives the text form of cid, which is kept for
        // selectedCid once the reply comes back.
        final String cid = "" + branches.get(position).cid;

        loader.show(this);
        schoolApi.requestToken("password", userName, password, "android-app", "sriveda", branches.get(position).cid)
                .enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                loader.dismiss();
                TokenResponse token = response.body();
                // Any non-success status leaves the body null and is shown as an invalid user name
                // or password.
                if (token == null) {
                    Toast.makeText(LoginActivity.this, "Invalid user name or password.", Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString(AppConfig.tokenKey, token.accessToken);
                editor.putString(AppConfig.institutionIdKey, token.institutionId);
                editor.putString(AppConfig.cidKey, token.cid);
                editor.putString(AppConfig.studentNameKey, token.studentName);
                editor.putString(AppConfig.studentImageKey, token.studentImage);
                editor.putString(AppConfig.userDetailKey, token.userDetail);
                editor.putString(AppConfig.userInfoKey, token.userInfo);
                editor.putString(AppConfig.userNameKey, userName);
                editor.putString(AppConfig.passwordKey, password);
                // apply writes the preferences in the background; the fields below are set in
                // memory right away, so the next screen does not wait for the disk write.
                editor.apply();

                // These must be set before HomeActivity starts, because the other screens build
                // their requests from AppConfig.token, AppConfig.institutionId and AppConfig.cid.
                AppConfig.token = token.accessToken;
                AppConfig.institutionId = token.institutionId;
                AppConfig.cid = token.cid;
                AppConfig.studentName = token.studentName;
                AppConfig.studentImage = token.studentImage;
                AppConfig.userDetail = token.userDetail;
                AppConfig.userInfo = token.userInfo;
                AppConfig.userName = userName;
                authToken = token.accessToken;
                selectedCid = cid;

                // CLEAR_TOP replaces a HomeActivity already open (another student's) with a new one.
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                loader.dismiss();
                // Reached when no reply came at all, for example with no network; the form keeps
                // its contents so the user can try again.
                Toast.makeText(LoginActivity.this, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
