/*
 * Shows the holidays for the class id held in AppConfig in a scrolling list, fetched from the
 * school API once when the screen is created. onCreate binds the views, wires the back, close and
 * logout controls, shows the shared progress loader and calls fetchHolidays. The network callback
 * then either fills the RecyclerView through HolidayAdapter and animates it, or shows the
 * no-holiday text. Every response and failure path dismisses the loader that onCreate showed. The
 * logout dialog returns to LoginActivity with the task cleared.
 */
package com.alberex.sriveda;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.SchoolApi;

import app.academic.AppConfig;
import app.academic.Holiday;
import app.academic.ProgressDialogHelper;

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

public class HolidayActivity extends AppCompatActivity 
{
	/**
	 * Holds one row per holiday; it is hidden when the response has none.
	 */
	public RecyclerView holidayList;
	public ImageView backIcon,logoutIcon;
	public LinearLayout clickLayout;
	/**
	 * Shown instead of the list when the response holds no holidays.
	 */
	public TextView noHolidayText;

	//progress dialogue
	public ProgressDialogHelper loader = ProgressDialogHelper.getInstance();

	//alert dialogue
	public AlertDialog.Builder alertBuilder;

	/**
	 * Replays the fall-down animation over every row: the animation is attached,
	 * notifyDataSetChanged forces all rows to be laid out again, and scheduleLayoutAnimation runs
	 * it on that next layout pass. The RecyclerView must already have an adapter, because
	 * getAdapter() is dereferenced.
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
	 * Binds a list of Holiday objects to recylerview_holiday_list rows, keeping a reference to the
	 * list it is given; the Context argument is not stored.
	 */
	public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.HolidayViewHolder> 
	{

		public List<Holiday> holidays;

		public HolidayAdapter(Context context, List<Holiday> holidays) 
		{
			this.holidays = holidays;
		}

		@Override
		public HolidayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) 
		{
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recylerview_holiday_list,viewGroup,false);
			HolidayViewHolder holidayViewHolder = new HolidayViewHolder(view);

