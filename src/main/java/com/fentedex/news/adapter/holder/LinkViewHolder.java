/*
 * Shows the first microblog's link as one of two lazily inflated cards: a small text card when the
 * link has no image URL, or a large card with the image. bindItemContent chooses the card. onClick
 * opens the link through the UIRouter from ServiceLocator and reports the open; taps on other
 * views go to the base class.
 */
package com.fentedex.news.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.MicroBlog;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;
import com.galviza.news.more.ke.R;

import app.util2.AppRuntime;

public class LinkViewHolder extends MicroBlogFeedBaseViewHolder {

    /**
     * Looked up after the small stub is inflated, so it stays null until the first small bind.
     */
    public ViewGroup smallContainer;
    public TextView smallHost;
    public TextView smallTitle;

    public ViewGroup bigContainer;
    public TextView bigTitle;
    public ImageView linkImage;
    public TextView bigHost;
    /**
     * Once a stub is inflated, setVisibility on it acts on the inflated layout, so these two
     * fields switch the cards on every later bind.
     */
    public ViewStub smallStub;
    public ViewStub bigStub;
    /**
     * Only the first microblog is shown or opened.
     */
    public static final int DEFAULT_INDEX = 0;

    public LinkViewHolder(@NonNull FragmentActivity hostActivity,
            @NonNull Fragment hostFragment,
            @NonNull View itemView) {
        super(hostActivity, hostFragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        super.initViews(itemView);
        smallStub = itemView.findViewById(R.id.small_container);
        bigStub = itemView.findViewById(R.id.big_container);
    }

    @Override
    public final void hideFollowRecommend() {
        super.hideFollowRecommend();
        // Both link cards are hidden along with the follow recommendation.
        smallStub.setVisibility(View.GONE);
        bigStub.setVisibility(View.GONE);
    }

    @Override
    public final void bindItemContent() {
        super.bindItemContent();
        // With no microblogs, this method changes neither card.
        if (data != null && data.microblogVOS != null && data.microblogVOS.size() > 0) {
            MicroBlog microBlog = data.microblogVOS.get(DEFAULT_INDEX);
            String imageUrl = microBlog.linkImage;
            String title = microBlog.linkTitle;
            String linkUrl = microBlog.linkUrl;
            // A null or empty image URL picks the small card, and making its stub visible inflates
            // it.
            if (TextUtils.isEmpty(imageUrl)) {
                smallStub.setVisibility(View.VISIBLE);
                bigStub.setVisibility(View.GONE);
                // Lookups and listeners run once per holder. The lookup relies on the inflated
                // layout carrying the stub's id.
                if (smallContainer == null) {
                    smallContainer = itemView.findViewById(R.id.small_container);
                    smallTitle = itemView.findViewById(R.id.link_title_small);
                    smallHost = itemView.findViewById(R.id.tv_host_small);
                    smallContainer.setOnClickListener(this);
                    smallContainer.setOnLongClickListener(new ForwardLongClickListener(0, this));
                }
                // An empty title falls back to the raw URL, and the host text is taken from the
                // URL.
                smallTitle.setText(TextUtils.isEmpty(title) ? linkUrl : title);
                smallHost.setText(AppRuntime.extractHost(linkUrl));
            } else {
                smallStub.setVisibility(View.GONE);
                bigStub.setVisibility(View.VISIBLE);
                if (bigContainer == null) {
                    bigContainer = itemView.findViewById(R.id.big_container);
                    bigTitle = itemView.findViewById(R.id.link_title_big);
                    linkImage = itemView.findViewById(R.id.link_image);
                    bigHost = itemView.findViewById(R.id.tv_host_big);
                    bigContainer.setOnClickListener(this);
                    bigContainer.setOnLongClickListener(new LinkLongClickListener(this));
                }
                bigTitle.setText(TextUtils.isEmpty(title) ? linkUrl : title);
                bigHost.setText(AppRuntime.extractHost(linkUrl));
                // The placeholder is set first, so a reused holder does not show the last link's
                // image while the new one loads.
                linkImage.setImageResource(R.drawable.ic_default);
                ImageLoader.loadAvatarImage(linkImage,
                        imageUrl,
                        null, R.drawable.ic_default, R.drawable.ic_default);
            }
        }
    }

    @Override
    public final String getSourceName() {
        return "micro_blog_link";
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Both cards open the same first link. The report is sent only when a router is found.
        if (id == R.id.big_container || id == R.id.small_container) {
            ListArticle data = this.data;
            if (data == null) {
                return;
            }
            if (data.microblogVOS != null && data.microblogVOS.size() > 0) {
                MicroBlog microBlog = data.microblogVOS.get(DEFAULT_INDEX);
                String linkUrl = microBlog.linkUrl;
                UIRouter uiRouter = ServiceLocator.getService(UIBusService.class);
                if (uiRouter != null) {
                    uiRouter.openUri(linkUrl, null);
                    Report.Builder builder = new Report.Builder();
                    builder.itemId = data.id;
                    builder.sid = data.sid;
                    builder.channelId = channelId;
                    builder.sourceType = "4";
                    builder.action = "action_link_open";
                    builder.referrer = getRefer();
                    ReportHelpers.submit(builder);
                }
            }
        } else {
            // Any other view keeps the base class behaviour.
            super.onClick(v);
        }
    }
}
