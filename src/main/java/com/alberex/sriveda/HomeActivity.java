/*
 * Runs the home dashboard after login. onCreate binds the views and copies saved login values from
 * the default shared preferences into static AppConfig fields. It then wires the feature tiles,
 * lock overlays, drawer items and the back and logout buttons, shows a loading dialog and starts
 * four asynchronous Retrofit requests: profile, fee summary, weekly timetable and branch details.
 * AppConfig must be filled before these requests, because every request reads AppConfig.token,
 * institutionId or cid. The profile reply fills the static profile fields and closes the dialog,
 * the fee reply fills the totals, and the timetable reply refills the static timeTableEntries
 * list.
 */
package com.alberex.sriveda;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import api.SchoolApi;

import app.academic.AppConfig;
import app.academic.FeeDetail;
import app.academic.HomeTokenInterceptor;
import app.academic.ProgressDialogHelper;
import app.academic.SchoolAddressCallback;
import app.academic.StudentDetail;
import app.academic.TimeTableEntry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Feature tiles and header icons. onClick disables a tile as it launches its screen, so a
     * second tap during the transition cannot open it twice, and onResume enables it again.
     */
    public ImageView noticeBoardIcon, timeTableIcon, libraryIcon, attendanceIcon,
            feesIcon, homeWorkIcon, examIcon, eventsIcon,
            holidayIcon, logOutIcon, facebookIcon, youtubeIcon, userImage,backIcon;
    /**
     * Scheme prefix that onCreate joins with the stored image path to build the URL Glide loads.
     */
    public String imageBaseUrl = "https://";
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    /**
     * One builder shared by the back-press dialog and both logout dialogs. Each use sets its own
     * message, cancelable flag and buttons before create(), so values from an earlier dialog are
     * replaced.
     */
    public AlertDialog.Builder alertBuilder;
    public NavigationView navigationView;
    /**
     * Profile labels, written by the loadStudentProfile callback.
     */
    public TextView userNameText, courseText, academicYearText, mediumText, sectionText, genderText;
    public TextView studentIdText, mobileNoText, admissionNoText, rollNoText, schoolNameText;
    /**
     * Current-year fee labels, written by the loadFeesSummary callback when it reaches the entry
     * marked as the default year.
     */
    public TextView totalFeesText, totalPaidText, totalDueText;
    public TextView totalDiscountText, previousDueText;
    public SharedPreferences preferences;
    /**
     * Session id sent as the last argument of getWeekTimeTable. It stays "0" in the code shown
     * here.
     */
    public String defaultSessionId = "0";
    /**
     * Shared progress helper. onCreate shows it before the requests start. The profile callback
     * closes it on success or failure, and the fee callback closes it when the fee list is empty.
     */
    public ProgressDialogHelper loadingDialog = ProgressDialogHelper.getInstance();
    public RelativeLayout studentInfoLayout;
    /**
     * Static, so the list belongs to the class rather than to one screen. loadTimeTable clears and
     * refills it on each successful reply.
     */
    public static ArrayList<TimeTableEntry> timeTableEntries = new ArrayList<TimeTableEntry>();
    /**
     * Running sum of dues from non-default academic years. Only the field initializer and the fee
     * callback assign it, so each call to loadFeesSummary adds to the earlier total. onCreate
     * calls it once.
     */
    public Double previousYearDueTotal = 0.00;
    public LinearLayout eduSparkLayout;
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Asks for confirmation instead of leaving right away. Yes starts LoginActivity with CLEAR_TOP
     * and an EXIT extra and then finishes this screen. No only cancels the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = alertBuilder;

        // Clears the message and title that a logout dialog may have left on the shared builder.
        // The message is set again on the next line.
        alertDialogBuilder.setMessage("").setTitle("");

        alertDialogBuilder.setMessage("Do you want to close the app?");
        // Not cancelable, so back or an outside tap cannot dismiss it; only Yes or No closes it.
        alertDialogBuilder.setCancelable(false);

        DialogInterface.OnClickListener positiveListener =new DialogInterface.OnClickListener () {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                Intent  intent = new Intent(HomeActivity.this,LoginActivity.class);
                // With CLEAR_TOP, if LoginActivity is already in the task, every activity above it
                // is removed and it comes to the front instead of a new copy stacking on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
                finish();
            }
        };
        alertDialogBuilder.setPositiveButton("Yes", positiveListener);


        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        };

        alertDialogBuilder.setNegativeButton("No", negativeListener);
