/*
 * Shows up to two podcast authors side by side with a "more" link. initViews builds parallel lists
 * of views, in which index 0 and 1 are the first and second author slot in every list.
 * bindItemContent blanks every slot, fills one slot per author from the article's follows, and
 * submits a report for each author shown. Taps on a slot's image or info area map to that slot's
 * index and go through openAuthorDetail, while the more container opens the listen screen; both
 * paths submit a click report.
 */
package com.fentedex.news.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.explore.ListenActivity;
import com.fentedex.news.listening.activity.PodcastAuthorActivity;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.gms.iid.b_2;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;

import java.util.ArrayList;
import java.util.List;

public class PodcastForYouViewHolder extends BaseViewHolder<ListArticle> implements View.OnClickListener {

    /**
     * Every list must hold its slot views in the same order, so one index addresses one author
     * across all of them.
     */
    public ArrayList imageViews;
    public ArrayList titleViews;
    public ArrayList listenNumViews;
    public ArrayList infoViews;
    public ArrayList playNumContainers;
    public View headerView;
    public View moreContainerView;

    public PodcastForYouViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final Report.Builder createReportBuilder(ListArticle data) {
        return null;
    }

    @Override
    public final void bindPayloads(int position, AdapterPresenter adapterPresenter, List<Object> payloads) {
        // Payload updates redo the full bind, which also resubmits the per-author reports.
        bindItemContent();
    }

    @Override
    public final void bindItemContent() {
        // Slots are blanked first, so a recycled row or an article with fewer authors shows no
        // leftover images or names.
        for (AppCompatImageView imageView : (ArrayList<AppCompatImageView>) imageViews) {
            imageView.setImageDrawable(null);
        }
        for (TextView titleView : (ArrayList<TextView>) titleViews) {
            titleView.setText("");
        }
        for (TextView listenNumView : (ArrayList<TextView>) listenNumViews) {
            listenNumView.setText("");
        }
        for (ViewGroup viewGroup : (ArrayList<ViewGroup>) infoViews) {
            viewGroup.setVisibility(View.INVISIBLE);
        }
        ListArticle listArticle = data;
        if (listArticle == null) {
            return;
        }
        List<FollowLabelData> follows = listArticle.follows;
        if (follows == null) {
            return;
        }
        // At most two podcast authors are shown
        for (int i = 0; i < follows.size() && i < 2; i++) {
            // Only two slots exist. With three follows the third is skipped, and with one follow
            // the second slot stays blank from the reset above.
            FollowLabelData followLabelData = follows.get(i);
            // A null entry keeps its slot on the default image with blank, hidden info, and no
            // report is sent for it.
            if (followLabelData == null) {
                ((AppCompatImageView)imageViews.get(i)).setImageResource(R.drawable.ic_default);
                ((TextView)titleViews.get(i)).setText("");
                ((TextView)listenNumViews.get(i)).setText("");
                ((ViewGroup)infoViews.get(i)).setVisibility(View.INVISIBLE);
                continue;
            }
            // The logo is centre-cropped with rounded corners. Further down, the play-count
            // container is hidden when viewNum is zero or less.
            ImageLoader.loadRounded(itemView.getContext(), followLabelData.logo, (ImageView) imageViews.get(i), R.drawable.ic_default, R.drawable.ic_default, new CenterCrop(), new RoundedCorners(b_2.e(4, itemView.getContext())));
            ((TextView)titleViews.get(i)).setText(followLabelData.getName());
            ((TextView)listenNumViews.get(i)).setText(DisplayFormatter.formatCountKLong(followLabelData.viewNum));
            ((View)playNumContainers.get(i)).setVisibility(followLabelData.viewNum > 0 ? View.VISIBLE : View.GONE);
            ((ViewGroup)infoViews.get(i)).setVisibility(View.VISIBLE);
            // One report per visible author, with the author's id as source, module "5", action
            // "01", and this row's channel, sid, special coverage id and refer.
            Report.Builder builder = new Report.Builder();
            builder.channel = channelId;
            builder.sid = data.sid;
            builder.sourceId = followLabelData.id;
            builder.moduleType = "5";
            builder.action = "01";
            builder.specialCoverageId = getSpecialCoverageId(data);
            builder.refer = getRefer();
            ReportHelpers.submit(builder);
        }
    }

    @Override
    public final void initViews(@NonNull View view) {
        // The lists are created here, so bindItemContent and onClick depend on initViews having
        // run.
        imageViews = new ArrayList();
        titleViews = new ArrayList();
        listenNumViews = new ArrayList();
        infoViews = new ArrayList();
        playNumContainers = new ArrayList();

        TextView titleView = view.findViewById(R.id.tv_title);
        headerView = view.findViewById(R.id.view_header);
        moreContainerView = view.findViewById(R.id.more_container);
        imageViews.add(view.findViewById(R.id.image_1));
        imageViews.add(view.findViewById(R.id.image_2));
        titleViews.add(view.findViewById(R.id.tv_title1));
        titleViews.add(view.findViewById(R.id.tv_title2));
        listenNumViews.add(view.findViewById(R.id.tv_listen_num1));
        listenNumViews.add(view.findViewById(R.id.tv_listen_num2));
        infoViews.add(view.findViewById(R.id.info_1));
        infoViews.add(view.findViewById(R.id.info_2));
        playNumContainers.add(view.findViewById(R.id.play_num_container1));
        playNumContainers.add(view.findViewById(R.id.play_num_container2));

        // All these views share this holder as their click listener, and onClick tells them apart
        // by id.
        moreContainerView.setOnClickListener(this);
        for (AppCompatImageView imageView : (ArrayList<AppCompatImageView>) imageViews) {
            imageView.setOnClickListener(this);
        }
        for (ViewGroup viewGroup : (ArrayList<ViewGroup>) infoViews) {
            viewGroup.setOnClickListener(this);
        }
    }

    /**
     * Opens the author page for the given slot and reports the click. Returns without acting when
     * there is no data, when follows is missing or too short (index 1 with a single follow does
     * nothing), or when the entry is null.
     */
    public final void openAuthorDetail(int index) {
        if (data == null) {
            return;
        }

        List<FollowLabelData> follows = data.follows;
        if (follows == null || index >= follows.size()) {
            return;
        }

        FollowLabelData followLabelData = follows.get(index);
        if (followLabelData == null) {
            return;
        }

        PodcastAuthorActivity.start(activity, followLabelData.id);

        Report.Builder builder = new Report.Builder();
        builder.channel = channelId;
        builder.sid = data.sid;
        builder.sourceId = followLabelData.id;
        builder.moduleType = "5";
        builder.action = "10";
        // Click reports carry the offline state, where bind reports carry the special coverage id.
        builder.offlineStatus = data.isOffline ? "Offline" : "Online";
        builder.refer = getRefer();
        ReportHelpers.submit(builder);
    }

    @Override
    public final void onClick(View v) {
        if (data == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.image_1:
            case R.id.info_1:
                openAuthorDetail(0);
                break;
            case R.id.image_2:
            case R.id.info_2:
                openAuthorDetail(1);
                break;
            case R.id.more_container:
                Context context = itemView.getContext();
                context.startActivity(new Intent(context, ListenActivity.class));
                Report.Builder builder = new Report.Builder();
                builder.channel = channelId;
                builder.sid = data.sid;
                builder.moduleType = "5";
                builder.action = "button_click";
                // Here refer is a fixed value rather than the result of getRefer, unlike in the
                // other reports.
                builder.refer = "podcast_more";
                ReportHelpers.submit(builder);
                break;
            default:
                break;
        }
    }
}
