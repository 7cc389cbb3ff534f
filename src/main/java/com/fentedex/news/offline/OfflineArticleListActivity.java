/*
 * Shows the channel's downloaded articles in a plain list, filled from a database query run off
 * the main thread. The list object is shared with the ArrayAdapter, so both the load and the click
 * handler change it in place and then notify the adapter. A tap flags the article read in memory
 * at once, writes it back in the background and opens the detail screen without waiting for the
 * write.
 */
package com.fentedex.news.offline;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fentedex.common.BaseApp;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.db.entity.OfflineArticleList;
import com.fentedex.news.newsdetail.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Every article downloaded for one channel ("key_channel_id", titled "key_channel_name"); a tap
 * opens it in offline mode and marks it read. The result is OK, so the caller redraws its rows.
 */
public class OfflineArticleListActivity extends AppCompatActivity {

    public final List<OfflineArticleList> articles = new ArrayList<>();
    public ArrayAdapter<OfflineArticleList> adapter;
    public Disposable loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("key_channel_name"));
        ListView listView = new ListView(this);
        // simple_list_item_1 rows are TextViews; the text that super sets is replaced by the
        // title, and read articles are dimmed to 60% opacity.
        adapter = new ArrayAdapter<OfflineArticleList>(this, android.R.layout.simple_list_item_1, articles) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                OfflineArticleList article = getItem(position);
                view.setText(article.articleTitle);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view.setAlpha(article.isRed ? 0.6f : 1f);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            OfflineArticleList article = articles.get(position);
            article.isRed = true;
            adapter.notifyDataSetChanged();
            // Runs on the io scheduler without being awaited; the list already shows the new
            // state, so nothing waits for the write.
            Schedulers.io().scheduleDirect(() -> DBManager.getInstance(BaseApp.getAppContext()).offlineArticleDao().update(article));
            Intent intent = new Intent(this, NewsDetailActivity.class);
            intent.putExtra("key_news_id", article.getArticleId());
            intent.putExtra("key_offline_mode", true);
            startActivity(intent);
        });
        setContentView(listView);
        // Set up front, so the result is OK however the user leaves.
        setResult(RESULT_OK);
        String channelId = getIntent().getStringExtra("key_channel_id");
        // Queried on the io thread and delivered on the main thread; an error is swallowed and the
        // list stays as it was, which is empty on the first load.
        loading = Observable.fromCallable(() -> (List<OfflineArticleList>) DBManager.getInstance(BaseApp.getAppContext()).offlineArticleDao().queryByChannel(channelId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    articles.clear();
                    articles.addAll(list);
                    adapter.notifyDataSetChanged();
                }, error -> {
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loading != null) {
            // Disposing stops a late result from touching the adapter of a destroyed screen.
            loading.dispose();
        }
    }
}