			return holidayViewHolder;
		}

		@Override
		public void onBindViewHolder(HolidayViewHolder holidayViewHolder, int i) 
		{
			final Holiday holidayData = holidays.get(i);

			// Only the first ten characters of each date string are shown, and a start or end date
			// shorter than ten characters makes substring throw StringIndexOutOfBoundsException
			// while the row is bound.
			String Holiday = holidayData.getName(),
					HolidayDescription = holidayData.getDescription(),
					NoOfDays = "" + holidayData.getDays(),
					StartDate = holidayData.getStartDate().substring(0,10),
					EndDate = holidayData.getEndDate().substring(0,10);

			holidayViewHolder.name.setText(Holiday);
			holidayViewHolder.description.setText("Description : " + HolidayDescription);
			// The day count becomes text by concatenation, so a count of 3 shows as "Days : 3".
			holidayViewHolder.days.setText("Days : " + NoOfDays);
			holidayViewHolder.startDate.setText(StartDate);
			holidayViewHolder.endDate.setText(EndDate);

		}

		@Override
		public int getItemCount() 
		{
			return holidays.size();
		}

		/**
		 * Looks up the five text views of a row once, so binding only has to set their text.
		 */
		public class HolidayViewHolder extends RecyclerView.ViewHolder 
		{

			public TextView name,description,days,startDate,endDate;

			public HolidayViewHolder(View itemView) 
			{
				super(itemView);
				name = itemView.findViewById(R.id.tvHolidayName);
				description = itemView.findViewById(R.id.tvHolidayDescription);
				days = itemView.findViewById(R.id.tvNoOfDays);
				startDate = itemView.findViewById(R.id.tvStartDate);
				endDate = itemView.findViewById(R.id.tvEndDate);
			}
		}
	}

	/**
	 * Builds a fresh OkHttp client and Retrofit instance on each call and enqueues bindHolidays;
	 * Retrofit delivers the callback on the main thread, which is why it can change views
	 * directly.
	 */
	public void fetchHolidays()
	{
		String myHolidays = "CID: " + LoginActivity.selectedCid
				+ "SHAREPREFRENCES .tokenL : " + AppConfig.token
				+ "SHAREPREFRENCES .CIDL :";
		String mywholeHoliday = myHolidays + AppConfig.cid;

		OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

		//adds the bearer token to every request
		okHttpBuilder.addInterceptor(new Interceptor() 
		{
			@Override
			public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException 
			{
				Request.Builder requestBuilder = chain.request().newBuilder();
				// The token is read from AppConfig when each request is sent, not when the
				// interceptor is created.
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

		SchoolApi classList = retrofit.create(SchoolApi.class);
		String token = "Bearer " + AppConfig.token;

		// The same bearer string is also passed as the first argument of bindHolidays, together
		// with the class id from AppConfig.
		Call<List<Holiday>> call = classList.bindHolidays(token, AppConfig.cid);
		call.enqueue(new Callback<List<Holiday>>() 
		{
			@Override
			public void onResponse(Call<List<Holiday>> call, Response<List<Holiday>> response) 
			{
				List<Holiday> holidayDataList = response.body();
				// An error status gives no body; it is shown as no holidays.
				if (holidayDataList == null) {
					holidayDataList = new ArrayList<>();
				}

				new StringBuilder("holidayDataList.size(): ").append(holidayDataList.size()).toString();

				// A non-empty list gets an adapter over the whole response, is animated and hides
				// the no-holiday text; an empty or missing body hides the list and shows that text
				// instead.
				if(holidayDataList.size() != 0) 
				{
					for (int i = 0; i < holidayDataList.size(); i++) 
					{
						String Holiday = holidayDataList.get(i).name,
								HolidayDescription = holidayDataList.get(i).description,
								NoOfDays = "" + holidayDataList.get(i).days,
								StartDate = holidayDataList.get(i).startDate,
								EndDate = holidayDataList.get(i).endDate;

						new StringBuilder("HolidayName: ").append(Holiday)
								.append("HolidayDescription: ").append(HolidayDescription)
								.append("NoOfDays: ").append(NoOfDays)
								.append("StartDate: ").append(StartDate)
								.append("EndDate: ").append(EndDate).toString();

						holidayList.setVisibility(View.VISIBLE);
						holidayList.setHasFixedSize(true);
						holidayList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
						HolidayAdapter holidayAdapter = new HolidayAdapter(getApplicationContext(), holidayDataList);
						holidayList.setAdapter(holidayAdapter);
						runLayoutAnimation(holidayList);

						loader.dismiss();
						noHolidayText.setVisibility(View.GONE);
					}

				}
				else 
				{
					loader.dismiss();
					noHolidayText.setVisibility(View.VISIBLE);
					holidayList.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(Call<List<Holiday>> call, Throwable t) {
				// On failure only the loader and a toast change; the list and the no-holiday text
				// keep the state they had.
				loader.dismiss();
				Toast.makeText(HolidayActivity.this, "Oops Something Went Wrong!", Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_holiday);

		holidayList = findViewById(R.id.rvHolidayList);
		logoutIcon = findViewById(R.id.ivLogOut);
		backIcon = findViewById(R.id.ivBackIcon);
		clickLayout = findViewById(R.id.llClick);
		noHolidayText = findViewById(R.id.tvNoHolidayDetails);

		backIcon.setClickable(true);
		clickLayout.setClickable(true);

		// The back icon and the surrounding layout both just finish this activity, returning to
		// the previous screen.
		backIcon.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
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

				// This message replaces the one set just above, and the builder's title is later
				// replaced by setTitle on the created dialog.
				alertBuilder.setMessage("Are you sure you want to logout!");

				// With cancelable off, only the Yes or No button closes the dialog.
				alertBuilder.setCancelable(false);

				alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{

						Intent intent = new Intent(HolidayActivity.this, LoginActivity.class);
						// NEW_TASK combined with CLEAR_TASK removes the activities of the current
						// task, so Back from the login screen cannot return here.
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

		// The loader is shown before the request starts; each callback path in fetchHolidays
		// dismisses it.
		loader.show(this);

		fetchHolidays();
	}
}
