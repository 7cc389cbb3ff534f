/*
 * Shows recommended labels, each with its logo, name and formatted listen count, and sends a
 * report for every row it binds. The list is used as given, or empty if null, and read by position
 * on each bind. Every row uses the same layout and holder, and clicking a row goes through
 * SwitchClickListener with the label attached.
 */
package com.fentedex.news.listening.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.holder.SwitchClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.gms.iid.b_2;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

import app.util.DisplayFormatter;

public class ListenHomeYouMayLikeAdapter extends RecyclerView.Adapter {
    public final List<FollowLabelData> labels;
    public final Activity activity;

    public ListenHomeYouMayLikeAdapter(Activity activity, List<FollowLabelData> labels) {
        this.activity = activity;
        if (labels != null) {
            this.labels = labels;
        } else {
            this.labels = new ArrayList<>();
        }
    }

    public final class YouMayLikeHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;
        public final TextView name;
        public final TextView listenNum;
        public final View playNumContainer;

        public YouMayLikeHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            listenNum = itemView.findViewById(R.id.tv_listen_num);
            playNumContainer = itemView.findViewById(R.id.container_play_num);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.layout_item_listening_recommend_author, parent, false);
        return new YouMayLikeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        YouMayLikeHolder holder = (YouMayLikeHolder) baseHolder;
        // Indexing relies on position being below labels.size(), which getItemCount ensures as
        // long as the list is not changed without a notify.
        FollowLabelData data = labels.get(position);
        AppCompatImageView icon = holder.icon;
        TextView name = holder.name;
        TextView listenNum = holder.listenNum;
        if (data != null) {
            ImageLoader.loadImageWithTransformations(
                    icon.getContext(),
                    data.logo,
                    holder.icon,
                    R.drawable.ic_default,
                    R.drawable.ic_default,
                    new CenterCrop(),
                    new RoundedCorners(b_2.e(4, holder.itemView.getContext())));
            name.setText(data.getName());
            listenNum.setText(DisplayFormatter.formatCountKLong(data.viewNum));
            // 0 is View.VISIBLE. The count container is hidden when viewNum is zero or negative,
            // so a label with 0 listens shows no count instead of a formatted zero.
            int visibility = 0;
            if (data.viewNum <= 0) visibility = View.GONE;
            holder.playNumContainer.setVisibility(visibility);
            holder.itemView.setOnClickListener(new SwitchClickListener(2, holder, data));
            // The report is built on each bind, so the same label is reported again whenever its
            // row is rebound, for example after scrolling away and back. Type, action and source
            // are fixed for every row; only id and name vary.
            Report.Builder fillingReport = new Report.Builder();
            fillingReport.id = data.id;
            fillingReport.name = data.name;
            fillingReport.type = "5";
            fillingReport.action = "01";
            fillingReport.source = "listen_youmaylike";
            ReportUtils.report(fillingReport.build());
        } else {
            // A null entry resets the icon, the texts and the listener, so a recycled view does
            // not keep the previous label's image, texts or click action.
            icon.setImageResource(R.drawable.ic_default);
            name.setText("");
            listenNum.setText("");
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

}
