/*
 * Shows one follow label with its icon and name, and opens that label's page on tap. bindData
 * resets the views, draws the icon through FollowManager, prefixes tags and special coverages with
 * '#', and sets up impression and click reports under module Explore_list keyed by the label id.
 * recycle clears the Glide load on the icon.
 */
package com.fentedex.news.explore.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import visibility.FragmentVisibleAware;
import com.fentedex.news.follow.homepage.FollowLabelRouter;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.common.report.ReportUtils;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.explore.data.ExploreFollowData;
import com.fentedex.news.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.galviza.news.more.ke.R;

public class ExploreFollowViewHolder extends ExploreBaseViewHolder {
    // 头像
    public CircleImageView logoImage;

    // 名称
    public TextView nameText;

    public ExploreFollowViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindViews(View root) {
        logoImage = root.findViewById(R.id.iv_logo);
        nameText = root.findViewById(R.id.tv_name);
    }

    @Override
    public void recycle() {
        try {
            // Exceptions from clearing the Glide request are swallowed so they do not escape
            // recycling.
            Glide.with(itemView.getContext()).clear(logoImage);
        } catch (Exception e) {

        }
    }

    @Override
    public void bindData(BaseData data) {
        // Clears any bitmap or drawable left from a reused row before the default follow icon goes
        // back in.
        logoImage.setImageBitmap(null);
        logoImage.setImageDrawable(null);
        logoImage.setImageResource(R.drawable.ic_follow_default);
        nameText.setText("");

        if (data instanceof ExploreFollowData) {
            ExploreFollowData tempData = (ExploreFollowData) data;

            // A null label leaves the default icon and an empty name, and the click listener set
            // below then does nothing.
            FollowLabelData label = tempData.getData();

            if (label != null) {
                FollowManager.bindIcon(logoImage, label);

                // tags and special coverages are shown with a leading '#'
                if (TextUtils.equals(label.followType, "Tag")
                        || TextUtils.equals(label.followType, "SpCoverage")) {
                    // For example, a Tag named news shows as #news.
                    nameText.setText(String.format("#%s", label.name));
                } else {
                    nameText.setText(label.name);
                }

                // The impression builder uses the label id as target and event type 01; it is
                // handed to the view, not sent here.
                if (itemView instanceof FragmentVisibleAware) {
                    FragmentVisibleAware proxy = (FragmentVisibleAware) itemView;
                    Report.Builder builder = new Report.Builder();
                    builder.target = label.id;
                    builder.eventType = "01";
                    builder.module = "Explore_list";
                    proxy.setViewReportBuilder(builder);
                }
            }


            // The listener uses the label captured at this bind, so a later bind replaces both the
            // listener and the label it opens.
            itemView.setOnClickListener(v -> {
                if (label != null) {
                    Report.Builder builder = new Report.Builder();
                    builder.target = label.id;
                    builder.eventType = "button_click";
                    builder.module = "Explore_list";
                    ReportUtils.report(builder.build());

                    // Opens the label's page with Explore_list, the same module name the reports
                    // use.
                    FollowLabelRouter.openFollowLabel(itemView.getContext(), label, new String[]{"Explore_list"});
                }
            });
        }
    }
}
