/*
 * Shows one banner row: a background image loaded from the logo URL, an optional caption with a
 * mask behind it, and a link opened through UIBusService on tap. bindData first resets the views,
 * then fills them and sets up impression and click reports under module explore_banner; recycle
 * clears the Glide load on the background.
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
import com.fentedex.news.explore.data.ExploreBannerData;
import com.fentedex.news.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.netease.tech.uibus.UIBusService;
import com.galviza.news.more.ke.R;

public class ExploreBannerViewHolder extends ExploreBaseViewHolder {
    // 背景 图片
    public CircleImageView bgImage;

    // 遮罩
    public AppCompatImageView maskImage;

    // 名称
    public TextView nameText;

    /**
     * Looked up once per holder and may be null, in which case taps still report but open nothing.
     */
    public UIBusService uiBusService = ServiceLocator.get(UIBusService.class);

    public ExploreBannerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindViews(View root) {
        bgImage = root.findViewById(R.id.iv_bg);
        maskImage = root.findViewById(R.id.iv_mask);
        nameText = root.findViewById(R.id.tv_name);
    }

    @Override
    public void recycle() {
        // Any exception while clearing the Glide request is swallowed so it does not propagate out
        // of recycling.
        try {
            Glide.with(itemView.getContext()).clear(bgImage);
        } catch (Exception e) {

        }
    }

    @Override
    public void bindData(BaseData data) {
        // Reset to defaults first because holders are reused for different rows.
        bgImage.setImageResource(R.drawable.ic_default);
        nameText.setText("");

        if (data instanceof ExploreBannerData) {
            ExploreBannerData tempData = (ExploreBannerData) data;

            // An empty logo skips loading and leaves the default drawable set above.
            if (!TextUtils.isEmpty(tempData.getLogo())) {
                ImageLoader.loadWithPlaceholder(itemView.getContext(), tempData.getLogo(), bgImage, R.drawable.ic_default, R.drawable.ic_default);
            }

            // Only item views implementing FragmentVisibleAware get an impression builder, with
            // event type 01 and the link URL as target; it is handed to the view, not sent here.
            if (itemView instanceof FragmentVisibleAware) {
                FragmentVisibleAware proxy = (FragmentVisibleAware) itemView;
                Report.Builder builder = new Report.Builder();
                builder.target = tempData.getLinkUrl();
                builder.eventType = "01";
                builder.module = "explore_banner";
                proxy.setViewReportBuilder(builder);
            }

            nameText.setText(tempData.getDesc());

            // The mask shows only when there is a caption, so an empty desc hides it.
            maskImage.setVisibility(TextUtils.isEmpty(tempData.getDesc()) ? View.GONE : View.VISIBLE);

            bgImage.setOnClickListener(view -> {
                Report.Builder builder = new Report.Builder();
                builder.target = tempData.getLinkUrl();
                builder.eventType = "button_click";
                builder.module = "explore_banner";
                ReportUtils.report(builder.build());

                // The click report is sent even without a link or UI bus; navigation happens only
                // when both are present.
                if (uiBusService != null && !TextUtils.isEmpty(tempData.getLinkUrl())) {
                    uiBusService.openUri(tempData.getLinkUrl(), null);
                }
            });
        }
    }
}
