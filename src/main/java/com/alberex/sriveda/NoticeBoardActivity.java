/*
 * Fetches the notice board for AppConfig.cid with the bearer token from AppConfig.token. The inner
 * NoticeAdapter shows each notice's title, description and date. The loader is shown before the
 * Retrofit call and dismissed in both callbacks. A missing or empty reply hides the RecyclerView
 * and shows noNoticeText instead. The back icon and the click layout only finish the activity.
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

import api.SchoolApi;

import app.academic.AppConfig;
import app.academic.NoticeBoardItem;
import app.academic.ProgressDialogHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the notices of AppConfig.cid, or a "no notices" text when there are none.
 */
public class NoticeBoardActivity extends AppCompatActivity {
    public RecyclerView noticeList;
    public TextView noNoticeText;
    public ImageView backIcon;
    public LinearLayout clickLayout;
    /**
     * Shown in onCreate and dismissed in whichever callback runs, so it stays up only while the
     * request is open.
     */
    public ProgressDialogHelper loader = ProgressDialogHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board);
        noticeList = (RecyclerView) findViewById(R.id.rvNoticeBoard);
        noNoticeText = (TextView) findViewById(R.id.tvNoNotice);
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
        // Gson parses the reply into a List<NoticeBoardItem>, so how fields map depends on that
        // class.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        SchoolApi schoolApi = retrofit.create(SchoolApi.class);
        // LoginActivity sets AppConfig.cid and AppConfig.token at sign-in, so this screen needs
        // that session in order to ask for the right board.
        schoolApi.bindNoticeBoard("Bearer " + AppConfig.token, AppConfig.cid).enqueue(new Callback<List<NoticeBoardItem>>() {
            @Override
            public void onResponse(Call<List<NoticeBoardItem>> call, Response<List<NoticeBoardItem>> response) {
                List<NoticeBoardItem> notices = response.body();
                // A non-success status leaves the body null, so it shows the same text as an empty
                // list.
                if (notices != null && notices.size() != 0) {
                    // The layout manager is set only on this branch, because the list is hidden
                    // otherwise.
                    noticeList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    noticeList.setAdapter(new NoticeAdapter(NoticeBoardActivity.this, notices));
                    noNoticeText.setVisibility(View.GONE);
                } else {
                    noticeList.setVisibility(View.GONE);
                    noNoticeText.setVisibility(View.VISIBLE);
                }
                loader.dismiss();
            }

            @Override
            public void onFailure(Call<List<NoticeBoardItem>> call, Throwable t) {
                // Only the loader is closed; neither the list nor the empty text is changed, so
                // the screen keeps the state it has in the layout.
                loader.dismiss();
            }
        });
    }

    public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {
        public List<NoticeBoardItem> notices;

        public NoticeAdapter(Context context, List<NoticeBoardItem> notices) {
            this.notices = notices;
        }

        @Override
        public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_notice_board, parent, false);
            return new NoticeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NoticeViewHolder holder, int position) {
            // Rows are filled straight from the item, and noticeDate is shown as given in the
            // reply, with no formatting.
            NoticeBoardItem notice = notices.get(position);
            holder.title.setText(notice.title);
            holder.description.setText(notice.description);
            holder.date.setText(notice.noticeDate);
        }

        @Override
        public int getItemCount() {
            // Sized by the reply list, which is never empty when this adapter is attached, because
            // onResponse checks that first.
            return notices.size();
        }

        public class NoticeViewHolder extends RecyclerView.ViewHolder {
            public TextView title, description, date;

            public NoticeViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tvNoticeTitle);
                description = itemView.findViewById(R.id.tvNoticeDescription);
                date = itemView.findViewById(R.id.tvNoticeDate);
            }
        }
    }
}
