/*
 * Fetches the library books for AppConfig.institutionId, using the bearer token in
 * AppConfig.token. It shows them through LibraryBooksAdapter, or shows the empty text instead. The
 * loader is shown before the request starts and dismissed in both the response and the failure
 * callback, so it closes however the call ends.
 */
package com.alberex.sriveda;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.SchoolApi;

import app.academic.AppConfig;
import app.academic.LibraryBook;
import app.academic.LibraryBooksAdapter;
import app.academic.ProgressDialogHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the books issued to the student, or a text when there are none.
 */
public class LibraryActivity extends AppCompatActivity {
    public RecyclerView bookList;
    public TextView noBooksText;
    public ImageView backIcon;
    public LinearLayout clickLayout;
    public ProgressDialogHelper loader = ProgressDialogHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        bookList = (RecyclerView) findViewById(R.id.rvLibrary);
        noBooksText = (TextView) findViewById(R.id.tvNoBooks);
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

        loader.show(this);
        // A new Retrofit client is built on each visit, with Gson turning the JSON reply into a
        // List<LibraryBook>.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        SchoolApi schoolApi = retrofit.create(SchoolApi.class);
        // On Android, Retrofit's enqueue runs the call off the main thread and delivers both
        // callbacks on the main thread, so the views can be changed directly inside them.
        schoolApi.bindLibrary("Bearer " + AppConfig.token, AppConfig.institutionId).enqueue(new Callback<List<LibraryBook>>() {
            @Override
            public void onResponse(Call<List<LibraryBook>> call, Response<List<LibraryBook>> response) {
                // body() is null for a non-success HTTP status, so an error reply takes the same
                // branch as an empty list.
                List<LibraryBook> books = response.body();
                if (books != null && books.size() != 0) {
                    bookList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    bookList.setAdapter(new LibraryBooksAdapter(LibraryActivity.this, books));
                    noBooksText.setVisibility(View.GONE);
                } else {
                    bookList.setVisibility(View.GONE);
                    noBooksText.setVisibility(View.VISIBLE);
                }
                loader.dismiss();
            }

            @Override
            public void onFailure(Call<List<LibraryBook>> call, Throwable t) {
                // Only the loader is closed here; the list and the empty text keep the state they
                // have in the layout.
                loader.dismiss();
            }
        });
    }
}
