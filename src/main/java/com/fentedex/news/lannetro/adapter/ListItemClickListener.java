/*
 * Opens the details screen from a list row. It reports the click for the row's current video, then
 * passes LannetroDetailsActivity a copy of the surrounding slice of the list and the clicked
 * video's index in it.
 */
package com.fentedex.news.lannetro.adapter;

import android.view.View;

import androidx.core.math.MathUtils;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.lannetro.activity.LannetroDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public final class ListItemClickListener implements View.OnClickListener {
    public final ListVideoViewHolder holder;
    public final List videos;
    public final int position;

    public ListItemClickListener(
            int position,
            ListVideoViewHolder holder,
            List videos) {
        this.holder = holder;
        this.videos = videos;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // holder.video comes from the same bind that created this listener, so the reported id
        // matches position.
        ReportUtils.reportSimpleExposure(holder.video.id, "1", "10", "lannetro_list");
        List<ListVideo> videos = this.videos;
        int total = videos.size();
        int index = position;
        // Pass at most 10 videos on either side of the clicked one.
        int start = MathUtils.clamp(index - 10, 0, total);
        // With 8 videos and position 2, start is 0 and end is 8, so the copy holds all eight
        // videos and index 2 is passed.
        int end = MathUtils.clamp(index + 10, 0, total);
        List<ListVideo> subList = videos.subList(start, end);
        LannetroDetailsActivity.start(index - start, holder.fragment.getActivity(), new ArrayList<>(subList));
    }
}
