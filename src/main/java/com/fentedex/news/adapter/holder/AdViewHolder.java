/*
 * Binds a list slot that hosts a native ad. On each bind it picks a placement name from the
 * presenter that owns the list and shows the item. It then asks the AdManager loader to fill
 * adLayout, passing an AdCallback built on this holder. setAdVisible switches between a full-width
 * slot and a zero-size hidden one. createReportBuilder supplies the ad_exposure report for the
 * bound article.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.report.Report;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.ForyouAdapterPresenter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.video.presenter.MicroBlogVideoListPresenter;
import com.tornetra.mediation.ad.TAdNativeView;
import com.galviza.anansi.AdManager;
import com.galviza.news.more.ke.R;

import java.util.List;

import explore.ExplorePresenter;
import app.followlist.FeedViewType;

public class AdViewHolder extends BaseViewHolder<ListArticle> {
    public static final int TYPE_AD = 0;
    public final AdapterPresenter adPresenter;
    public TAdNativeView adLayout;
    public View dividerView;
    /**
     * Placement name sent with the ad request. It is kept across binds, so a presenter that
     * matches none of the cases reuses the last value.
     */
    public String adPosition = "foryou_ad";

    public AdViewHolder(@NonNull FragmentActivity fragmentActivity, @NonNull Fragment fragment, @NonNull View view, AdapterPresenter adapterPresenter) {
        super(fragmentActivity, fragment, view);
        this.adPresenter = adapterPresenter;
    }

    @Override // com.fentedex.news.adapter.holder.BaseViewHolder
    public Report.Builder createReportBuilder(ListArticle listArticle) {
        Report.Builder builder = new Report.Builder();
        builder.id = listArticle.id;
        builder.event = "ad_exposure";
        builder.refer = getRefer();
        builder.channel = this.channelId;
        return builder;
    }

    @Override // com.fentedex.news.adapter.holder.BaseViewHolder
    public void initViews(@NonNull View view) {
        this.adLayout = (TAdNativeView) view.findViewById(R.id.ad_layout);
        this.dividerView = view.findViewById(R.id.divider_bottom);
    }

    /**
     * A value of 0 shows the item at full width and wrapped height (-1 is MATCH_PARENT, -2 is
     * WRAP_CONTENT). Any other value hides it with View.GONE and also sets its size to zero, so
     * the RecyclerView leaves no gap for it.
     */
    public final void setAdVisible(int visibleType) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
        if (visibleType == 0) {
            layoutParams.height = -2;
            layoutParams.width = -1;
            this.itemView.setVisibility(0);
        } else {
            this.itemView.setVisibility(8);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        // Setting the params back makes the view request a new layout with the changed size.
        this.itemView.setLayoutParams(layoutParams);
    }

    @Override // com.fentedex.news.adapter.holder.BaseViewHolder
    public void bindPayloads(int position, AdapterPresenter adapterPresenter, List list) {
    }

    @Override // com.fentedex.news.adapter.holder.BaseViewHolder
    public void bindItemContent() {
        if (this.adPresenter != null) {
            if (this.adPresenter instanceof ForyouAdapterPresenter) {
                this.adPosition = "foryou_ad";
            } else if (this.adPresenter instanceof MicroBlogVideoListPresenter) {
                this.adPosition = "videoTab_ad";
            } else if (this.adPresenter instanceof ExplorePresenter) {
                this.adPosition = "explore_ad";
            } else if (this.adPresenter instanceof FeedViewType) {
                int viewType = ((FeedViewType) this.adPresenter).pageType;
                // Page types 3 and 9 map to the hot topic placement, and 4 and 10 to the latest
                // topic one. Any other page type leaves adPosition unchanged.
                if (viewType == 3 || viewType == 9) {
                    this.adPosition = "hotTopic_ad";
                } else if (viewType == 4 || viewType == 10) {
                    this.adPosition = "latestTopic_ad";
                }
            }
        }
        setAdVisible(0);
        // When ads are turned off or no loader is set, the slot stays visible but is never filled.
        if (AdManager.getInstance().isEnabled() && AdManager.getInstance().adLoader != null) {
            AdManager.getInstance().adLoader.loadNativeAd(this.adLayout, this.adPosition, new AdCallback(this));
        }
    }

    @Override // com.fentedex.news.adapter.holder.BaseViewHolder
    public void hideFollowRecommend() {
        super.hideFollowRecommend();
    }
}
