/*
 * Shows a screen whose back icon and surrounding click area both close the activity, and whose
 * site link opens a fixed web address. Tapping the link calls the static launchWebsite with this
 * activity, which forwards to openWebsite. openWebsite builds an ACTION_VIEW intent and starts it
 * from this activity, so the address opens in whichever installed app handles http links.
 */
package com.alberex.sriveda;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.academic.ProgressDialogHelper;

public class EduSparkWebViewActivity extends AppCompatActivity

{

    public ImageView backIcon;
    public LinearLayout clickLayout;
    public TextView siteLinkView;

    private ProgressDialogHelper loadingHelper = ProgressDialogHelper.getInstance();

    @Override

    public void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_spark_web_view);

        ImageView logOutIcon = (ImageView)findViewById(R.id.ivLogOut);
        backIcon =(ImageView)findViewById(R.id.ivBackIcon);
        clickLayout =(LinearLayout)findViewById(R.id.llClick);

        backIcon.setClickable(true);
        clickLayout.setClickable(true);
        siteLinkView = (TextView)findViewById(R.id.tvWebSite);
        TextView emailIdView = (TextView)findViewById(R.id.tvEmailId);


        // Both the back icon and the click layout end only this activity, returning to whatever
        // screen is below it in the task.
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


        // Dialog parameters are prepared with the resolved theme but not used afterwards
        new AlertDialog.Builder(this);

        siteLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchWebsite(EduSparkWebViewActivity.this);
            }
        });

    }


    /**
     * Static entry point used by the site link's listener; it only forwards to openWebsite on the
     * activity it is given.
     */
    public static void launchWebsite(EduSparkWebViewActivity activity) {
        activity.openWebsite();
    }
    /**
     * The intent carries only the action and the address, so Android picks the handling app,
     * typically a browser.
     */
    public final void openWebsite() {
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse("http://www.campus-app.example/"));
        startActivity(webIntent);

    }


}
