/*
 * Shows one page of trending labels from TrendsForYouData. Each bound row shows "# name" with an
 * optional view count, submits an exposure report carrying the item's overall rank, and gets a
 * LabelClickHandler. dataList is read only in the constructor, so moving the data object to
 * another page does not change the rows until dataList is replaced and the adapter notified.
 */
package com.fentedex.news.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayFormatter;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.data.TrendsForYouData;
import com.galviza.news.more.ke.R;

import java.util.List;

public class TrendsForYouAdapter extends RecyclerView.Adapter {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final AppCompatImageView pointView;
        public final TextView viewNumView;
        public final AppCompatImageView eyeIcon;

        public static final int ITEM_TYPE = 0;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.pointView = itemView.findViewById(R.id.view_point);
            this.viewNumView = itemView.findViewById(R.id.tv_view_num);
            this.eyeIcon = itemView.findViewById(R.id.iv_eye);
        }
    }

    public List<FollowLabelData> dataList;
    public TrendsForYouData trendsData;

    public final String from;

    public TrendsForYouAdapter(TrendsForYouData data, String from) {
        trendsData = data;
        this.from = from;
        if (trendsData != null) {
            // With null data, dataList stays null and the adapter shows no rows.
            dataList = trendsData.getCurrentPageData();
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.layout_trends_for_you_item, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (dataList == null) {
            return;
        }
        String rank = null;

        if (trendsData != null) {
            // 每页展示三条数据,因此rank要根据页数计算
            rank = String.valueOf((trendsData.getCurrentPage() * 3) + (position + 1));
        }
        FollowLabelData data = dataList.get(position);

        if (data != null) {
            viewHolder.nameView.setText(String.format("# %s", data.name));
            // A count of 0 or less hides the number, the eye icon and the dot together; a positive
            // count is shortened by DisplayFormatter.
            if (data.exposureNum > 0) {
                viewHolder.viewNumView.setText(DisplayFormatter.formatCountKM(data.exposureNum));
                viewHolder.eyeIcon.setVisibility(View.VISIBLE);
                viewHolder.pointView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.viewNumView.setText("");
                viewHolder.eyeIcon.setVisibility(View.GONE);
                viewHolder.pointView.setVisibility(View.GONE);
            }
            // Runs on every bind, so a row scrolled back into view reports its exposure again.
            Report.Builder builder = new Report.Builder();
            builder.pageChannelId = from;
            builder.itemId = data.id;
            builder.action = "01";
            builder.refer = "trending";
            builder.actionParam = rank;
            ReportUtils.submitReport(builder.build());
        } else {
            viewHolder.nameView.setText("");
            viewHolder.viewNumView.setText("");
            viewHolder.eyeIcon.setVisibility(View.GONE);
            viewHolder.pointView.setVisibility(View.GONE);
        }

        // Attached even for a null item, in which case LabelClickHandler receives null.
        viewHolder.itemView.setOnClickListener(new LabelClickHandler(0, viewHolder, data));
    }

    @Override
    public final int getItemCount() {
        return dataList != null? dataList.size() : 0;
    }
}
