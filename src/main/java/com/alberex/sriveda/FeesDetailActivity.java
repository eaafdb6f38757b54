/*
 * Shows a student's fee summary screen. onCreate binds the views, wires the back and logout
 * actions, shows the loader and queues a bindFeeDetails request whose reply goes to a
 * FeesResponseCallback that is given this activity. updatePieChart turns three totals into pie
 * slices. loadFeeWiseDues fetches the dues of each fee for an enrollment id and fills the
 * RecyclerView through the inner FeeWiseDuesAdapter. Neither public method is called from
 * onCreate, so callers must run them after onCreate has bound pieChart, the dot views and
 * feeWiseDuesList. The loader shown in onCreate is dismissed only in loadFeeWiseDues's callbacks.
 */
package com.alberex.sriveda;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.SchoolApi;

import app.academic.AppConfig;
import app.academic.AuthInterceptor;
import app.academic.FeeDetail;
import app.academic.FeeDue;
import app.academic.FeesResponseCallback;
import app.academic.ProgressDialogHelper;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeesDetailActivity extends AppCompatActivity {

    /**
     * Static, so one value is shared by every instance of this activity for the life of the
     * process.
     */
    public static int counter;

public RecyclerView feeWiseDuesList;
public TextView feesInfoLabel,feesInfoNotAvailableText;

public AlertDialog.Builder alertBuilder;
public ImageView backIcon,logOutIcon;
public LinearLayout clickLayout;
public TextView totalFeesText;
public TextView totalDueText;
public TextView totalPaidText;
public TextView totalDiscountText;
public TextView paymentsDetailsText;
public TextView feesInformationText;
public TextView previousDueText;
public TextView overallDueText;
public TextView dueDetailsText;
public TextView discountDotText;
public String emptyText ="";
public ImageView discountDotIcon;




public PieChart pieChart;
public PieDataSet pieDataSet;
public PieData pieData;
/**
 * Reused slice list; updatePieChart clears it on each call so slices from an earlier call never
 * carry over.
 */
public ArrayList<PieEntry>pieEntries = new ArrayList<>();

/**
 * Boxed totals start at 0d rather than null, so reading one before any reply gives zero.
 */
public Double totalFees = 0d;
public Double totalDue = 0d;
public Double totalPaid = 0d;
public Double totalDiscount = 0d;
public Double previousDue = 0d;
public Double overallDue = 0d;

public boolean hasData = false;

public Spinner academicYearSpinner;
public ArrayList<FeeDetail> academicYearList = new ArrayList<>();
public ArrayList<FeeDetail> feeDuesB = new ArrayList<>();

    /**
     * Obtained through getInstance rather than constructed; the show call in onCreate is paired
     * with the dismiss calls in loadFeeWiseDues's callbacks.
     */
    public ProgressDialogHelper loader= ProgressDialogHelper.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_fees_detail);

        totalFeesText=(TextView)findViewById(R.id.tvTotalFees);
        totalDueText=(TextView)findViewById(R.id.tvTotalDue);
        totalPaidText=(TextView)findViewById(R.id.tvTotalpaid);
        totalDiscountText=(TextView)findViewById(R.id.tvTotalDiscount);
        paymentsDetailsText=(TextView)findViewById(R.id.tvFessPaymentsDetails);
        dueDetailsText=(TextView)findViewById(R.id.tvFessDueDetails);
        feesInformationText=(TextView)findViewById(R.id.tvFeesInformation);
        previousDueText=(TextView)findViewById(R.id.tvPreviousDue);
        overallDueText=(TextView)findViewById(R.id.tvOverAllDue);
        discountDotText=(TextView)findViewById(R.id.tvDiscountdot);
        pieChart=(PieChart)findViewById(R.id.pieChart);
        feeWiseDuesList=(RecyclerView)findViewById(R.id.rvFeeWiseDues);
        feesInfoLabel=(TextView)findViewById(R.id.tvFeesInfo);
        feesInfoNotAvailableText=(TextView)findViewById(R.id.tvFeesInfoNotAvailable);
        academicYearSpinner =(Spinner)findViewById(R.id.spnAcademicYear);
        ProgressBar pgBar=(ProgressBar)findViewById(R.id.pgBar);


        logOutIcon=(ImageView)findViewById(R.id.ivLogOut);
        discountDotIcon=(ImageView)findViewById(R.id.ivDotDisFees);

        backIcon=(ImageView)findViewById(R.id.ivBackIcon);
        clickLayout=(LinearLayout)findViewById(R.id.llClick) ;

        backIcon.setClickable(true);
        clickLayout.setClickable(true);

        // The back icon and the header layout both just finish this activity, returning to the
        // screen that started it.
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

        // One builder is kept and set up again on every logout tap, and each tap creates a fresh
        // dialog from it.
        alertBuilder=new AlertDialog.Builder(this);
        logOutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertBuilder.setMessage("Welcome to Alert Dialog");
                alertBuilder.setTitle("Alert Dialog");
                // This second setMessage replaces the first, so the dialog shows the logout
                // question.
                alertBuilder.setMessage("Are you sure you want to logout!");
                alertBuilder.setCancelable(false);
                alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i=new Intent(FeesDetailActivity.this,LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK drops every activity in the current
                        // task, so Back from the login screen cannot return to the fee screens.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }
                });
                alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog=alertBuilder.create();
                // Set after create, so this title replaces the one given to the builder.
                alertDialog.setTitle("Logout!");
                alertDialog.show();
            }
        });



        //Start the progress Bar
        loader.show(this);


        String token = "SHAREPREFRENCES .tokenL : "+AppConfig.token
                +"SHAREPREFRENCES .CIDL :"+ AppConfig.cid+"SHAREPREFRENCES .institutionIdL :"+AppConfig.institutionId;

        //Bind Fees Details with Headers
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        // The interceptor runs on every call made through this client and is given this activity
        // as its context.
        httpClientBuilder.addInterceptor(new AuthInterceptor(this));

        OkHttpClient client = httpClientBuilder.build();

        // Retrofit rejects a baseUrl that does not end in a slash, and build() throws in that
        // case.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();



        SchoolApi apiService = retrofit.create(SchoolApi.class);

        // enqueue returns at once and the request runs off the main thread, so onCreate finishes
        // before any reply arrives.
        apiService.bindFeeDetails("Bearer "+AppConfig.token, AppConfig.institutionId)
                .enqueue(new FeesResponseCallback(this));



    }


    /**
     * Builds the slices. The first matching branch wins. If all three values are above 0, the
     * chart has due, fees and tPaid slices. If only tF and tD are, it has due and fees. If only tD
     * is, it has due; if only tF is, it has fees. Otherwise the chart is empty. Example: tF=50000,
     * tD=12000, tPaid=0 gives a red 12000 slice and a blueiconclor 50000 slice. If tF or tD is
     * null, all floats stay 0f and the chart is empty.
     */
    public final void updatePieChart(Double tF,Double tD,Double tPaid) {

        // Skips all drawing when the chart view is missing, for example before onCreate has bound
        // it.
        if (pieChart != null) {
            pieEntries.clear();

            Float fees=0f;
            Float due=0f;
            Float discount=0f;


            if(tF != null &&tD != null) {

              // Each Double becomes a float through its string form: 50000.0 becomes "50000.0" and
              // then 50000f. Values past about seven significant digits lose precision; for
              // example, 12345678.9 becomes 1.2345679E7.
              fees =Float.parseFloat(""+tF);
              due =Float.parseFloat(""+tD);
              // A null tPaid leaves discount at 0f.
              if (tPaid != null) {
                  discount =Float.parseFloat(""+tPaid);
              }

                String feesLog = "fees1: "+fees;
                String dueLog = "due1: "+due;
                String discountLog = "discount1: "+discount;
            }else{

                String nullLog = "Total Fess: null, Toaltal Due null: "+tF+","+tD;
            }


            // The data set is built on pieEntries before the branches below add slices, so the
            // notifyDataSetChanged and invalidate calls at the end are what redraw the chart with
            // them.
            pieDataSet = new PieDataSet(pieEntries, "Fees Details");
            pieData=new PieData(pieDataSet);

            pieChart.setData(pieData);

            // The third slice holds the value taken from tPaid. In every branch the colours are
            // given in entry order, so the due slice is red and the fees slice is blueiconclor.
            if(fees > 0 && due > 0 && discount > 0){
                discountDotText.setVisibility(View.VISIBLE);
                discountDotIcon.setVisibility(View.VISIBLE);

                // The second PieEntry argument is stored as the entry's data object. Entry labels
                // are switched off below, so these tags are never drawn.
                pieEntries.add(new PieEntry(due,0));
                pieEntries.add(new PieEntry(fees,1));
                pieEntries.add(new PieEntry(discount,2));
                pieDataSet.setColors(getResources().getColor(R.color.red),getResources().getColor(R.color.blueiconclor),
                        getResources().getColor(R.color.appLogoColor));
            }else if(fees > 0 && due > 0){
                discountDotText.setVisibility(View.VISIBLE);
                discountDotIcon.setVisibility(View.VISIBLE);

                pieEntries.add(new PieEntry(due,0));
                pieEntries.add(new PieEntry(fees,1));
                pieDataSet.setColors(getResources().getColor(R.color.red),getResources().getColor(R.color.blueiconclor));
            }else if(due > 0){
                discountDotText.setVisibility(View.VISIBLE);
                discountDotIcon.setVisibility(View.VISIBLE);

                pieEntries.add(new PieEntry(due,0));
                pieDataSet.setColors(new int[]{getResources().getColor(R.color.red)});
            }else if(fees > 0){
                discountDotText.setVisibility(View.VISIBLE);
                discountDotIcon.setVisibility(View.VISIBLE);

                pieEntries.add(new PieEntry(fees,1));
                pieDataSet.setColors(new int[]{getResources().getColor(R.color.blueiconclor)});
            }

            // When no branch matched, the data set stays empty and the discount dot views keep
            // whatever visibility they had before.
            pieDataSet.setValueTextColor(-1);

            pieDataSet.setValueTextSize(9);
            pieDataSet.setSliceSpace(0f);

            pieChart.setDrawCenterText(false);
            pieChart.setDrawEntryLabels(false);
            pieChart.getDescription().setText("");
            pieChart.getLegend().setEnabled(false);
            // Runs a 1500 ms animation on both axes each time the chart is updated.
            pieChart.animateXY(1500, 1500);
            pieChart.getDescription().setTextSize(14);

            // Needed because entries were added after setData; invalidate then schedules the
            // redraw.
            pieChart.notifyDataSetChanged();
            pieChart.invalidate();
        }
    }


    /**
     * Fetches the dues of each fee for enrollId and shows them as rows. This method dismisses the
     * loader shown in onCreate, whether the reply has rows, has none, or fails.
     */
    public final void loadFeeWiseDues(String enrollId) {

        String enrollLog = "enrollId : "+enrollId;

        String token = "SHAREPREFRENCES .tokenL : "+AppConfig.token
                +"SHAREPREFRENCES .CIDL :"+ AppConfig.cid+"SHAREPREFRENCES .institutionIdL :"+AppConfig.institutionId;


        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        // The interceptor reads AppConfig.token each time a request passes through, so a token
        // changed after this client is built is still used. addHeader adds a header rather than
        // replacing one of the same name.
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder();


                String access_token = "Bearer "+AppConfig.token;

                requestBuilder.addHeader("Authorization", access_token);


                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        OkHttpClient client = httpClientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();



        SchoolApi apiService = retrofit.create(SchoolApi.class);

        // The bearer value is passed here as a call argument as well as being added by the
        // interceptor above.
        Call<List<FeeDue>> call = apiService.getFeeWiseDues("Bearer "+AppConfig.token,enrollId);


        // On Android, Retrofit delivers both callbacks on the main thread, so they can touch views
        // directly.
        call.enqueue(new Callback<List<FeeDue>>() {
            @Override
            public void onResponse(Call<List<FeeDue>> call, Response<List<FeeDue>> response) {


                List<FeeDue> feeWiseDues=response.body();
                // An error status gives no body; it is handled as an empty list.
                if (feeWiseDues == null) {
                    feeWiseDues = new ArrayList<>();
                }
                String feeWiseList="feeWiseDuesList.size() : "+ feeWiseDues.size();

                // With at least one due, say three FeeDue items, the list is shown with three
                // rows. With none, the list keeps its previous visibility and only the loader is
                // dismissed.
                if(feeWiseDues.size() != 0){
                    //Bind fee wise dues to RecyclerView
                    feeWiseDuesList.setVisibility(View.VISIBLE);

                    // Fixed size lets RecyclerView skip measuring itself again when the adapter's
                    // contents change.
                    feeWiseDuesList.setHasFixedSize(true);
                    feeWiseDuesList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

                    // A new layout manager and adapter are attached on every non-empty reply,
                    // replacing any earlier ones.
                    FeeWiseDuesAdapter feeWiseDuesAdapter = new FeeWiseDuesAdapter(getApplicationContext(), feeWiseDues);
                    feeWiseDuesList.setAdapter(feeWiseDuesAdapter);


                    loader.dismiss();
                }
                else {
                    loader.dismiss();
                    feeWiseList="feeWiseDuesList size() : "+ feeWiseDues.size();

                }



            }

            @Override
            public void onFailure(Call<List<FeeDue>> call, Throwable t) {
                // On a network or conversion failure, the loader is dismissed and a short toast is
                // shown; the list is left as it was.
                loader.dismiss();
                Toast.makeText(FeesDetailActivity.this, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        });

    }


    //Fee wise Dues Adapter
    public class FeeWiseDuesAdapter extends  RecyclerView.Adapter {

    private Context context;
    private List<FeeDue> feeDues;


        FeeWiseDuesAdapter(Context context, List<FeeDue> feeDues) {
        this.context = context;
        this.feeDues = feeDues;



        }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_fee_wise_dues_list, parent, false);
        return new DueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns a DueViewHolder.
        DueViewHolder duesHolder = (DueViewHolder) holder;
        // Alternates row shading: positions 0, 2 and 4 get whiteLight1, and positions 1, 3 and 5
        // get white.
        if (position % 2 == 1) {
            duesHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            duesHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.whiteLight1));
        }

        String feeName = "";
        String sno="";
        String total = "";
        String paid = "";
        String discount = "";
        String due = "";

        FeeDue feeDue = feeDues.get(position);


        sno=feeDue.sno;
        feeName=feeDue.feeName;
        // Concatenation turns each value into text whatever its type; a null reference would show
        // as the word null.
        total = ""+feeDue.getTotal();
        paid = ""+feeDue.getPaid();
        discount = ""+feeDue.getDiscount();
        due = ""+feeDue.due;

        duesHolder.snoText.setText(sno);
        duesHolder.feeNameText.setText(feeName);
        duesHolder.totalText.setText(total);
        duesHolder.paidText.setText(paid);
        duesHolder.discountText.setText(discount);
        duesHolder.dueText.setText(due);


        String dueDetails = "SNo : "+sno+"FeeName : "+feeName+
                "Total : "+total+"Paid : "+paid+ "Dis : "+discount+"Due : "+due;



    }

    @Override
    public int getItemCount() {
        return feeDues.size();
    }

    /**
     * Looks up the six TextViews once for each inflated row, so rebinding a recycled row does not
     * search the view tree again.
     */
    public class DueViewHolder extends RecyclerView.ViewHolder {

        TextView snoText;
        TextView feeNameText;
        TextView totalText;
        TextView  paidText;
        TextView  discountText;
        TextView dueText;

        public DueViewHolder(View itemView) {
            super(itemView);

            snoText=(TextView)itemView.findViewById(R.id.tvSno);
            feeNameText=(TextView)itemView.findViewById(R.id.tvFeeName);
            totalText=(TextView)itemView.findViewById(R.id.tvTotal);
            paidText=(TextView)itemView.findViewById(R.id.tvPaid);
            discountText=(TextView)itemView.findViewById(R.id.tvDis);
            dueText=(TextView)itemView.findViewById(R.id.tvDue);




        }
    }
}


}
