/*
 * Shows the timetable with one tab per entry of the week_days string array. The back icon and the
 * click layout both finish the screen. The ViewPager adapter creates a WeekdaysFragment for each
 * position, passing this activity and a one-based day number, and takes its titles from the same
 * array; setupWithViewPager then turns those pages into tabs.
 */
package com.alberex.sriveda;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import timetable.WeekdaysFragment;

/**
 * One tab per school day, Monday to Saturday. Tab n (1..6) lists the entries of
 * HomeActivity.timeTableEntries whose dayWeek is n.
 */
public class TimeTableActivity extends AppCompatActivity {
    public ImageView backIcon;
    public LinearLayout clickLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        backIcon = (ImageView) findViewById(R.id.ivBackIcon);
        clickLayout = (LinearLayout) findViewById(R.id.llClick);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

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

        final String[] days = getResources().getStringArray(R.array.week_days);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions are zero-based but day numbers are one-based: position 0 passes day 1
                // and position 5 passes day 6, so the first array entry must be the day numbered
                // 1.
                return new WeekdaysFragment(TimeTableActivity.this, position + 1);
            }

            @Override
            public int getCount() {
                // The page count follows the array, so its length sets which day numbers can be
                // reached at all.
                return days.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return days[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }
}
