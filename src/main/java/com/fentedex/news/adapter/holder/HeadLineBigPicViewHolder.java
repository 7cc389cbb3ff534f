/*
 * Binds a headline strip: a horizontally snapping list of headline articles plus two read-more
 * controls that open HeadlineActivity. The adapter, layout manager and snap helper are created on
 * the first bind only. Later binds reuse the adapter and just swap in the new channel id and
 * headlines. Payload updates are ignored. A read-more tap passes the outer adapter's channel id
 * and its name to the new screen, and sends a report whose channel depends on whether the fragment
 * is a FootballTabFragment.
 */
package com.fentedex.news.adapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.activity.HeadlineActivity;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.HeadlineHorizontalAdapter;
import com.fentedex.news.config.ChannelManager;
import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.football.widget.StartPagerSnapHelper;
import com.fentedex.news.fragment.FootballTabFragment;
import com.galviza.news.more.ke.R;

import java.util.List;

public class HeadLineBigPicViewHolder extends BaseViewHolder<HeadlineBean> implements View.OnClickListener {

    public TextView moreTextView;

    public ImageView moreImageView;

    public RecyclerView recyclerView;

    public HeadlineHorizontalAdapter adapter3;

    public View rootView;

    public HeadLineBigPicViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View view) {
        super(activity, fragment, view);
    }


    @Override
    public final void bindPayloads(int position, AdapterPresenter presenter, List<Object> payloads) {
    }

    @Override
    public final void bindItemContent() {

        // Both controls share this holder as their listener, and onClick tells them apart by view
        // id.
        moreTextView.setOnClickListener(this);
        moreImageView.setOnClickListener(this);

        // Running this setup only once keeps rebinds from adding another layout manager and snap
        // helper to the same recycler view.
        if (null == adapter3) {
            adapter3 = new HeadlineHorizontalAdapter(fragment, activity);
            adapter3.channelId = channelId;
            adapter3.articles = data.headlines;
            adapter3.notifyDataSetChanged();

            recyclerView.setAdapter(adapter3);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            StartPagerSnapHelper snapHelper = new StartPagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        } else {
            adapter3.channelId = channelId;
            adapter3.articles = data.headlines;
            adapter3.notifyDataSetChanged();
        }
    }

    @Override
    public final void initViews(@NonNull View view) {
        rootView = view;
        moreTextView = view.findViewById(R.id.tv_more);
        moreImageView = view.findViewById(R.id.iv_more);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    public final void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.iv_more || viewID == R.id.tv_more) {
            // The intent uses the outer adapter's channel id, not this holder's channelId field.
            // The report below uses the holder's field for fragments other than
            // FootballTabFragment.
            String channelId = adapter.getChannelId();
            String channelName = ChannelManager.getChannelName(adapter.getChannelId());

            Intent intent = new Intent(activity, HeadlineActivity.class);
            intent.putExtra("key_channel_id", channelId);
            intent.putExtra("key_channel_name", channelName);
            activity.startActivity(intent);

            // Inside FootballTabFragment the report uses the fixed channel "football_tab";
            // everywhere else it uses this holder's channelId.
            if (fragment instanceof FootballTabFragment) {
                ReportUtils.report("football_tab", null, "0", "headline_read_more", "headline");
            } else {
                ReportUtils.report(this.channelId, null, "0", "headline_read_more", "headline");
            }

        }
    }
}
