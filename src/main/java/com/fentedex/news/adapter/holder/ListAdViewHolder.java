/*
 * Shows a single image ad in the feed list and opens its link on tap. Each bind loads the ad image
 * with Glide into an AdBitmapTarget, if the context is still alive. It also submits an action 01
 * report keyed by the ad's link URL and the channel. A tap opens the link and submits a
 * button_click report.
 */
package com.fentedex.news.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.adapter.AdapterPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;
import com.galviza.news.more.ke.R;

import java.util.List;

public class ListAdViewHolder extends BaseViewHolder<ListAdData> implements View.OnClickListener {

    public ImageView adImage;

    public ListAdViewHolder(@NonNull FragmentActivity hostActivity,
            @NonNull Fragment hostFragment,
            @NonNull View itemView) {
        super(hostActivity, hostFragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        adImage = itemView.findViewById(R.id.list_ad);
        adImage.setOnClickListener(this);

    }

    @Override
    public final void bindItemContent() {
        // Placeholder and error share one drawable. RESOURCE writes the decoded result to the disk
        // cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.feed_ad_load)
                .error(R.drawable.feed_ad_load).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Context context = adImage.getContext();
        // Loading is skipped for a context that is no longer alive, but the report below is still
        // sent.
        if (ImageLoader.isContextAlive(context)) {
            Glide.with(context).asBitmap().load(data.ads.imgUrl)
                    .apply(options).into(new AdBitmapTarget(this));
        }

        // Sent on every bind, so an ad that is bound again is reported again.
        Report.Builder builder = new Report.Builder();
        builder.action = "01";
        builder.actionParam = channelId;
        builder.referrer = "feed_list_ad";
        builder.itemId = data.ads.linkUrl;
        ReportHelpers.submit(builder);
    }

    @Override
    public final void bindPayloads(int adapterPosition, AdapterPresenter presenter,
            List payloads) {
        //DO Nothing
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.list_ad) {
            UIRouter uiRouter = ServiceLocator.getService(UIBusService.class);
            if (uiRouter != null) {
                uiRouter.openUri(data.ads.linkUrl, null);
            }
            // Unlike the open, the click report is sent even when no router is found.
            Report.Builder builder = new Report.Builder();
            builder.action = "button_click";
            builder.actionParam = channelId;
            builder.referrer = "feed_list_ad";
            builder.itemId = data.ads.linkUrl;
            ReportHelpers.submit(builder);
        }
    }
}
