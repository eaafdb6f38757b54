/*
 * Shows and hides a borderless loading dialog. getInstance lazily creates one shared helper; show
 * builds a fresh Dialog for the given context and stores it, and dismiss closes the stored dialog
 * and clears the field, so a dismiss applies to the dialog from the latest show.
 */
package app.academic;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.alberex.sriveda.R;

public class ProgressDialogHelper {

    public static ProgressDialogHelper instance;
    public Dialog dialog;
    public ProgressDialogHelper() {

    }
    public static ProgressDialogHelper getInstance() {

        if (instance == null) {
            instance = new ProgressDialogHelper();
        }
        return instance;

    }
    public void dismiss() {

        // With no stored dialog, dismiss does nothing, so extra calls have no effect.
        if (dialog != null) {
            dialog.dismiss();
            dialog.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            dialog = null;
        }

    }
    @SuppressLint("ResourceAsColor")
    public void show(Context ctx) {
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_layout);
        dialog.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press can cancel the dialog but a touch outside cannot; a back-cancel leaves the
        // field set until dismiss runs.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
