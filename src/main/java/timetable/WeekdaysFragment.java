/*
 * Shows the periods of one weekday, taken from the shared timetable list, in a scrolling list. The
 * tab index is given at construction and stored in the arguments. onCreateView reads it back,
 * turns it into selectedTab and compares that case-insensitively with each entry's dayWeek.
 * Matching entries are copied into dayPeriods, which backs a TimeTableAdapter with a slide-in
 * layout animation. A progress dialog is shown while the view is built and is always dismissed
 * through hideProgressDialog before the view is returned.
 */
package timetable;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.academic.TimeTableAdapter;
import app.academic.TimeTableEntry;
import app.util.AppUtils;

import androidx.fragment.app.Fragment;

import com.alberex.sriveda.HomeActivity;
import com.alberex.sriveda.R;

import java.util.ArrayList;

public class WeekdaysFragment extends Fragment {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public Dialog progressDialog;
    public TextView emptyText;

    /**
     * Kept in the arguments too, so a fragment that the system creates again keeps its tab.
     */
    public int period=1;
    public String selectedTab ="";
    /**
     * Holds the same list object as HomeActivity.timeTableEntries at the moment the fragment is
     * created, so an empty list there means no adapter is ever set.
     */
    public ArrayList<TimeTableEntry> allPeriods = HomeActivity.timeTableEntries;
    public ArrayList<TimeTableEntry> dayPeriods = new ArrayList<>();




    /**
     * The system needs this no-argument constructor to recreate the fragment, and it then gets the
     * tab index from the saved arguments.
     */
    public WeekdaysFragment() {
    }

    /**
     * Writes the index to both the field and the "period" argument, so onCreateView finds it
     * either way.
     */
    public WeekdaysFragment(Context context, int period) { //Each Tab is given an Index
        this.period = period;
        Bundle args = new Bundle();
        args.putInt("period", period);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_weekdays, container, false);
        if (getArguments() != null) {
            // The current field value is the fallback, so without the key the field keeps its
            // constructor value, or 1.
            period = getArguments().getInt("period", period);
        }
        recyclerView = v.findViewById(R.id.rvTimeTableList);
        emptyText = v.findViewById(R.id.tvTimeTable);


        progressBar = v.findViewById(R.id.pgBar);





        Context context= getContext();
        //Initialize Progress Dialogbox
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_layout);
        progressDialog.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //Setting various properties progress dialog
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        // Back or a touch outside the dialog can cancel it before the list is built.
        progressDialog.show();

        selectedTab = AppUtils.concatInt("",period);
        AppUtils.newStringBuilder("Period: ").append(allPeriods.size()).toString();



       if (allPeriods.size() != 0){
            // A view made again (the tab scrolled back into the pager) lists the day afresh.
            dayPeriods.clear();
            for(int i = 0; i < allPeriods.size(); i++){
                // This local String shadows the int field period, so inside the loop period means
                // the entry's own period text.
                String period = allPeriods.get(i).period;
                String StartTime = allPeriods.get(i).startTime;
                String EndTime = allPeriods.get(i).endTime;
                String SubjectName = allPeriods.get(i).subjectName;
                String EmpName = allPeriods.get(i).empName;
                String DayWeek = allPeriods.get(i).dayWeek;
                String msg = AppUtils.appendAll(AppUtils.appendAll(AppUtils.concat("Period: ", period, "StartTime: ", StartTime, "EndTime: "), EndTime,
                        "SubjectName: ", SubjectName, "EmpName: "), EmpName, "DayWeek: ", DayWeek, "Count: ").append(i).toString();
                String tabPos = "TabsPosition: " + selectedTab;


                // Keeps only the entries for this tab, so dayWeek must hold the same text as
                // selectedTab, ignoring case.
                if (selectedTab.equalsIgnoreCase(DayWeek)){
                    // Adds a new entry built from the read fields rather than the shared object
                    // itself.
                    dayPeriods.add(new TimeTableEntry(period, StartTime, EndTime, SubjectName, EmpName, DayWeek)); //Single day Added to Seperate Arraylist
                }

            }

            String msgi = AppUtils.newStringBuilder("singleDaysArrayList1: ").append(dayPeriods.size()).toString();
            TimeTableAdapter adapter = new TimeTableAdapter(getContext(), dayPeriods);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            //Animation
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_animation_slide_right);
            recyclerView.setLayoutAnimation(controller);
            // Notify the adapter's observers that the data changed
            recyclerView.getAdapter().notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
            // The inline progress bar is hidden only when the timetable has entries and stays
            // visible otherwise.
            progressBar.setVisibility(View.GONE);

        }
        hideProgressDialog();

        // Depends on the whole timetable rather than on dayPeriods, so a day with no periods shows
        // an empty list with this text hidden.
        emptyText.setVisibility(allPeriods.size() == 0 ? View.VISIBLE : View.GONE);
        return v;

    }


    /**
     * Setting the field to null makes any later call do nothing, and the dialog has to be shown
     * again before it can be used.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            progressDialog = null;
        }
    }






}
