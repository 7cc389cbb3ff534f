/*
 * Shows one explore block: a background picture, a logo drawn over it and a display name, with a
 * link opened through UIBusService when the row is tapped. bindData resets the views, loads each
 * image only when its URL is non-empty, and sets up click and impression reports under module
 * explore_blocks that carry the block id as well as the link. recycle clears only the background's
 * Glide load.
 */
package com.fentedex.news.explore.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import visibility.FragmentVisibleAware;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ImageLoader;

import com.fentedex.common.report.Report;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.explore.data.ExploreModuleData;
import com.fentedex.news.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.netease.tech.uibus.UIBusService;
import com.galviza.news.more.ke.R;

public class ExploreModuleViewHolder extends ExploreBaseViewHolder {

    // 背景 图片
    public CircleImageView bgImage;

    // logo
    public AppCompatImageView logoImage;

    // 名称
    public TextView nameText;

    /**
     * Fetched once per holder and may be null, in which case a tap only reports.
     */
    public UIBusService uiBusService = ServiceLocator.get(UIBusService.class);

    public ExploreModuleViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindViews(View root) {
        bgImage = root.findViewById(R.id.iv_bg);
        logoImage = root.findViewById(R.id.iv_logo);
        nameText = root.findViewById(R.id.tv_name);
    }

    @Override
    public void recycle() {
        try {
            // Exceptions while clearing are swallowed so recycling does not fail; only the
            // background request is cleared, not the logo.
            Glide.with(itemView.getContext()).clear(bgImage);
        } catch (Exception e) {

        }
    }

    @Override
    public void bindData(BaseData data) {
        // Reset first because holders are reused; the logo gets no drawable, so a block without a
        // logo URL shows none.
        bgImage.setImageResource(R.drawable.ic_default);
        logoImage.setImageDrawable(null);
        nameText.setText("");

        if (data instanceof ExploreModuleData) {
            ExploreModuleData tempData = (ExploreModuleData) data;

            if (!TextUtils.isEmpty(tempData.getBackgroundPic())) {
                ImageLoader.loadWithPlaceholder(itemView.getContext(), tempData.getBackgroundPic(), bgImage, R.drawable.ic_default, R.drawable.ic_default);
            }

            if (!TextUtils.isEmpty(tempData.getLogo())) {
                ImageLoader.load(itemView.getContext(), tempData.getLogo(), null, logoImage);
            }

            nameText.setText(tempData.getDisplayName());

            // The whole row is clickable here, whereas the banner listens only on its background
            // image.
            itemView.setOnClickListener(view -> {
                Report.Builder builder = new Report.Builder();
                builder.itemId = tempData.getId();
                builder.target = tempData.getLinkUrl();
                builder.eventType = "button_click";
                builder.module = "explore_blocks";
                ReportUtils.report(builder.build());

                // The report goes out on every tap; navigation needs both a UI bus and a non-empty
                // link.
                if (uiBusService != null && !TextUtils.isEmpty(tempData.getLinkUrl())) {
                    uiBusService.openUri(tempData.getLinkUrl(), null);
                }
            });

            // The impression builder matches the click one except for event type 01, and only item
            // views implementing FragmentVisibleAware receive it.
            if (itemView instanceof FragmentVisibleAware) {
                FragmentVisibleAware proxy = (FragmentVisibleAware) itemView;
                Report.Builder builder = new Report.Builder();
                builder.itemId = tempData.getId();
                builder.target = tempData.getLinkUrl();
                builder.eventType = "01";
                builder.module = "explore_blocks";
                proxy.setViewReportBuilder(builder);
            }
        }
    }
}
