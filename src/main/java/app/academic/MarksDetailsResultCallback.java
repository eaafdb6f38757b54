/*
 * Shows the marks reply in the activity's marksList. On a non-null body it sets a fixed-size
 * linear layout and installs a new MarksDetailsAdapter over the received list. A failed call does
 * nothing, so the screen keeps its current state.
 */
package app.academic;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alberex.sriveda.MarksDetailsActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarksDetailsResultCallback implements Callback<List<ExamMark>> {
    public final MarksDetailsActivity activity;
    public MarksDetailsResultCallback(MarksDetailsActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(Call<List<ExamMark>> call, Response<List<ExamMark>> response) {
        List<ExamMark> marksResponse = response.body();
        // Retrofit gives a null body for error responses; the list then stays empty.
        if (marksResponse == null) {
            return;
        }
        int size = marksResponse.size();
        for (int i = 0; i < size; i++) {
            String subject = marksResponse.get(i).subject;
            String maxMarks = "" + marksResponse.get(i).maxMarks;
            String passMarks = "" + marksResponse.get(i).passMarks;
            String marks = marksResponse.get(i).marks;
            String result = "" + marksResponse.get(i).result;
            String marksLog = "Subject: " + subject + "MaxMarks: " + maxMarks + "PassMarks: "
                    + passMarks + "Marks: " + marks + "Result: " + result;
        }
        // setHasFixedSize tells RecyclerView that item changes do not alter the list's own size,
        // which lets it skip some layout passes.
        activity.marksList.setHasFixedSize(true);
        activity.marksList.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
        // MarksDetailsAdapter is an inner class of the activity, so it is created through the
        // activity instance. Each reply replaces the adapter and its list.
        MarksDetailsActivity.MarksDetailsAdapter adapter = activity.new MarksDetailsAdapter(activity.getApplicationContext(),
                marksResponse);
        activity.marksList.setAdapter(adapter);
    }

    @Override
    public void onFailure(Call<List<ExamMark>> call, Throwable t) { }
}
