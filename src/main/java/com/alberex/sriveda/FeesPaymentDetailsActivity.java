/*
 * Shows the fee payments of one enrollment. onCreate reads EnrollId from the starting intent,
 * shows the loader and queues getFeePaymentDetails on a Retrofit client that runs a
 * FeesPaymentAuthInterceptor on each call. The reply is handled by a FeesPaymentCallback that is
 * given this activity. The list, text and payment fields are public, and the payment strings start
 * as empty strings.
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
import app.academic.FeesPaymentAuthInterceptor;
import app.academic.FeesPaymentCallback;
import app.academic.ProgressDialogHelper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeesPaymentDetailsActivity extends AppCompatActivity {


    public RecyclerView paymentsList;
    public Intent i;

    /**
     * None of these strings is written in this class; they start initialised so that reading one
     * before any reply gives text rather than null.
     */
    public String receiptNo="",paymentDate="",paymentMode="",amountPaid="",transactionId="",feeName="",
            remarks="",status="",bankName="",chequeNo="",receiptUrl="",collectedBy="";
    public ProgressDialogHelper loader= ProgressDialogHelper.getInstance();

    public TextView feeInfoText;
    public ImageView backIcon;
    public LinearLayout clickLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_payment_details);

        paymentsList=(RecyclerView)findViewById(R.id.rvPaymentsList);
        backIcon=(ImageView) findViewById(R.id.ivBackIcon);
        feeInfoText=(TextView)findViewById(R.id.tvFeeinfo);
        clickLayout=(LinearLayout)findViewById(R.id.llClick) ;

        backIcon.setClickable(true);
        clickLayout.setClickable(true);

        // The back icon and the header layout both just finish this screen.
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

        // getStringExtra gives null when the starting intent has no EnrollId, and that null is
        // passed into the request as is.
        String enrollId=i.getStringExtra("EnrollId");

        String intentLog = "Get Intent EnrollId: "+enrollId;




        // Shown before the request starts; nothing in this class dismisses it.
        loader.show(this);

        String enrollmentLog="enrollmentId : "+ enrollId;

        String token = "SHAREPREFRENCES .tokenL : "+AppConfig.token
                +"SHAREPREFRENCES .CIDL :"+ AppConfig.cid+"SHAREPREFRENCES .institutionIdL :"+AppConfig.institutionId;


        //Bind Fees Details with Headers
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        // Runs on every request made through this client and is given this activity as its
        // context.
        httpClientBuilder.addInterceptor(new FeesPaymentAuthInterceptor(this));

        OkHttpClient client = httpClientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();



        SchoolApi apiService = retrofit.create(SchoolApi.class);

        // Returns at once; the reply reaches FeesPaymentCallback later, after onCreate has
        // finished.
        apiService.getFeePaymentDetails("Bearer "+AppConfig.token,enrollId)
                .enqueue(new FeesPaymentCallback(this));





    }









}
