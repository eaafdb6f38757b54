/*
 * Shows the student's profile as swipeable tabs. onCreate wires the back icon and the click layout
 * to finish the screen and reads the tab titles from the profile_tabs string array. The ViewPager
 * adapter takes its page count and titles from that array: position 0 gives
 * StudentProfileFragment, position 1 ParentsDetailsFragment, and every later position
 * OtherBankDetailsFragment. setupWithViewPager then builds the tabs from the adapter, so the order
 * of the array must match the fragment order in getItem.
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

import app.academic.OtherBankDetailsFragment;
import app.academic.ParentsDetailsFragment;
import app.academic.StudentProfileFragment;

import com.google.android.material.tabs.TabLayout;

/**
 * The student's full profile in three tabs: personal, parents, and other and bank details.
 */
public class StudentCompleteProfileDetailsActivity extends AppCompatActivity {
    public ImageView backIcon;
    public LinearLayout clickLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_complete_profile_details);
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

        // The array's length decides how many pages exist: three entries give positions 0 to 2,
        // and each entry beyond the third would also get OtherBankDetailsFragment.
        final String[] titles = getResources().getStringArray(R.array.profile_tabs);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // a position yet, so each page is normally built once and then reused.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new StudentProfileFragment();
                } else if (position == 1) {
                    return new ParentsDetailsFragment();
                }
                return new OtherBankDetailsFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Must come after setAdapter, because the tabs are created here from the adapter's
        // getCount and getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}
