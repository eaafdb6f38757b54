/*
 * Shows a month calendar and, below it, the homework for the current day, which is fetched from
 * the school API one month at a time. onCreate binds the views and calls setupCalendar, which
 * selects today, clears the stored date in AppConfig.monthCompleteDate and requests the current
 * month through getHomeWorkData. Each response replaces the shared AppConfig.homeWorkDataList and
 * filters it into dayHomeWork for the current day. The list is shown only while the stored date
 * equals today. Tapping a date stores it, opens HomeworkDetailsActivity and refetches that month,
 * while changing the month refetches only when the calendar's reported date is before today.
 */
package com.alberex.sriveda;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.SchoolApi;

import app.academic.AppConfig;
import app.academic.HomeWork;
import app.academic.ProgressDialogHelper;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeWorkActivity extends AppCompatActivity 
{
	/**
	 * Lists the entries of dayHomeWork; it becomes visible only after a non-empty response while
	 * the stored date is today.
	 */
	public RecyclerView homeWorkList;
	public ImageView backIcon, logoutIcon;
	public LinearLayout clickLayout;
	/**
	 * Set to GONE when homework is shown and on every month change.
	 */
	public TextView noHomeWorkText;

	public ProgressDialogHelper loader = ProgressDialogHelper.getInstance();

	public MaterialCalendarView calendarView;

	public AlertDialog.Builder alertBuilder;

	/**
	 * Homework whose date matches the current day. The adapter holds this same list, so
	 * getHomeWorkData clears and refills it before it builds a new adapter over it.
	 */
	public ArrayList<HomeWork> dayHomeWork;

	/**
	 * Creates dayHomeWork up front so the response callback can clear it without a null check.
	 */
	public HomeWorkActivity()
	{
		new CalendarDay();
		dayHomeWork = new ArrayList<>();
	}

	/**
	 * Attaches the fall-down animation, rebinds every row through notifyDataSetChanged and
	 * schedules the animation for the next layout; the adapter must already be set.
	 */
	public final void runLayoutAnimation(final RecyclerView recyclerView)
	{
		final Context context = recyclerView.getContext();
		final LayoutAnimationController controller =
				AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
		recyclerView.setLayoutAnimation(controller);
		recyclerView.getAdapter().notifyDataSetChanged();
		recyclerView.scheduleLayoutAnimation();
	}

	/**
	 * Shows each HomeWork's subject, text and date in a recyclerview_homework row, keeping a
	 * reference to the list it was given; the Context argument is not stored.
	 */
	public class HomeWorkAdapter extends RecyclerView.Adapter<HomeWorkAdapter.HomeWorkViewHolder> 
	{
		public List<HomeWork> homeWorkItems;


		public HomeWorkAdapter(Context context, List<HomeWork> homeWorkItems) 
		{
			this.homeWorkItems = homeWorkItems;
		}

		@Override
		public HomeWorkViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) 
		{
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_homework,viewGroup,false);
			HomeWorkViewHolder homeWorkViewHolder = new HomeWorkAdapter.HomeWorkViewHolder(view);
			return homeWorkViewHolder;
		}

		@Override
		public void onBindViewHolder(HomeWorkViewHolder homeWorkViewHolder, int i) 
		{
			final HomeWork homeWorkData = homeWorkItems.get(i);

			String subject = homeWorkData.subject,
					homeWork = homeWorkData.homeWork,
					homeWorkDate = homeWorkData.homeWorkDate;

			new StringBuilder(" Recyclerview subject: ").append(subject).toString();
			new StringBuilder(" Recyclerview homework: ").append(homeWork).toString();
			new StringBuilder(" Recyclerview HomeworkDate: ").append(homeWorkDate).toString();


			homeWorkViewHolder.subject.setText(subject);
			homeWorkViewHolder.homeWork.setText(homeWork);
			homeWorkViewHolder.homeWorkDate.setText(homeWorkDate);
		}

		@Override
		public int getItemCount() 
		{
			return homeWorkItems.size();
		}

		/**
		 * Finds the three text views of a row once so that binding only sets their text.
		 */
		public class HomeWorkViewHolder extends RecyclerView.ViewHolder 
		{

			public TextView subject,homeWork,homeWorkDate;

			public HomeWorkViewHolder(View itemView) 
			{
				super(itemView);

				subject = itemView.findViewById(R.id.tvSubject);
				homeWork = itemView.findViewById(R.id.tvHomeWork);
				homeWorkDate = itemView.findViewById(R.id.tvHomeWorkDate);
			}
		}
	}

	/*Fetches homework details on the basis of date*/
	public final void getHomeWorkData(final String date) 
	{
		new StringBuilder("getHomeWorkData date: ").append(date).toString();

		String myHomeWorkData = "SHAREPREFRENCES .tokenL : " + AppConfig.token
				+ "SHAREPREFRENCES .CIDL :" + AppConfig.cid
				+ "SHAREPREFRENCES .institutionIdL :";

		String myWholeHomeWorkData = myHomeWorkData + AppConfig.institutionId;


		//okhttp
		OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

		//adds the bearer token to every request
		okHttpBuilder.addInterceptor(new Interceptor() 
		{
			@Override
			public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException 
			{
				Request.Builder requestBuilder = chain.request().newBuilder();
				// The header value is built from AppConfig.token each time a request is sent.
				String headerToken = "Bearer " + AppConfig.token;
				requestBuilder.addHeader("Authorization", headerToken);
				Request request = requestBuilder.build();
				return chain.proceed(request);
			}
		});

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(AppConfig.baseUrl)
				.client(okHttpBuilder.build())
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		//retrofit
		SchoolApi homeWorkAPI = retrofit.create(SchoolApi.class);
		// The date argument is the month key that the callers build as year/month/0 with an
		// unpadded month. It is sent as the third argument of bindHomeWork, after the bearer
		// string and AppConfig.institutionId.
		Call<List<HomeWork>> call = homeWorkAPI.bindHomeWork(
				"Bearer " + AppConfig.token,AppConfig.institutionId,date);

		call.enqueue(new Callback<List<HomeWork>>()
		{
			@Override
			public void onResponse(Call<List<HomeWork>> call, Response<List<HomeWork>> response) 
			{
				List<HomeWork> homeWorkResponseList = response.body();
				// An error status gives no body; it is shown as a month with no homework.
				if (homeWorkResponseList == null) {
					// Returning here leaves AppConfig.homeWorkDataList and dayHomeWork holding the
					// data from the previous response.
					loader.dismiss();
					homeWorkList.setVisibility(View.GONE);
					return;
				}
				new StringBuilder("homeWorkList: ").append(homeWorkResponseList.size()).toString();

				// The shared list is emptied and then refilled below with a new HomeWork for each
				// response item, so after this callback it mirrors only the latest month fetched.
				if(AppConfig.homeWorkDataList != null) {
					AppConfig.homeWorkDataList.clear();
				}

				new StringBuilder("StaticVariables.homeworkdataList Size before : ").append(AppConfig.homeWorkDataList.size()).toString();


				if(homeWorkResponseList.size() != 0) 
				{
					for (int i = 0; i < homeWorkResponseList.size(); i++)
					{
						String subject= homeWorkResponseList.get(i).subject,
								homeWork= homeWorkResponseList.get(i).homeWork,
								homeWorkDate= homeWorkResponseList.get(i).homeWorkDate;

						new StringBuilder("Subject: ").append(subject)
								.append("HomeWork: ").append(homeWork)
								.append("HomeworkDate: ").append(homeWorkDate).toString();

						AppConfig.homeWorkDataList.add(new HomeWork(subject,homeWork,homeWorkDate));

					}
					new StringBuilder("StaticVariables.homeworkdataList Size after : ").append(AppConfig.homeWorkDataList.size()).toString();

					// A CalendarDay made with no arguments holds the current day, and its
					// yyyy-MM-dd form in completeDate is the date this callback filters for.
					CalendarDay calendarDay = new CalendarDay();
					String stringDate = "" + calendarDay.getDate();
					String dates = stringDate.substring(8,10);
					String pattern = "yyyy-MM-dd";
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
					String completeDate = simpleDateFormat.format(calendarDay.getDate());

					// The stored date is empty after setupCalendar, so the first response of a
					// visit sets it to the current day. A date stored by a tap is kept.
					if(AppConfig.monthCompleteDate.equalsIgnoreCase(""))
					{
						AppConfig.monthCompleteDate=completeDate;
					}

					String monthNumber = "0" + (calendarDay.getMonth()+1);
					String year = "" + calendarDay.getYear();
					new StringBuilder("completeDate completeDate: ").append(year+"-"+monthNumber+"-"+dates)
							.append("completeDate completeDate: ").append(monthNumber)
							.append("dates dates: ").append(stringDate).toString();

					new StringBuilder("monthCompleteDate monthCompleteDate: ").append(completeDate).toString();

					//collecting the homework of the current date from the homework data list
					dayHomeWork.clear();

					// Keeps only entries whose date string equals completeDate ignoring case, so a
					// server date matches only when it is exactly in yyyy-MM-dd form.
					for(int i =0;i<AppConfig.homeWorkDataList.size();i++)
					{
						if(completeDate.equalsIgnoreCase(AppConfig.homeWorkDataList.get(i).homeWorkDate))
						{
							new StringBuilder("monthCompleteDate monthCompleteDate: ").append(completeDate).toString();
							new StringBuilder("HomeworkDate currentDate: ").append(AppConfig.homeWorkDataList.get(i).homeWorkDate).toString();

							String subject= AppConfig.homeWorkDataList.get(i).subject,
									homeWork= AppConfig.homeWorkDataList.get(i).homeWork,
									homeWorkDate= AppConfig.homeWorkDataList.get(i).homeWorkDate;

							new StringBuilder("Subject currentDate: ").append(subject)
									.append("HomeWork currentDate: ").append(homeWork)
									.append("HomeworkDate currentDate: ").append(homeWorkDate).toString();

							dayHomeWork.add(new HomeWork(subject,homeWork,homeWorkDate));
						}
					}


					// formattedDate is today again, taken from Calendar with the same pattern, and
					// is compared with the stored date.
					Date cu = Calendar.getInstance().getTime();
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
					String formattedDate=sdf.format(cu);

					new StringBuilder(" cvCalender.getCurrentDate() : ").append(formattedDate).toString();

					// The list is shown only while the stored date is today. After setupCalendar
					// this is true, but once another date has been tapped the stored date is that
					// date and this test fails. For example, tapping yesterday stores it, and the
					// refetch that follows the tap takes the else branch and hides the list.
					if(formattedDate.equalsIgnoreCase(AppConfig.monthCompleteDate))
					{
						new StringBuilder("formattedDate  ").append(formattedDate)
								.append(" monthCompleteDate:  ").append(completeDate)
								.append(" StaticVariables.monthCompleteDate:  ").append(AppConfig.monthCompleteDate).toString();

						homeWorkList.setVisibility(View.VISIBLE);
						homeWorkList.setHasFixedSize(true);
						homeWorkList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
						// A new adapter is made over dayHomeWork on each matching response, and an
						// empty dayHomeWork still makes the list visible, only with no rows.
						HomeWorkAdapter homeWorkAdapter = new HomeWorkAdapter(getApplicationContext(), dayHomeWork);
						homeWorkList.setAdapter(homeWorkAdapter);
						runLayoutAnimation(homeWorkList);
						noHomeWorkText.setVisibility(View.GONE);

						if(dayHomeWork.size()==0)
						{
							loader.dismiss();
						}

						loader.dismiss();

						new StringBuilder("HomeworkDate currentDateHomeworkList: ").append(dayHomeWork.size()).toString();
					}
					else
					{
						loader.dismiss();
						homeWorkList.setVisibility(View.GONE);

						new StringBuilder("FALSE FALSE formattedDate : ").append(formattedDate).toString();
						new StringBuilder(" FALSE FALSE monthCompleteDate:  ").append(completeDate)
								.append(" FALSE FALSE StaticVariables.monthCompleteDate:  ").append(AppConfig.monthCompleteDate).toString();
					}

				}
				else 
				{
					// An empty month leaves the shared list cleared and hides the list, while
					// dayHomeWork keeps its previous entries.
					loader.dismiss();

					homeWorkList.setVisibility(View.GONE);

					new StringBuilder("StaticVariables.homeworkdataList.size() : ").append(AppConfig.homeWorkDataList.size()).toString();

				}
			}

			@Override
			public void onFailure(Call<List<HomeWork>> call, Throwable t) 
			{
				// On failure only the loader and a toast change; the shared list keeps the
				// previous month's data.
				loader.dismiss();
				Toast.makeText(HomeWorkActivity.this, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
			}
		});


	}

	/**
	 * Selects today, clears the stored date so the next response resets it to today, requests the
	 * current month and then installs the date and month listeners. The code adds one to
	 * getMonth() and leaves the month unpadded, so a getMonth() of 2 yields the key year/3/0.
	 */
	public void setupCalendar()
	{
		calendarView.setSelectionMode(1);
		calendarView.setSelectedDate(CalendarDay.today());
		calendarView.setSelectionColor(Color.parseColor("#8B96F1"));
		// Today is selected again, so a date tapped on an earlier visit is forgotten.
		AppConfig.monthCompleteDate = "";

		loader.dismiss();

		CalendarDay calendarDay = new CalendarDay();
		String month = "" +(calendarDay.getMonth() + 1);
		String year = ""+calendarDay.getYear();

		String monthDate = year+"/"+month+"/0";

		new StringBuilder("month: ").append(month).toString();
		new StringBuilder("year: ").append(year).toString();

		getHomeWorkData(monthDate);

		calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
			@Override
			public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

				// Characters 8 to 10 of Date.toString(), whose form is "EEE MMM dd HH:mm:ss zzz
				// yyyy", are the two-digit day of the month.
				String dates =  (""+date.getDate()).substring(8,10);
				int month1 = date.getMonth() + 1;
				String monthh = "" + month1;
				String year = ""+date.getYear();

				String pattern = "yyyy-MM-dd";

				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

				// The tapped date is stored in yyyy-MM-dd form. It is passed to
				// HomeworkDetailsActivity as the "Date" extra, and the next response compares it
				// with today.
				AppConfig.monthCompleteDate = simpleDateFormat.format(date.getDate());

				String completeDate = year+"-"+monthh+"-"+dates;
				String monthDate = year+"/"+monthh+"/0";

				new StringBuilder("dates: ").append(dates).toString();
				new StringBuilder("month: ").append(month1).toString();
				new StringBuilder("year: ").append(year)
						.append("completeDate: ").append(completeDate)
						.append("cvCalender monthCompleteDate: ").append(AppConfig.monthCompleteDate)
						.append("MonthDate: ").append(monthDate)
						.append("StaticVariables.homeworkdataList Size : ").append(AppConfig.homeWorkDataList.size()).toString();

				Intent i = new Intent(HomeWorkActivity.this, HomeworkDetailsActivity.class);
				i.putExtra("Date", AppConfig.monthCompleteDate);
				startActivity(i);
				// The month is fetched again after the details screen starts. Because the stored
				// date is now the tapped one, that response shows the list only if today was
				// tapped.
				getHomeWorkData(monthDate);
			}
		});

		calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
			@Override
			public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
				// Each branch of the if below dismisses this loader, either directly or through
				// the response of getHomeWorkData.
				loader.show(HomeWorkActivity.this);

				String dates =  (""+ date.getDate()).substring(8,10);
				int month = date.getMonth()+1;
				String monthh = "" + month;
				String year = ""+date.getYear();

				String completeDate = year+"-"+monthh+"-"+dates;
				String MonthDate = year+"/"+monthh+"/0";

				new StringBuilder("MONTH completeDate: ").append(completeDate).toString();
				new StringBuilder("MONTH MonthDate: ").append(MonthDate).toString();

				noHomeWorkText.setVisibility(View.GONE);

				try {
					// Today is formatted to yyyy-MM-dd and parsed back, which gives a CalendarDay
					// for today without its time of day.
					String format = "yyyy-MM-dd";
					Date dateFormat = new Date();
					SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
					String monthCompleteDate = formatter.format(dateFormat);
					CalendarDay cc = CalendarDay.from(new SimpleDateFormat("yyyy-MM-dd").parse(monthCompleteDate));
					// A month is fetched only when its reported date is before today. For a later
					// month, such as the next one, the loader is closed, nothing is requested and
					// the list keeps its last state.
					if (date.isBefore(cc)) {
						noHomeWorkText.setVisibility(View.GONE);

						getHomeWorkData(MonthDate);
					}
					else {
						loader.dismiss();

						noHomeWorkText.setVisibility(View.GONE);
					}
				}
				catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_work);

		homeWorkList = (RecyclerView) findViewById(R.id.rvHomeWork);
		noHomeWorkText = (TextView) findViewById(R.id.tvNoHomeWork);
		ProgressBar pgBar = (ProgressBar)findViewById(R.id.pgBar);
		logoutIcon = findViewById(R.id.ivLogOut);
		backIcon = findViewById(R.id.ivBackIcon);
		clickLayout = findViewById(R.id.llClick);

		backIcon.setClickable(true);
		clickLayout.setClickable(true);

		//pullRefresh
		SwipeRefreshLayout pullRefresh = findViewById(R.id.pullToRefresh);

		/*--- Starting of loading calendar---*/

		calendarView = findViewById(R.id.cvCalender);

		// The back icon and the surrounding layout both just finish this activity.
		backIcon.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});

		clickLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});

		//alert dialogue
		alertBuilder = new AlertDialog.Builder(this);

		logoutIcon.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				//alert dialogue - logout
				alertBuilder.setMessage("Welcome to Alert Dialog");
				alertBuilder.setTitle("Alert Dialog");

				// This message replaces the earlier one, the builder's title is overridden by
				// setTitle on the created dialog, and with cancelable off only Yes or No close it.
				alertBuilder.setMessage("Are you sure you want to logout!");

				alertBuilder.setCancelable(false);

				alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						Intent intent = new Intent(HomeWorkActivity.this, LoginActivity.class);
						// Clearing the task means Back from the login screen cannot reach this
						// activity again.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						finish();
					}
				});

				alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						dialog.cancel();
					}
				});

				AlertDialog dialog = alertBuilder.create();
				dialog.setTitle("Logout!");
				dialog.show();
			}
		});

		loader.show(this);

		// setupCalendar sends the first month request, and the list stays hidden until its
		// response arrives.
		setupCalendar();
	}
}
