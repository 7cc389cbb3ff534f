/*
 * Shows a native ad as one page of the full-screen video list. Binding an article starts an ad
 * load when the ad manager and its mediation adapter are ready. A failed load or show ends in
 * onAdFinished, which can scroll the host list one page forward or back and then asks for the next
 * ad to be preloaded. isAutoScroll and scrollForward decide that scroll, and no code here changes
 * them from their defaults.
 */
package com.fentedex.news.video.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.fentedex.common.BaseApp;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.databinding.FullScreenAdBinding;
import com.fentedex.news.video.ui.FullScreenVideoActivity;
import com.galviza.anansi.AdListener2;
import com.galviza.anansi.AnansiManager;

public class FullScreenAdViewHolder extends BaseFullScreenViewHolder<ListArticle> {

    /** What a video-list ad reports while it loads and shows. */
    public interface ShowCallback extends AdListener2 {
    }


    public final FullScreenAdBinding binding;
    /**
     * When false, which is the default, onAdFinished skips scrolling and only preloads.
     */
    public boolean isAutoScroll = false;
    /**
     * Sets the direction of that scroll: true moves to the next page and false to the previous
     * one.
     */
    public boolean scrollForward = true;
    /**
     * Set when a load starts and cleared only by the two failure callbacks.
     */
    public boolean isAdLoading = false;
    /**
     * Only the two failure callbacks act, and they end the ad turn through onAdFinished, so a
     * failed ad still triggers the scroll and the preload.
     */
    public final AdListener2 adListener = new AdListener2() {
        @Override
        public void onAdLoadStart() {

        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onLoadFailed() {
            isAdLoading = false;
            onAdFinished();
        }

        @Override
        public void onFailed() {
            isAdLoading = false;
            onAdFinished();
        }

        @Override
        public void onClose() {

        }

        @Override
        public void onClick() {

        }

        @Override
        public void onShown() {

        }
    };

    public FullScreenAdViewHolder(AppCompatActivity activity, String source, @NonNull FullScreenAdBinding binding) {
        super(binding.rootLayout, activity, source);
        this.binding = binding;
    }

    @Override
    public void setArticle(ListArticle article) {
        super.setArticle(article);

        // Without an initialized manager and a mediation adapter, no load starts and isAdLoading
        // is left unchanged, so the holder keeps only the article.
        if (!AnansiManager.getInstance().isInitialized() || AnansiManager.getInstance().mediationAdapter == null) {
            return;
        }

        isAdLoading = true;
        AnansiManager.getInstance().mediationAdapter.loadNativeAd(binding.nativeAdView, adListener);
    }

    /**
     * For example, scrolling forward from position 3 in a list of 10 smooth-scrolls to 4, while at
     * position 9 nothing moves. Scrolling backward from position 0 does nothing, because only
     * positions of 1 or more step back.
     */
    public void onAdFinished() {
        if (!isAutoScroll) {
            // 不需要自动滚动
        } else if (activity instanceof FullScreenVideoActivity) {
            if (scrollForward) {
                FullScreenVideoActivity videoActivity = (FullScreenVideoActivity) this.activity;
                int last = videoActivity.layoutManager.getCurrentPosition();
                if (last >= 0 && last < videoActivity.articles.size() - 1) {
                    last++;
                    videoActivity.binding.recyclerView.smoothScrollToPosition(last);
                }

            } else {
                FullScreenVideoActivity videoActivity = (FullScreenVideoActivity) this.activity;
                int last = videoActivity.layoutManager.getCurrentPosition();
                if (last >= 1) {
                    last--;
                    videoActivity.binding.recyclerView.smoothScrollToPosition(last);

                }
            }
        }

        // The preload runs whether or not a scroll happened, but only when the manager is ready,
        // and it uses the video-list ad slot name.
        if (AnansiManager.getInstance().isInitialized() && AnansiManager.getInstance().mediationAdapter != null) {
            AnansiManager.getInstance().mediationAdapter.preloadAd(BaseApp.getAppContext(), "videoList_ad");
        }
    }

    @Override
    public void onRecycle() {
        // Frees the native ad view when RecyclerView recycles this holder; the call reaches it
        // through the adapter's onViewRecycled.
        binding.nativeAdView.release();
    }
}
