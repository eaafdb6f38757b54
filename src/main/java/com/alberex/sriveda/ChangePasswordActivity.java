/*
 * Lets the user change their password: the stored user name is shown, the three password fields
 * are checked locally, and only an entry that passes every check is sent through
 * SchoolApi.changePassword, with ChangePasswordCallback handling the reply. The old password is
 * compared with the value saved in default SharedPreferences under AppConfig.passwordKey. Focus
 * listeners flag short entries early, and the submit handler repeats the length check before
 * sending.
 */
package com.alberex.sriveda;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.academic.AppConfig;
import app.academic.ChangePasswordCallback;
import app.academic.PasswordChange;

import app.util.AppUtils;

import api.SchoolApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangePasswordActivity extends AppCompatActivity {
    public EditText etUserName, etOldPassword, etNewPassword, etConfirmPassword;
    public Button btnSubmit;
    public SharedPreferences prefs;
    public ImageView ivBackIcon;
    public LinearLayout llClick;
    public String oldPassword = "", newPassword = "", confirmPassword = "", userName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);
        etUserName = (EditText) findViewById(R.id.etUserName);
        etOldPassword = (EditText) findViewById(R.id.etOldPassword);
        etNewPassword = (EditText) findViewById(R.id.etNewPassword);
        etConfirmPassword = (EditText) findViewById(R.id.etConfirmPassword);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        ivBackIcon = (ImageView) findViewById(R.id.ivBackIcon);
        llClick = (LinearLayout) findViewById(R.id.llClick);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.edit();
        // Reads the saved user name, or an empty string if none is stored, and copies it into
        // AppConfig.userName before showing it in the field.
        String username = prefs.getString(AppConfig.userNameKey, "");

        //Getting user login name
        AppConfig.userName = username;
        etUserName.setText(AppConfig.userName);

        ivBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checks the length when the field gains focus, so the error reflects the text already
        // present at that moment, trimmed of spaces; fewer than five characters sets the error,
        // otherwise it is cleared.
        etNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String getNewPassword = etNewPassword.getText().toString().trim();
                    int sizeNewPassword = getNewPassword.length();
                    if (sizeNewPassword < 5) {
                        etNewPassword.setError("Password Min 5 char");
                    } else {
                        etNewPassword.setError(null);
                    }
                }
            }
        });
        // Same check as for the new password, applied to the confirmation field when it gains
        // focus.
        etConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String getConfirmPassword = etConfirmPassword.getText().toString().trim();
                    int sizeconfirmPassword = getConfirmPassword.length();
                    if (sizeconfirmPassword < 5) {
                        etConfirmPassword.setError("Confirm Password Min 5 char");
                    } else {
                        etConfirmPassword.setError(null);
                    }
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit handler reads the fields untrimmed, so leading and trailing spaces
                // count toward length and take part in the comparisons.
                oldPassword = etOldPassword.getText().toString();
                newPassword = etNewPassword.getText().toString();
                confirmPassword = etConfirmPassword.getText().toString();

                String loginPassword = prefs.getString(AppConfig.passwordKey, "");
                String strLoginPassword = "sharedpreferences loginPassword : " + loginPassword;

                String strToken = "SHAREPREFRENCES .tokenL : " + AppConfig.token + "SHAREPREFRENCES .CIDL :" + AppConfig.cid + "SHAREPREFRENCES .institutionIdL :" + AppConfig.institutionId;

                int sizeNewPassword = newPassword.length();
                int sizeconfirmPassword = confirmPassword.length();
                String strSizeNewPassword = "sizeNewPassword sizeNewPassword : " + sizeNewPassword;
                String strsizeConfirmPassword = "sizeconfirmPassword sizeconfirmPassword : " + sizeconfirmPassword;

                // The checks run in a fixed order: any empty field, then either new entry shorter
                // than five characters, then the stored password, then reuse of the old password,
                // and finally the match between new and confirm; only the first failing check
                // shows a toast.
                if (oldPassword.equalsIgnoreCase("") || newPassword.equalsIgnoreCase("") || confirmPassword.equalsIgnoreCase("")) {
                    Toast.makeText(ChangePasswordActivity.this, "Please enter all the fields.", Toast.LENGTH_SHORT).show();
                } else if (sizeNewPassword < 5 || sizeconfirmPassword < 5) {
                    Toast.makeText(ChangePasswordActivity.this, "Please enter password min 5 char.", Toast.LENGTH_SHORT).show();
                } else {
                    String strCheckPassword = "sizeNewPassword sizeNewPassword <= 5: " + sizeNewPassword;
                    // The entered old password must match the one saved at login before any
                    // further check runs.
                    if (loginPassword.equalsIgnoreCase(oldPassword)) {
                        // Rejects the change if either the new or the confirm entry equals the old
                        // password; for example, old "abc12" with new "abc12" stops here.
                        if (oldPassword.equalsIgnoreCase(newPassword) || oldPassword.equalsIgnoreCase(confirmPassword)) {
                            Toast.makeText(ChangePasswordActivity.this, "New password and old password must not be same.", Toast.LENGTH_SHORT).show();
                        } else if (newPassword.equals(confirmPassword)) {
                            String baseUrl = AppConfig.baseUrl;
                            // This Retrofit builder is given only the base URL, so no interceptor
                            // is added to this request.
                            Retrofit.Builder builder = new Retrofit.Builder();
                            builder.baseUrl(baseUrl);
                            GsonConverterFactory converterFactory = GsonConverterFactory.create();
                            SchoolApi apiService = (SchoolApi) AppUtils.callService(converterFactory, "factory == null", builder.converterFactories(), converterFactory, builder, SchoolApi.class);
                            // The confirm value is passed as the new password; at this point it is
                            // known to equal the new entry, along with the institution id and the
                            // old password.
                            final PasswordChange passwordChange = new PasswordChange("greenvale", AppConfig.institutionId, confirmPassword, oldPassword);
                            // Sent asynchronously; ChangePasswordCallback receives this activity
                            // and handles the reply.
                            apiService.changePassword(passwordChange).enqueue(new ChangePasswordCallback(ChangePasswordActivity.this));
                        } else {
                            Toast.makeText(ChangePasswordActivity.this, "new Password & confirm password must be same.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ChangePasswordActivity.this, "Old password is not correct.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