// Next, get the AlertDialog from create()
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Title and icon go on the created dialog, not on the builder, so they do not carry over
        // to later dialogs built from alertBuilder.
        alertDialog.setTitle("App Close!");
        alertDialog.setIcon(R.drawable.icon_warning_black);
        alertDialog.show();

    }

    /**
     * The order of steps matters: views are found first, then preferences are copied into
     * AppConfig, then listeners are set, and the network calls start last. The calls and their
     * callbacks rely on the token, ids and view fields already being set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        backIcon = (ImageView)findViewById(R.id.ivBackIcon);
        logOutIcon = (ImageView) findViewById(R.id.ivLogOut);
        userImage = (ImageView) findViewById(R.id.ivUserImage);
        timeTableIcon = (ImageView) findViewById(R.id.ivTimeTable);
        libraryIcon = (ImageView) findViewById(R.id.ivLibrary);
        attendanceIcon = (ImageView) findViewById(R.id.ivAttaindance);
        feesIcon = (ImageView) findViewById(R.id.ivFees);
        homeWorkIcon = (ImageView) findViewById(R.id.ivHomeWork);
        examIcon = (ImageView) findViewById(R.id.ivExam);
        eventsIcon = (ImageView) findViewById(R.id.ivEvents);
        holidayIcon = (ImageView) findViewById(R.id.ivHoliday);
        ImageView changePasswordIcon = (ImageView) findViewById(R.id.ivChangePassword);
        facebookIcon = (ImageView) findViewById(R.id.ivFaceBook);
        youtubeIcon = (ImageView) findViewById(R.id.ivYoutube);
        ImageView addImage = (ImageView) findViewById(R.id.ivAddStudent);

        ImageView noticeLockImage = (ImageView) findViewById(R.id.lockImgNoticeBoard);
        ImageView timeTablrLockImage = (ImageView) findViewById(R.id.lockImgTimeTable);
        ImageView libraryLockImage = (ImageView) findViewById(R.id.lockImgLibrary);
        ImageView attandanceLockImage = (ImageView) findViewById(R.id.lockImageAttendence);
        ImageView homeworkLockImage = (ImageView) findViewById(R.id.lockImageHomework);
        ImageView examatiomLockImage = (ImageView) findViewById(R.id.lockImageExame);
        ImageView feesLockImage = (ImageView) findViewById(R.id.lockImageFees);
        ImageView eventsLockImage = (ImageView) findViewById(R.id.lockImageEvents);
        ImageView holidayLockImage = (ImageView) findViewById(R.id.lockImageHoliday);
        TextView titleText = (TextView) findViewById(R.id.tvTitle);
        TextView noticeText = (TextView) findViewById(R.id.tvNotice);
        courseText = (TextView) findViewById(R.id.tvCourse);
        mediumText = (TextView) findViewById(R.id.tvMedium);
        sectionText = (TextView) findViewById(R.id.tvSec);
        genderText = (TextView) findViewById(R.id.tvGender);
        studentIdText = (TextView) findViewById(R.id.tvStudentId);
        admissionNoText = (TextView) findViewById(R.id.tvAddmisionNu);
        rollNoText = (TextView) findViewById(R.id.tvRollNo);
        mobileNoText = (TextView) findViewById(R.id.tvMobileNo);
        schoolNameText = (TextView) findViewById(R.id.tvSchoolName);
        academicYearText = (TextView) findViewById(R.id.tvAcademicYr);
        totalFeesText = (TextView) findViewById(R.id.tvTotalFees);
        totalPaidText = (TextView) findViewById(R.id.tvTotalPaid);
        totalDueText = (TextView) findViewById(R.id.tvTotalDue);
        totalDiscountText = (TextView) findViewById(R.id.tvTotalDiscount);
        previousDueText = (TextView) findViewById(R.id.tvPreviousDue);
        studentInfoLayout = (RelativeLayout) findViewById( R.id.rlStudentInformation );
        eduSparkLayout = (LinearLayout) findViewById(R.id.llEduSpark);
        // Missing keys come back as empty strings. This happens, for example, after logout clears
        // the preferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The token must be in AppConfig before any request. The header code and the "Bearer "
        // arguments both read this static field.
        AppConfig.token = preferences.getString(AppConfig.tokenKey, "");
        AppConfig.studentImage = preferences.getString(AppConfig.studentImageKey, "");
        AppConfig.studentName = preferences.getString(AppConfig.studentNameKey, "");
        AppConfig.institutionId = preferences.getString(AppConfig.institutionIdKey, "");
        AppConfig.cid = preferences.getString(AppConfig.cidKey, "");
        AppConfig.userDetail = preferences.getString(AppConfig.userDetailKey, "");
        AppConfig.userInfo = preferences.getString(AppConfig.userInfoKey, "");

        // Tapping the student summary card opens the full profile screen.
        studentInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, StudentCompleteProfileDetailsActivity.class));
            }
        });

        // The EduSpark banner opens its web view screen.
        eduSparkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, EduSparkWebViewActivity.class));
            }
        });

        // Created before any dialog listener can fire, because onBackPressed and both logout paths
        // reuse this builder.
        alertBuilder = new AlertDialog.Builder(HomeActivity.this);

        //drawer menu
        navigationView = (NavigationView)findViewById(R.id.navigatinView);
        // The drawer header is index 0 of the navigation view. Its name text shows the name saved
        // at login, not the one later fetched by loadStudentProfile.
        View headerView = navigationView.getHeaderView(0);
        TextView studentName = (TextView) headerView.findViewById(R.id.tvStudentName);
        ImageView image_add_account = (ImageView) headerView.findViewById(R.id.ivAddStudent);
        studentName.setText(AppConfig.studentName);
        // The add-account icon in the drawer header opens the screen for linking a sibling
        // account.
        image_add_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AddSiblingAccountActivity.class));
            }
        });

        // Routes drawer selections. Most items start a screen. Share sends plain text through
        // ACTION_SEND, so the system picks the receiving app. Rate opens a store page with
        // ACTION_VIEW.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                switch (menuItem.getItemId()) {
                    case R.id.tvFeesDetails:
                        startActivity(new Intent(HomeActivity.this, FeesDetailActivity.class));
                        break;
                    case R.id.tvReminder:
                        startActivity(new Intent(HomeActivity.this, NoticeBoardActivity.class));
                        break;
                    case R.id.tvContactUs:
                        startActivity(new Intent(HomeActivity.this, SchoolAddressDetailsActivity.class));
                        break;
                    case R.id.tvExameTimeTable:
                        startActivity(new Intent(HomeActivity.this, ExameTimeTableActivity.class));
                        break;
                    case R.id.tvChangePassword:
                        startActivity(new Intent(HomeActivity.this, ChangePasswordActivity.class));
                        break;
                    case R.id.tvShareApp:
                        Intent appShareIntent = new Intent();
                        appShareIntent.setAction(Intent.ACTION_SEND);
                        appShareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.example.schoolapp");
                        appShareIntent.setType("text/plain");
                        startActivity(appShareIntent);
                        break;
                    case R.id.tvRateUS:
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                        rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.schoolapp"));
                        startActivity(rateIntent);
                        break;
                    // Logout confirmation, the same as the toolbar logout icon below.
                    case R.id.tvLogout:
                        AlertDialog.Builder alertDialogBuilder = alertBuilder;

                        // The message and title set here are replaced at once: the message by the
                        // next line, and the title by setTitle on the created dialog.
                        alertDialogBuilder.setMessage("Welcome to Alert Dialog").setTitle("Alert Dialog");

                        alertDialogBuilder.setMessage("Are you sure you want to logout!");
                        alertDialogBuilder.setCancelable(false);

                        DialogInterface.OnClickListener positiveListener =new DialogInterface.OnClickListener () {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // Clearing every default preference removes the saved token and
                                // ids, so the next onCreate loads empty strings until the user
                                // logs in again.
                                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().clear().apply();
                                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                finish();
                            }
                        };
                        alertDialogBuilder.setPositiveButton("Yes", positiveListener);


                        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        };

                        alertDialogBuilder.setNegativeButton("No", negativeListener);
// Next, get the AlertDialog from create()
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.setTitle("Logout!");
                        alertDialog.show();
                        break;

                }
                // Returning false tells NavigationView not to show the tapped item as selected.
                return false;
            }
        });

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pgBar);

        // Name and image path come from the values loaded from preferences above, not from the
        // network.
        final String name = AppConfig.studentName;
        String studnetName = ".studentNameKeyL: " + name;
        String studentImage = AppConfig.studentImage;

        noticeBoardIcon = (ImageView) findViewById(R.id.ivNoticeBoard);
        userNameText = (TextView) findViewById(R.id.tvuserName);
        String imageUrl = imageBaseUrl + studentImage;
        Glide.with(this).load(imageUrl).apply(RequestOptions.circleCropTransform()).into(userImage);
        // Shows the saved name at once. The profile callback later overwrites it with
        // profileStudentName.
        userNameText.setText(name);
        String imageLog = "StudentImgUrl: " + AppConfig.studentImageUrl;
        // The toolbar back icon finishes the screen without the close-app confirmation that
        // onBackPressed shows.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Shows the same non-cancelable logout dialog as the drawer item. Yes clears all
        // preferences, opens LoginActivity and finishes this screen.
        logOutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = alertBuilder;

                alertDialogBuilder.setMessage("Welcome to Alert Dialog").setTitle("Alert Dialog");

                alertDialogBuilder.setMessage("Are you sure you want to logout!");
                alertDialogBuilder.setCancelable(false);

                DialogInterface.OnClickListener positiveListener =new DialogInterface.OnClickListener () {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().clear().apply();
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        finish();
                    }
                };
                alertDialogBuilder.setPositiveButton("Yes", positiveListener);


                DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                };

                alertDialogBuilder.setNegativeButton("No", negativeListener);
// Next, get the AlertDialog from create()
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setTitle("Logout!");
                alertDialog.show();
            }
        });


        // Every tile and lock overlay is routed to this activity's onClick(View), which switches
        // on the view id.
        noticeBoardIcon.setOnClickListener( this );
        timeTableIcon.setOnClickListener( this );
        libraryIcon.setOnClickListener( this );
        attendanceIcon.setOnClickListener( this );
        feesIcon.setOnClickListener( this );
        homeWorkIcon.setOnClickListener( this );
        examIcon.setOnClickListener( this );
        eventsIcon.setOnClickListener( this );
        holidayIcon.setOnClickListener( this );
        facebookIcon.setOnClickListener( this );
        youtubeIcon.setOnClickListener( this );
        noticeLockImage.setOnClickListener( this );
        timeTablrLockImage.setOnClickListener( this );
        libraryLockImage.setOnClickListener( this );
        attandanceLockImage.setOnClickListener( this );
        homeworkLockImage.setOnClickListener( this );
        examatiomLockImage.setOnClickListener( this );
        feesLockImage.setOnClickListener( this );
        eventsLockImage.setOnClickListener( this );
        holidayLockImage.setOnClickListener( this );
        // Shown before the requests so the screen is covered until the profile callback closes it.
        loadingDialog.show(this);

        // The three requests run concurrently and their callbacks can arrive in any order. On
        // Android, Retrofit delivers enqueue callbacks on the main thread, which is why the
        // callbacks update views directly.
        loadStudentProfile();
        loadFeesSummary();
        loadTimeTable();

        // Drawer and toolbar setup runs after the requests are queued. Replies arrive later, on
        // later main-thread turns.
        drawerLayout = (DrawerLayout)findViewById(R.id.drawerLayout);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The same string resource serves as both the open and the close description of the drawer
        // toggle.
        drawerToggle = new ActionBarDrawerToggle(
                this,drawerLayout,toolbar,R.string.DashBoard,R.string.DashBoard);
        drawerLayout.addDrawerListener(drawerToggle);
        // Syncs the toolbar icon with the drawer's current open or closed state.
        drawerToggle.syncState();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        String tokenLog = "SHAREPREFRENCES .tokenL : " + AppConfig.token;
        String cidLog = "SHAREPREFRENCES .CIDL :" + AppConfig.cid;
        String institutionLog = "SHAREPREFRENCES .institutionIdL :" + AppConfig.institutionId;
        // Unlike the other requests, this client gets its header code from HomeTokenInterceptor,
        // which is given this activity.
        clientBuilder.addInterceptor(new HomeTokenInterceptor(this));

        Retrofit.Builder retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create());
        SchoolApi sriVedaApi = retrofit.build().create(SchoolApi.class);

        // Requests branch details for the stored cid, passing the Bearer token as an explicit
        // argument. SchoolAddressCallback receives this activity and handles the reply.
        sriVedaApi.bindBranchDetails("Bearer " + AppConfig.token, AppConfig.cid).enqueue(new SchoolAddressCallback(this));
    }

    /**
     * Fetches fee entries for the stored institution and fills the fee labels. It builds a fresh
     * OkHttp and Retrofit client on each call, and the fee callback sums the dues of earlier
     * years.
     */
    public void loadFeesSummary() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String a = "SHAREPREFRENCES .tokenL : " + AppConfig.token;
        String b = "SHAREPREFRENCES .CIDL :" + AppConfig.cid;
        String c = "SHAREPREFRENCES .institutionIdL :" + AppConfig.institutionId;
        // Adds an Authorization header built from AppConfig.token at the time each request is
        // sent, not when the client is built.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {

                Request.Builder builder = chain.request().newBuilder();
                String  tokenHeader = "Bearer "+ AppConfig.token;

                builder.addHeader("Authorization", tokenHeader);
                Request request = builder.build();
                return chain.proceed(request);
            }
        });

        Retrofit.Builder retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create());
        SchoolApi sriVedaApi = retrofit.build().create(SchoolApi.class);

        String token = "Bearer " + AppConfig.token;
        // The token also goes to bindFeeDetails as an argument, next to institutionId.
        sriVedaApi.bindFeeDetails(token, AppConfig.institutionId).enqueue(new Callback<List<FeeDetail>>() {
            @Override
            public void onResponse(Call<List<FeeDetail>> call, retrofit2.Response<List<FeeDetail>> response) {

                // Retrofit gives a null body for non-2xx replies and when nothing could be
                // converted. The check below covers that case.
                List<FeeDetail> feeDetailList = response.body();

                // A null or empty list sends the user to LoginActivity and closes the loading
                // dialog. This activity is not finished.
                if (feeDetailList != null && feeDetailList.size() != 0) {

                    for (int i = 0; i < feeDetailList.size(); i++) {
                        // "" + value turns a null field into the text "null". That is why each
                        // check below compares against "null" instead of null.
                        String totalFees = "" + feeDetailList.get(i).totalFees;
                        String totalPaid = "" + feeDetailList.get(i).paid;
                        String totalDue = "" + feeDetailList.get(i).due;
                        String discount = "" + feeDetailList.get(i).discount;
                        String enrollId = "" + feeDetailList.get(i).enrollId;
                        String academicYear = "" + feeDetailList.get(i).academicYear;
                        String defaultYear = "" + feeDetailList.get(i).defaultYear;

                        String total = "totalFees: " + totalFees + "totalPaid: " + totalPaid + "totalDue: " + totalDue +
                                "discount: " + discount + "enrollId: " + enrollId + "academicYear: " + academicYear +
                                "defaultYear: " + defaultYear;

                        // Only entries for non-default years with a real due are added. Example:
                        // dues 1500.0 and 500.0 marked false and 2000.0 marked true give
                        // previousYearDueTotal 2000.0, while the current-year due label shows
                        // 2000.0. parseDouble throws NumberFormatException for text that is not a
                        // number.
                        if (defaultYear.equalsIgnoreCase("false") && !totalDue.equalsIgnoreCase("null")) {

                            String totalDueFalse = "totalDue(i) false(i): " + totalDue;

                            Double prvDueTotal = Double.parseDouble(totalDue);
                            previousYearDueTotal = prvDueTotal + previousYearDueTotal;
                            String totalPreviousYearDue = "previousYearDue(i) false(i): " + previousYearDueTotal;
                        }

                        // This comparison is case-sensitive, unlike the check above. If several
                        // entries are marked "true", the last one in the list sets the labels.
                        if (defaultYear.equals("true")) {

                            // Each missing ("null") amount on the default-year entry is shown as
                            // "0.0" instead.
                            academicYearText.setText("Fees Payments and Due Summary of " + academicYear);
                            if (!totalFees.equalsIgnoreCase("null"))
                                totalFeesText.setText(totalFees);
                            else totalFeesText.setText("0.0");
                            if (!totalPaid.equalsIgnoreCase("null"))
                                totalPaidText.setText(totalPaid);
                            else totalPaidText.setText("0.0");
                            if (!totalDue.equalsIgnoreCase("null"))
                                totalDueText.setText(totalDue);
                            else totalDueText.setText("0.0");
                            if (!discount.equalsIgnoreCase("null"))
                                totalDiscountText.setText(discount);
                            else totalDiscountText.setText("0.0");
                        }

                    }
                    // Written once after the loop. It shows 0.0 when no non-default entry had a
                    // due.
                    previousDueText.setText("" + previousYearDueTotal);
                    String previousYearDue = "previousYearDue false: " + previousYearDueTotal;

                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<List<FeeDetail>> call, Throwable t) {

                String error = "Error Message1" + t.getMessage();
                Toast.makeText(HomeActivity.this, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the student's profile for the stored institution. It copies every field of the reply
     * into static AppConfig fields, fills the summary labels, and then closes the loading dialog.
     */
    public void loadStudentProfile() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String a = "SHAREPREFRENCES .tokenL : " + AppConfig.token;
        String b = "SHAREPREFRENCES .CIDL :" + AppConfig.cid;
        String c = "SHAREPREFRENCES .institutionIdL :" + AppConfig.institutionId;
        // Same per-request header code as loadFeesSummary: it reads AppConfig.token when the call
        // is sent.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {

                Request.Builder builder = chain.request().newBuilder();
                String  tokenHeader = "Bearer "+ AppConfig.token;

                builder.addHeader("Authorization", tokenHeader);
                Request request = builder.build();
                return chain.proceed(request);
            }
        });

        Retrofit.Builder retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create());
        SchoolApi sriVedaApi = retrofit.build().create(SchoolApi.class);

        String token = "Bearer " + AppConfig.token;
        sriVedaApi.bindStudentDetails(token, AppConfig.institutionId).enqueue(new Callback<List<StudentDetail>>() {
            @Override
            public void onResponse(Call<List<StudentDetail>> call, retrofit2.Response<List<StudentDetail>> response) {
                final List<StudentDetail> studentDetail = response.body();

                if (studentDetail != null && studentDetail.size() != 0) {
                    // Each element overwrites the same static fields and labels, so with several
                    // entries the last one is what AppConfig holds and the screen shows.
                    for (int i = 0; i < studentDetail.size(); i++) {

                        AppConfig.profileStudentName = studentDetail.get(i).studentName;
                        AppConfig.fatherName = studentDetail.get(i).fatherName;
                        AppConfig.fatherMobileNo = studentDetail.get(i).fatherMobileNo;
                        AppConfig.fatherOccupation = studentDetail.get(i).fatherOccupation;
                        AppConfig.motherName = studentDetail.get(i).motherName;
                        AppConfig.motherMobileNo = studentDetail.get(i).motherMobileNo;
                        AppConfig.motherOccupation = studentDetail.get(i).motherOccupation;
                        AppConfig.studentDob = studentDetail.get(i).studentDob;
                        AppConfig.gender = studentDetail.get(i).gender;
                        AppConfig.course = studentDetail.get(i).course;
                        AppConfig.medium = studentDetail.get(i).medium;
                        AppConfig.section = studentDetail.get(i).section;
                        AppConfig.studentId = studentDetail.get(i).studentId;
                        AppConfig.rollNo = studentDetail.get(i).rollNo;
                        AppConfig.mobile = studentDetail.get(i).mobile;
                        AppConfig.email = studentDetail.get(i).email;
                        AppConfig.admissionNo = studentDetail.get(i).admissionNo;
                        AppConfig.admissionDate = studentDetail.get(i).admissionDate;
                        AppConfig.aadharNumber = studentDetail.get(i).aadharNumber;
                        AppConfig.bloodGroup = studentDetail.get(i).bloodGroup;
                        AppConfig.studentAddress = studentDetail.get(i).studentAddress;

                        // registrationId receives the same value as studentId.
                        AppConfig.registrationId = studentDetail.get(i).studentId;
                        AppConfig.category = studentDetail.get(i).category;
                        AppConfig.religion =  studentDetail.get(i).religion;
                        AppConfig.caste = studentDetail.get(i).caste;
                        AppConfig.guardianName = studentDetail.get(i).guardianName;
                        AppConfig.guardianMobileNo = studentDetail.get(i).guardianMobileNo;
                        AppConfig.bankName = studentDetail.get(i).bankName;
                        AppConfig.branchName = studentDetail.get(i).branchName;
                        AppConfig.guardianOccupation = studentDetail.get(i).guardianOccupation;

                        String studentName = "StudentName: " + AppConfig.profileStudentName + "FatherName: " + AppConfig.fatherName
                                + "FatherMobileNo: " + AppConfig.fatherMobileNo + "FatherOccupation: " + AppConfig.fatherOccupation + "MotherName: " + AppConfig.motherName +
                                "MotherMobileNo: " + AppConfig.motherMobileNo + "MotherOccupation: " + AppConfig.motherOccupation + "StudentDOB: " +
                                AppConfig.studentDob + "Gender: " + AppConfig.gender + "Course: " + AppConfig.course + "Medium: " + AppConfig.medium +
                                "Section: " + AppConfig.section + "StudentID: " + AppConfig.studentId + "RollNo: " + AppConfig.rollNo +
                                "Mobile: " + AppConfig.mobile + "Email: " + AppConfig.email + "StudentJoiningAdmisionNo: " + AppConfig.admissionNo
                                + "StudentJoiningAdmisionDate: " + AppConfig.admissionDate + "AadharNumber: " + AppConfig.aadharNumber +
                                "Bloodgroup: " + AppConfig.bloodGroup + "StudentAddress: " + AppConfig.studentAddress+"bankName: " + AppConfig.bankName+"branchName: "+AppConfig
                                .branchName;

                        // "" + shows a missing field as the text "null". The other labels prefix a
                        // caption such as "Roll No : ".
                        userNameText.setText("" + AppConfig.profileStudentName);
                        courseText.setText(AppConfig.course + ",");
                        mediumText.setText("" + AppConfig.medium + ",");
                        sectionText.setText("" + AppConfig.section);
                        rollNoText.setText("Roll No : " + AppConfig.rollNo + "");
                        genderText.setText("Sex : " + AppConfig.gender);
                        mobileNoText.setText("Mobile No : " + AppConfig.mobile);
                        studentIdText.setText("Student Id : " + AppConfig.studentId);
                        admissionNoText.setText("Admission No : " + AppConfig.admissionNo);
                    }
                }
                // Closes the loading dialog for every reply, including a null or empty body. In
                // that case the labels keep the values set in onCreate.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<StudentDetail>> call, Throwable t) {
                // On failure a toast is shown and the dialog is still closed, so the screen is not
                // left blocked.
                Toast.makeText(HomeActivity.this, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * Loads the week's timetable into the static timeTableEntries list. The screen shows nothing
     * from it directly.
     */
    public void loadTimeTable() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String a = "SHAREPREFRENCES .tokenL : " + AppConfig.token;
        String b = "SHAREPREFRENCES .CIDL :" + AppConfig.cid;
        String c = "SHAREPREFRENCES .institutionIdL :" + AppConfig.institutionId;
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {

                Request.Builder builder = chain.request().newBuilder();
                String  tokenHeader = "Bearer "+ AppConfig.token;

                builder.addHeader("Authorization", tokenHeader);
                Request request = builder.build();
                return chain.proceed(request);
            }
        });

        Retrofit.Builder retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create());
        SchoolApi sriVedaApi = retrofit.build().create(SchoolApi.class);

        String token = "Bearer " + AppConfig.token;
        // Arguments: the Bearer token, institutionId, cid, and defaultSessionId, which is "0".
        sriVedaApi.getWeekTimeTable(token, AppConfig.institutionId, AppConfig.cid, defaultSessionId).enqueue(new Callback<List<TimeTableEntry>>() {
            @Override
            public void onResponse(Call<List<TimeTableEntry>> call, retrofit2.Response<List<TimeTableEntry>> response) {

                String bodyResponce = "Responce.Body: " + response.body();

                List<TimeTableEntry> timeTable = response.body();
                // Clears the shared list before refilling it, so a repeated load replaces the
                // entries instead of appending duplicates.
                if (timeTableEntries != null)
                    timeTableEntries.clear();

                // A null or empty body leaves the list empty after the clear above.
                if (timeTable != null && timeTable.size() != 0) {
                    for (int i = 0; i < timeTable.size(); i++) {

                        String period = timeTable.get(i).period;
                        String startTime = timeTable.get(i).startTime;
                        String endTime = timeTable.get(i).endTime;
                        String subjectName = timeTable.get(i).subjectName;
                        String empName = timeTable.get(i).empName;
                        String dayWeek = timeTable.get(i).dayWeek;

                        String timeTableResponce = "Period: " + period + "StartTime: " + startTime + "EndTime: " +
                                endTime + "SubjectName: " + subjectName + "EmpName: " + empName + "DayWeek: " + dayWeek + "Count: " + i;

                        // Copies the six fields into a new TimeTableEntry, so the list does not
                        // hold the objects from the reply.
                        timeTableEntries.add(new TimeTableEntry(period, startTime, endTime, subjectName, empName, dayWeek));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<TimeTableEntry>> call, Throwable t) {

                String error = "Error: " + t.getMessage();
                Toast.makeText(HomeActivity.this, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Handles the tiles and lock overlays registered in onCreate. A tile disables itself before
     * starting its screen, and onResume enables it again. The YouTube tile is never disabled.
     */
    @Override
    public void onClick(View arg0) {
        Intent i;
        switch (arg0.getId()) {
            case R.id.ivNoticeBoard:
                noticeBoardIcon.setEnabled( false );
                i = new Intent( getApplicationContext(), NoticeBoardActivity.class );
                startActivity( i );
                break;

            case R.id.ivTimeTable:
                timeTableIcon.setEnabled( false );
                i = new Intent( getApplicationContext(), TimeTableActivity.class );
                startActivity(i);
                break;
            case R.id.ivAttaindance:
                attendanceIcon.setEnabled( false );
                i = new Intent( getApplicationContext(), AttendanceActivity.class );
                startActivity( i );
                break;
            case R.id.ivLibrary:
                libraryIcon.setEnabled( false );
                i = new Intent( getApplicationContext(), LibraryActivity.class );
                startActivity( i );
                break;

            case R.id.ivFees:
                feesIcon.setEnabled( false );
                i = new Intent( getApplicationContext(), FeesDetailActivity.class );
                startActivity( i );
                break;

            case R.id.ivHomeWork:
                homeWorkIcon.setEnabled( false );
                i = new Intent( getApplicationContext(), HomeWorkActivity.class );
                startActivity( i );
                break;

            case R.id.ivExam:
                examIcon.setEnabled( false );
                i = new Intent( getApplicationContext(), ExaminationActivity.class );
                startActivity( i );
                break;
            case R.id.ivEvents:
                eventsIcon.setEnabled( false );
                i = new Intent( getApplicationContext(), EventsActivity.class );
                startActivity( i );
                break;

            case R.id.ivHoliday:
                holidayIcon.setEnabled( false );
                i = new Intent( getApplicationContext(), HolidayActivity.class );
                startActivity( i );
                break;

            case R.id.ivYoutube:
                i = new Intent( getApplicationContext(), YouTubeActivity.class );
                startActivity( i );
                break;

            // Every lock overlay leads to the same payment screen, whichever feature it covers.
            case R.id.lockImgNoticeBoard:
            case R.id.lockImgTimeTable:
            case R.id.lockImgLibrary:
            case R.id.lockImageAttendence:
            case R.id.lockImageHomework:
            case R.id.lockImageExame:
            case R.id.lockImageFees:
            case R.id.lockImageEvents:
            case R.id.lockImageHoliday:
                i = new Intent( getApplicationContext(), IsPremiumActivityForPayments.class );
                startActivity( i );
                break;
        }
    }

    /**
     * Inflates drawer_menu into the toolbar's options menu and hides all eight items. Returning
     * true still shows the menu, but with no visible item in it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.drawer_menu,menu );
        MenuItem fees = menu.findItem(R.id.tvFeesDetails );
        MenuItem reminder = menu.findItem(R.id.tvReminder);
        MenuItem contactUs = menu.findItem(R.id.tvContactUs);
        MenuItem logout = menu.findItem(R.id.tvLogout);
        MenuItem timetable = menu.findItem(R.id.tvExameTimeTable);
        MenuItem share = menu.findItem(R.id.tvShareApp);
        MenuItem changePassword = menu.findItem(R.id.tvChangePassword);
        MenuItem rate = menu.findItem(R.id.tvRateUS);

        fees.setVisible(false);
        reminder.setVisible(false);
        contactUs.setVisible(false);
        logout.setVisible(false);
        timetable.setVisible(false);
        share.setVisible(false);
        changePassword.setVisible(false);
        rate.setVisible(false);

        return true ;
    }

    /**
     * Enables again every tile that onClick disables. This way a tile works again when the user
     * returns from the screen it opened. The lookups return the same views that onCreate bound.
     */
    @Override
    public void onResume() {
        super.onResume();

        noticeBoardIcon = (ImageView) findViewById(R.id.ivNoticeBoard);
        noticeBoardIcon.setEnabled( true );
        timeTableIcon = (ImageView) findViewById(R.id.ivTimeTable);
        timeTableIcon.setEnabled( true );
        libraryIcon = (ImageView) findViewById(R.id.ivLibrary);
        libraryIcon.setEnabled( true );
        attendanceIcon = (ImageView) findViewById(R.id.ivAttaindance);
        attendanceIcon.setEnabled( true );
        feesIcon = (ImageView) findViewById(R.id.ivFees);
        feesIcon.setEnabled( true );
        homeWorkIcon = (ImageView) findViewById(R.id.ivHomeWork);
        homeWorkIcon.setEnabled( true );
        examIcon = (ImageView) findViewById(R.id.ivExam);
        examIcon.setEnabled( true );
        eventsIcon = (ImageView) findViewById(R.id.ivEvents);
        eventsIcon.setEnabled( true );
        holidayIcon = (ImageView) findViewById(R.id.ivHoliday);
        holidayIcon.setEnabled( true );
    }
}
