/*
 * Retrofit callback for a password change. A successful HTTP status stores the body's text in the
 * activity, shows a confirmation toast and closes the screen; an error status or a transport
 * failure only builds a local log string, so the screen stays open.
 */
package app.academic;

import android.widget.Toast;

import com.alberex.sriveda.ChangePasswordActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordCallback implements Callback<PasswordChange> {
    public final ChangePasswordActivity activity;

    public ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PasswordChange> call, Response<PasswordChange> response) {
        // checks whether the raw HTTP response was successful
        if (!response.raw().isSuccessful()) {
            String logs = "Response : " + activity.userName;
        } else {
            // String concatenation turns a null body into the text "null" rather than throwing.
            activity.userName = "" + response.body();
            Toast.makeText(activity,"Password is changed successfully.",Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    public void onFailure(Call<PasswordChange> call, Throwable t) {
        String logs = "Error Response t.getMessage() : " + t.getMessage();
    }
}
