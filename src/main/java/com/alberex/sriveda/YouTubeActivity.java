/*
 * Shows a web channel page inside the app under a header that offers back and logout actions.
 * onCreate binds the header views and wires both back controls to finish the activity. It then
 * sets up a logout confirmation dialog, configures the WebView and loads channelUrl. A nested
 * WebViewClient keeps links the page follows inside the same WebView.
 */
package com.alberex.sriveda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.academic.ProgressDialogHelper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class YouTubeActivity extends AppCompatActivity {

    public WebView videoWebView;
    public LinearLayout backArea;
    public String channelUrl= "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";
    public ImageView logoutIcon,backIcon;
    public AlertDialog.Builder alertBuilder;
    /**
     * Comes from the shared getInstance accessor. onCreate calls show before setup and dismiss
     * right after loadUrl is issued.
     */
    public ProgressDialogHelper sessionManager = ProgressDialogHelper.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube);

        logoutIcon = findViewById(R.id.ivLogOut);
        backIcon = findViewById(R.id.ivBackIcon);
        backArea = findViewById(R.id.llClick);
        backIcon.setClickable(true);
        backArea.setClickable(true);
        sessionManager.show(this);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // One builder is created per activity and reused on each logout click. Every click sets
        // its fields again and then calls create, so each click produces a new dialog with the
        // same content.
        alertBuilder = new AlertDialog.Builder(this);
        logoutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = alertBuilder;

                builder.setMessage("Welcome to Alert Dialog");
                builder.setTitle("Alert Dialog");

                // This second setMessage replaces the first, so the dialog shows only the logout
                // question.
                builder.setMessage("Are you sure you want to logout!");
                AlertDialog.Builder dialogBuilder = alertBuilder;
                // Not cancelable, so the back key or a tap outside does not close the dialog; only
                // Yes or No does.
                dialogBuilder.setCancelable(false);

                android.content.DialogInterface.OnClickListener onClickListener = new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialogInterface, int good) {
                        Intent intent = new Intent(YouTubeActivity.this, LoginActivity.class);
                        // CLEAR_TASK together with NEW_TASK empties the current task before
                        // LoginActivity starts, so back from the login screen cannot return here.
                        // finish then also ends this activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                };

                dialogBuilder.setPositiveButton("Yes", onClickListener);
                android.content.DialogInterface.OnClickListener onClickListener2 = new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialogInterface, int bad) {
                        dialogInterface.cancel();
                    }
                };

                dialogBuilder.setNegativeButton("No", onClickListener2);
                AlertDialog dialog = alertBuilder.create();
                // A title set on the created dialog replaces the "Alert Dialog" title given to the
                // builder.
                dialog.setTitle("Logout!");
                dialog.show();
            }
        });

        videoWebView = (WebView) findViewById(R.id.webView);
        videoWebView.setWebViewClient(new YouTubeWebViewClient());
        videoWebView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript is switched on so the loaded page's scripts run.
        videoWebView.getSettings().setJavaScriptEnabled(true);
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        videoWebView.loadUrl(channelUrl);
        sessionManager.dismiss();
    }

    /**
     * Installed on videoWebView. Links the page follows pass through shouldOverrideUrlLoading,
     * which loads each one back into the same view.
     */
    public class YouTubeWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {


            view.loadUrl(url);
            return true; // The URL is loaded in this WebView instead of an external app
        }

    }
}
