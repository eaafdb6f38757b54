/*
 * Shows the homework entries for one day. onCreate reads the Date extra and copies every entry of
 * AppConfig.homeWorkDataList whose homeWorkDate matches it into dayHomeWork. It then either binds
 * that list to the RecyclerView through HomeWorkDetailsAdapter, or hides the list and shows the
 * empty text. No request is made here, so the shared list has to be filled before this screen
 * opens. The back icon and the click layout both just close the screen.
 */
package com.alberex.sriveda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.academic.AppConfig;
import app.academic.HomeWork;

import java.util.ArrayList;
import java.util.List;

/**
 * The homework of the date in the extra "Date" (yyyy-MM-dd), taken from AppConfig.homeWorkDataList.
 */
public class HomeworkDetailsActivity extends AppCompatActivity {
    public RecyclerView homeWorkList;
    public TextView dateText, noHomeWorkText;
    public ImageView backIcon;
    public LinearLayout clickLayout;
    /**
     * Filled once in onCreate and handed to the adapter by reference, so the adapter reads this
     * same list.
     */
    public ArrayList<HomeWork> dayHomeWork = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_details);
        homeWorkList = (RecyclerView) findViewById(R.id.rvHomeWorkList);
        dateText = (TextView) findViewById(R.id.tvDate);
        noHomeWorkText = (TextView) findViewById(R.id.tvNoHomeWork);
        backIcon = (ImageView) findViewById(R.id.ivBackIcon);
        clickLayout = (LinearLayout) findViewById(R.id.llClick);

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

        // The extra has to be present, because date is the receiver of equalsIgnoreCase below; the
        // same text is shown as the heading.
        String date = getIntent().getStringExtra("Date");
        dateText.setText(date);
        for (int i = 0; i < AppConfig.homeWorkDataList.size(); i++) {
            // A match ignores case but needs the whole string to be equal, so both sides must use
            // the same date format; for example, five stored entries with two on this date give
            // two rows.
            if (date.equalsIgnoreCase(AppConfig.homeWorkDataList.get(i).homeWorkDate)) {
                dayHomeWork.add(AppConfig.homeWorkDataList.get(i));
            }
        }

        // The layout manager and adapter are set only when there is something to show; otherwise
        // the list view is removed from the layout.
        if (dayHomeWork.size() != 0) {
            homeWorkList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            homeWorkList.setAdapter(new HomeWorkDetailsAdapter(this, dayHomeWork));
            noHomeWorkText.setVisibility(View.GONE);
        } else {
            homeWorkList.setVisibility(View.GONE);
            noHomeWorkText.setVisibility(View.VISIBLE);
        }
    }

    public class HomeWorkDetailsAdapter extends RecyclerView.Adapter<HomeWorkDetailsAdapter.HomeWorkViewHolder> {
        public List<HomeWork> homeWorks;

        public HomeWorkDetailsAdapter(Context context, List<HomeWork> homeWorks) {
            this.homeWorks = homeWorks;
        }

        @Override
        public HomeWorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_homework_details, parent, false);
            return new HomeWorkViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HomeWorkViewHolder holder, int position) {
            // Each row shows the subject and homework text of the entry at that position in
            // dayHomeWork.
            holder.subject.setText(homeWorks.get(position).subject);
            holder.homeWork.setText(homeWorks.get(position).homeWork);
        }

        @Override
        public int getItemCount() {
            return homeWorks.size();
        }

        public class HomeWorkViewHolder extends RecyclerView.ViewHolder {
            public TextView subject, homeWork;

            public HomeWorkViewHolder(View itemView) {
                super(itemView);
                subject = itemView.findViewById(R.id.tvSubject);
                homeWork = itemView.findViewById(R.id.tvHomeWork);
            }
        }
    }
}
