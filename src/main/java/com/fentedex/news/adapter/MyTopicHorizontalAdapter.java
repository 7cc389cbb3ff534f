/*
 * Binds a horizontal list of followed topics, where each row shows the topic logo, its name and a
 * red badge counting posts added since the count last stored on disk for that topic. Rows come
 * from the topics list of the given MyTopicInfo, and a null or empty MyTopicInfo yields no rows.
 * Each bind first resets the recycled row, submits a report built from the page name and page id
 * passed in, and then reads the saved count through the shared PostNumCache store before deciding
 * whether to show the badge.
 */
package com.fentedex.news.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.concurrent.futures.ViewHelpers;
import androidx.core.os.ReportHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.App;
import com.fentedex.news.data.MyTopicInfo;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.galviza.news.more.ke.R;

import diskstore.DiskStore;
import postcache.PostNumCache;

import java.io.IOException;
import java.util.List;

public class MyTopicHorizontalAdapter extends RecyclerView.Adapter {
    public final MyTopicInfo topicInfo;
    /**
     * pageName and pageId are handed to every view holder, where they become the page and source
     * fields of the report submitted on each bind.
     */
    public final String pageName;
    public final String pageId;

    public MyTopicHorizontalAdapter(MyTopicInfo myTopicInfo, String pageName, String pageId) {
        this.topicInfo = myTopicInfo;
        this.pageName = pageName;
        this.pageId = pageId;
    }

    @Override
    public final int getItemCount() {
        // The row count follows topics.size() only when getSize() is non-zero, and
        // onBindViewHolder still checks the list for null and the position against its size before
        // reading it.
        if (this.topicInfo != null && this.topicInfo.getSize() != 0) {
            return this.topicInfo.topics.size();
        }
        return 0;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(this.pageName, this.pageId, ViewHelpers.inflate(viewGroup, R.layout.my_topic_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        // A recycled row still holds the previous topic's logo, title, badge and click listener,
        // so all four are reset first; a row that fails the checks below stays blank and can't be
        // clicked.
        myViewHolder.logoView.setImageResource(R.drawable.ic_default);
        myViewHolder.titleView.setText("");
        myViewHolder.redNumView.setVisibility(View.GONE);
        String cachedPostNum = null;
        myViewHolder.itemView.setOnClickListener(null);
        if (this.topicInfo != null && this.topicInfo.getSize() != 0) {
            List<FollowLabelData> list = this.topicInfo.topics;
            if (list == null || position >= list.size()) {
                return;
            }
            FollowLabelData followLabelData = this.topicInfo.topics.get(position);
            // The report (module "my_topics", event id "01") is submitted each time the row is
            // bound, so scrolling a row back into view submits it again.
            Report.Builder builder = new Report.Builder();
            builder.page = myViewHolder.reportPage;
            builder.objectId = followLabelData.id;
            builder.module = "my_topics";
            builder.eventId = "01";
            builder.source = myViewHolder.reportSource;
            ReportHelpers.submit(builder);
            ImageLoader.loadWithError(myViewHolder.itemView.getContext(), followLabelData.logo, myViewHolder.logoView, R.drawable.ic_default, R.drawable.ic_default);
            myViewHolder.titleView.setText(followLabelData.getName());
            String id = followLabelData.id;
            int postNumState = App.state;
            long lastPostNum;
            if (!TextUtils.isEmpty(id)) {
                // The cache singleton is created lazily, and the second null check inside the lock
                // keeps two first binds from each creating an instance.
                if (PostNumCache.instance == null) {
                    synchronized (PostNumCache.class) {
                        if (PostNumCache.instance == null) {
                            PostNumCache.instance = new PostNumCache();
                        }
                    }
                }
                DiskStore store = PostNumCache.instance.store;
                // The last seen post count of each topic is kept on disk, keyed by topic id
                try {
                    // The disk cache is opened with one value per entry and a 10 MiB size cap,
                    // read and closed again on every bind with an id; an IOException is only
                    // printed and leaves cachedPostNum null, which hides the badge.
                    DiskLruCache diskCache = DiskLruCache.open(store.directory, 1, 1, 10485760L);
                    DiskLruCache.Value value = diskCache.get(id);
                    if (value != null) {
                        cachedPostNum = value.getString(0);
                    }
                    diskCache.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // lastPostNum ends up -1 when the id is empty, nothing is stored for it, or the
                // stored text is not a valid long; -1 means there is no baseline, and no badge is
                // shown.
                if (!TextUtils.isEmpty(cachedPostNum)) {
                    try {
                        lastPostNum = Long.parseLong(cachedPostNum);
                    } catch (Exception e) {
                        Log.e("k0", "getLastPostNum error " + e.getMessage());
                        lastPostNum = -1L;
                    }
                } else {
                    lastPostNum = -1L;
                }
            } else {
                lastPostNum = -1L;
            }
            // Worked example: postNum 25 against a stored 20 shows "5"; postNum 40 against 20
            // gives 20 and shows "9+"; an equal or smaller postNum leaves the badge hidden.
            if (lastPostNum >= 0) {
                long newPosts = followLabelData.postNum - lastPostNum;
                if (newPosts > 0) {
                    myViewHolder.redNumView.setText(newPosts < 10 ? String.valueOf(newPosts) : "9+");
                    myViewHolder.redNumView.setVisibility(View.VISIBLE);
                }
            }
            myViewHolder.itemView.setOnClickListener(new ListItemClickListener(0, myViewHolder, followLabelData));
        }
    }

    /**
     * Holds the row's logo, title and badge views, looked up once when the holder is created,
     * along with the report page and source it was created with.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView logoView;
        public final String reportPage;
        public final String reportSource;
        public final TextView redNumView;
        public final TextView titleView;

        public MyViewHolder(String reportPage, String reportSource, @NonNull View view) {
            super(view);
            this.reportPage = reportPage;
            this.reportSource = reportSource;
            this.logoView = (AppCompatImageView) view.findViewById(R.id.iv_pic);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.redNumView = (TextView) view.findViewById(R.id.tv_red_num);
        }
    }
}
