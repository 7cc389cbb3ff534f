/*
 * Opens the details screen when a video tile in the feed is tapped. It reports the tap, cuts a
 * window of the feed around the tapped video, and hands LannetroDetailsActivity a copy of that
 * window along with the tapped video's index inside it.
 */
package com.fentedex.news.lannetro.adapter;

import android.view.View;

import androidx.core.math.MathUtils;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.lannetro.activity.LannetroDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public final class FeedItemClickListener implements View.OnClickListener {
    public final FeedViewHolder holder;
    public final int position;
    public final ListVideo video;
    public final List videos;

    public FeedItemClickListener(
            FeedViewHolder holder,
            int position,
            ListVideo video,
            List videos) {
        this.holder = holder;
        this.position = position;
        this.video = video;
        this.videos = videos;
    }

    @Override
    public void onClick(View v) {
        // sourceVal is 1-based, so position 0 reports lannetro_feed_1.
        ReportUtils.reportExposureWithSource(holder.sourcePage, video.id, "1", "10", "lannetro_feed_" + (position + 1));
        List<ListVideo> videos = this.videos;
        int total = videos.size();
        int index = position;
        // Pass at most 10 videos on either side of the clicked one.
        int start = MathUtils.clamp(index - 10, 0, total);
        int end = MathUtils.clamp(index + 10, 0, total);
        List<ListVideo> subList = videos.subList(start, end);
        // index - start re-bases the tapped position into the copied window, giving 10 in that
        // example.
        LannetroDetailsActivity.start(index - start, holder.fragment.getActivity(), new ArrayList<>(subList));
    }
}
