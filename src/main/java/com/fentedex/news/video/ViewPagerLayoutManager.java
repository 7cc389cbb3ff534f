/*
 * Vertical list layout paired with a PagerSnapHelper so the list moves one page at a time. When
 * scrolling settles, the snapped view is found and repeat settles on the same view within 500 ms
 * are ignored. Each other settle drives FullScreenVideoActivity: it selects the page, posts a
 * one-time end task, loads more near the end, stores a scroll time and may schedule the ad guide.
 * The activity is reached by casting initCompleteListener, so that listener must be a
 * FullScreenVideoActivity. When a child attaches as the only child, onInitComplete is called with
 * it.
 */
package com.fentedex.news.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.activity.StartupTask;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.video.ui.FullScreenVideoActivity;
import guide.GuideRunnable;

import java.util.List;

import config.ConfigManager;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * currentView and lastSnapTime hold the last handled snap for the 500 ms debounce.
     */
    public View currentView;
    public InitCompleteListener initCompleteListener;
    /**
     * Set on drag, copied to FullScreenVideoActivity.scrolledByUser at the next handled settle,
     * then cleared.
     */
    public boolean isDragging = false;
    public long lastSnapTime;

    public ViewPagerLayoutManager(Context context) {
        super(context);
    }

    public ViewPagerLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public final void onChildViewAttachedToWindow(@NonNull View view) {
            // Fires whenever the attached view is the only child, as with the first page after the
            // initial layout.
            if (null != initCompleteListener && getChildCount() == 1) {
                initCompleteListener.onInitComplete(view);
            }
        }

        @Override
        public final void onChildViewDetachedFromWindow(@NonNull View view) {
            if (null != initCompleteListener) {
                getPosition(view);
            }
        }
    };

    public final int getCurrentPosition() {
        // Returns -1 when no view can be snapped, e.g. before any child is laid out.
        View snapView = snapHelper.findSnapView(ViewPagerLayoutManager.this);
        if (snapView != null) {
            return getPosition(snapView);
        }
        return -1;
    }

    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper and the attach listener are hooked up only once the manager is attached
        // to a RecyclerView.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachStateListener);

    }

    /**
     * Set by a field initializer, so it exists before onAttachedToWindow uses it.
     */
    public PagerSnapHelper snapHelper = new PagerSnapHelper();

    @Override
    public final void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            isDragging = true;
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = snapHelper.findSnapView(ViewPagerLayoutManager.this);
            // Debounce
            if (null != snapView) {
                if (snapView == currentView) {
                    // E.g. a settle at 1000 ms followed by one on the same view at 1300 ms returns
                    // here; one at 1600 ms is handled. An early return also leaves isDragging
                    // unchanged.
                    if (System.currentTimeMillis() - lastSnapTime < 500) {
                        return;
                    }
                }
                currentView = snapView;
                lastSnapTime = System.currentTimeMillis();
                int position = getPosition(snapView);
                if (null != initCompleteListener) {
                    boolean isBottom = position == getItemCount() - 1;
                    // Throws ClassCastException if the listener is any other type.
                    FullScreenVideoActivity activity = (FullScreenVideoActivity) initCompleteListener;
                    FullScreenVideoActivity.scrolledByUser = isDragging;
                    activity.onPageSelected(position, snapView);
                    boolean isEnd = activity.articles.get(position).isEnd;
                    // Only for the me_page source; endEventPosted makes the StartupTask run once
                    // per activity.
                    if ("me_page".equals(activity.source) && isEnd && !activity.endEventPosted) {
                        ThreadUtils.post(new StartupTask(2));
                        activity.endEventPosted = true;
                    }
                    // 接近列表末尾时加载更多
                    if (isBottom || position >= activity.articles.size() - 3) {
                        if ("me_page".equals(activity.source)) {
                            List<ListArticle> articles = activity.articles;
                            // When the last article has ads, the id comes from the second-to-last
                            // article and the flag from the current article's isEnd; this needs at
                            // least two articles. Otherwise the id and isRecommend come from the
                            // last article.
                            if (articles.get(articles.size() - 1).ads != null) {
                                String lastId = articles.get(articles.size() - 2).id;
                                boolean currentIsEnd = articles.get(position).isEnd;
                                activity.presenter.loadMoreMePage(activity.listKey, lastId, true, currentIsEnd, 10);
                            } else {
                                String lastId = articles.get(articles.size() - 1).id;
                                boolean isRecommend = articles.get(articles.size() - 1).isRecommend;
                                activity.presenter.loadMoreMePage(activity.listKey, lastId, true, isRecommend, 10);
                            }
                        } else if (!"download_immersion".equals(activity.source)) {
                            activity.presenter.loadMore(activity.listKey);
                        }
                    }
                    if (position > 0) {
                        // Any settle past the first page stores the current time under
                        // full_screen_video_scroll_time.
                        PreferenceUtils.getPreferences().edit().putLong("full_screen_video_scroll_time", System.currentTimeMillis()).apply();
                    }
                    // A page whose adapter view type is -4 records its position even when the
                    // guide is not shown.
                    if (activity.adapter.getItemViewType(position) == -4) {
                        activity.adGuidePosition = position;
                        if (!activity.isFinishing()) {
                            boolean adGuideShowed = PreferenceUtils.getPreferences().getBoolean("full_screen_video_ad_guide_showed", false);
                            // The guide is scheduled only if it is not already showing, the stored
                            // showed flag is false and the config switch is on; it runs 500 ms
                            // later via GuideRunnable.
                            if (!activity.adGuideShowing && !adGuideShowed && ConfigManager.getInstance().isEnabled("full_screen_video_ad_guide_switch")) {
                                activity.adGuideShowing = Boolean.TRUE;
                                activity.adGuidePosition = position;
                                ThreadUtils.postDelayed(new GuideRunnable(activity, 3), 500L);
                            }
                        }
                    }
                    // Settling on any page other than the guide's clears the showing flag.
                    if (activity.adGuideShowing && activity.adGuidePosition != position) {
                        activity.adGuideShowing = Boolean.FALSE;
                    }
                }
                // Cleared only after a non-null snap, so a settle with no snap view keeps the drag
                // state.
                isDragging = false;
            }
        }
    }

    /**
     * Whatever implements this must also be a FullScreenVideoActivity, because
     * onScrollStateChanged casts the listener to it.
     */
    public interface InitCompleteListener {
        // 页面初始化完成回调
        void onInitComplete(View view);
    }


}
