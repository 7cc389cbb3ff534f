/*
 * Shows the entries of follows as topic cells and appends one "view all" cell after them.
 * onBindViewHolder maps position follows.size() to the view-all cell and every earlier position to
 * the matching follow. TopicViewHolder.bind then fills the cell and attaches a click listener, and
 * for a real follow it also submits a Report.
 */
package com.fentedex.news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class FeaturedTopicsAdapter extends RecyclerView.Adapter {

    public List<FollowLabelData> follows = new ArrayList<>();

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing, not even the view-all cell. Otherwise the count is
        // size + 1; for example, 4 follows give 5 cells.
        return (follows == null || follows.size() == 0) ? 0 : follows.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder vh = (TopicViewHolder) holder;
        if (follows != null) {
            // The last position, equal to follows.size(), is the view-all cell.
            if (position == follows.size()) {
                vh.bind(null, true);
            } else {
                vh.bind(follows.get(position), false);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.featured_topics_follow_item, parent, false);
        return new TopicViewHolder(view);
    }

    public static final class TopicViewHolder extends RecyclerView.ViewHolder {

        public final CircleImageView avatarView;
        public final AppCompatImageView logoView;
        public final TextView nameView;
        public final TextView tipView;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_pic);
            logoView = itemView.findViewById(R.id.iv_logo);
            nameView = itemView.findViewById(R.id.tv_name);
            tipView = itemView.findViewById(R.id.tv_tip);
        }

        public void bind(FollowLabelData follow, boolean viewAll) {

            // Both branches reset every field because holders are recycled between the view-all
            // cell and topic cells.
            if (viewAll) {
                avatarView.setImageResource(R.drawable.bg_featured_topics_view_all);
                avatarView.setIsVip(false, 0);
                nameView.setText("");
                tipView.setText(R.string.view_all);
                tipView.setVisibility(View.VISIBLE);
                logoView.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(new NavigationClickListener(this, 0));
            } else {
                avatarView.setImageResource(R.drawable.ic_follow_default);
                nameView.setText("");
                tipView.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);
                // With a null follow, the cell keeps the default icon and an empty name but still
                // gets a ProfileClickListener.
                if (null != follow) {
                    FollowManager manager = FollowManager.getInstance();
                    avatarView.setIsVip(follow.isVip,follow.role);
                    manager.bindIcon(avatarView, follow);
                    // Tag and SpCoverage follows get a '#' prefix; for example, a tag named news
                    // shows as #news.
                    if (TextUtils.equals(follow.followType, "Tag") ||
                            TextUtils.equals(follow.followType, "SpCoverage")) {
                        nameView.setText(String.format("#%s", follow.name));
                    } else {
                        nameView.setText(follow.name);
                    }
                    // The report is built and submitted on every bind, so a cell scrolled away and
                    // back is reported again. SpCoverage follows send value "8" and all others
                    // send "2".
                    Report.Builder builder = new Report.Builder();
                    builder.expId = follow.id;
                    builder.value = TextUtils.equals(follow.followType, "SpCoverage") ? "8" : "2";
                    builder.ptype = "01";
                    builder.referrer = "featured_topics";
                    androidx.core.os.ReportHelpers.submit(builder);
                }
                itemView.setOnClickListener(new ProfileClickListener(this, follow, 0));
            }
        }
    }
}
