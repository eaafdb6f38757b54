/*
 * Shows the due fees of one enrollment. onCreate reads the EnrollId extra from the starting
 * intent, shows the loader and queues a getFeeDuesWithHeaders request on a Retrofit client that
 * runs a FeesDueAuthInterceptor built with this activity. The reply goes to a FeesDueCallback that
 * is also given this activity. The due list, total and text views are public fields.
 */
package com.alberex.sriveda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.SchoolApi;

import app.academic.AppConfig;
import app.academic.FeeDue;
import app.academic.FeesDueAuthInterceptor;
import app.academic.FeesDueCallback;
import app.academic.ProgressDialogHelper;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeesDueDetailsActivity extends AppCompatActivity {

    /**
     * These start empty and at 0, so the screen holds no dues until a reply has been handled.
     */
    public ArrayList<FeeDue> dueItems=new ArrayList<>();
    public double totalDue=0;

    public RecyclerView dueList;
    public Intent i;

    public ProgressDialogHelper loader= ProgressDialogHelper.getInstance();

   public TextView totalDueText;
   public ImageView backIcon;
    public TextView feeInfoText;
    public LinearLayout clickLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fees_due_details);


        dueList =(RecyclerView)findViewById(R.id.rvDueFeesDetails);
        backIcon=(ImageView)findViewById(R.id.ivBackIcon);
        totalDueText=(TextView)findViewById(R.id.tvtotalDue);
        feeInfoText=(TextView)findViewById(R.id.tvFeeinfo);
        clickLayout=(LinearLayout)findViewById(R.id.llClick) ;

        backIcon.setClickable(true);
        clickLayout.setClickable(true);

        // The back icon and the header layout both just close this screen.
        backIcon.setOnClickListener(new  View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View view) {
                                            finish();
                                        }
                                    } );
        clickLayout.setOnClickListener(new  View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View view) {
                                            finish();
                                        }
                                    } );


        //Receiving Intent Data
        i=getIntent();

        // getStringExtra gives null when the intent carries no EnrollId, and that null goes into
        // the request unchanged.
        String enrollId=i.getStringExtra("EnrollId");

        String intentLog = "GET INTENT DUE ENROLLID: "+enrollId;



       // Shown before the request is queued; this class itself never dismisses it.
       loader.show(this);

        String enrollLog="enrollid : "+ enrollId;

        String token = "SHAREPREFRENCES .tokenL : "+AppConfig.token
                +"SHAREPREFRENCES .CIDL :"+ AppConfig.cid+"SHAREPREFRENCES .institutionIdL :"+AppConfig.institutionId;

        //Bind Fees Details with Headers
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        httpClientBuilder.addInterceptor(new FeesDueAuthInterceptor(this));

        OkHttpClient client = httpClientBuilder.build();

        // Retrofit rejects a baseUrl that does not end in a slash, throwing when build() runs.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();



        SchoolApi apiService = retrofit.create(SchoolApi.class);

        // Queued, so onCreate returns without waiting. The bearer token is passed as a call
        // argument, alongside the interceptor set on the client.
        apiService.getFeeDuesWithHeaders("Bearer "+AppConfig.token,enrollId)
                .enqueue(new FeesDueCallback(this));

    }

}
