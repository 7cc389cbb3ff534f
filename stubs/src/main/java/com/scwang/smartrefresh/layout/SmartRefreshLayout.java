// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): a
// pull-to-refresh layout. It hosts its content between a header and a footer, opens the header on a
// pull down (or autoRefresh) and calls the refresh listener, opens the footer on a pull up or when
// the content scrolls to its end and calls the load-more listener, and closes them when the program
// says the work is finished. finishRefreshWhitBar also shows a bar with the result over the top.
// The animator pieces e_2 ... k_2 beside it stand in the first commit.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.refresh.OnLoadMoreListener;
import app.refresh.OnRefreshListener;
import app.refresh.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int DURATION = 250;
    private static final int BAR_SHOW_TIME = 1500;

    /** The spinner: the open height, above 0 for the header, below 0 for the footer. */
    public int b;
    /** The state, and the vice state that the animators bring it to. */
    public RefreshState d1 = RefreshState.None;
    public RefreshState e1 = RefreshState.None;
    /** The kernel handed to the header and footer. */
    public final RefreshKernel c1 = new Kernel();
    /** The result bar of finishRefreshWhitBar, its animator, and the spinner's rebound animator. */
    public View m1;
    public Animator o1;
    public ValueAnimator t1;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener bothListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreEnabledBySetter;
    private boolean enableAutoLoadMore = true;
    private boolean enableNestedScroll = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean footerFollowWhenNoMoreData;
    private boolean footerFollowWhenLoadFinished;
    private boolean noMoreData;
    private float headerMaxDragRate = 2.5f;
    private float footerTriggerRate = 1f;
    private int headerHeight;
    private int footerHeight;
    private boolean headerInitialized;
    private boolean footerInitialized;

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The AttributeSet is passed on to ViewGroup but never read here, so XML settings such as
        // srlEnableLoadMore or srlHeaderMaxDragRate have no effect in this stub.
        // SmartRefreshLayout, by contrast, reads its srl attributes in its constructor.
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = footerHeight = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any number of children is accepted without a check here. SmartRefreshLayout, by
        // contrast, throws from onFinishInflate when it has more than three children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // When no child is a header or footer, none is made here, and refresh and load-more
            // run with nothing shown at the edges. SmartRefreshLayout, by contrast, adds a default
            // header and footer when it is attached to a window.
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
                if (!loadMoreEnabledBySetter) {
                    enableLoadMore = true;
                }
            }
        }
    }

    // ---- configuration ----

    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        headerInitialized = false;
        addView(newHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        footerInitialized = false;
        if (!loadMoreEnabledBySetter) {
            enableLoadMore = true;
        }
        addView(newFooter.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (noMoreData) {
            newFooter.setNoMoreData(true);
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreEnabledBySetter) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(
            com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener listener) {
        bothListener = listener;
        if (!loadMoreEnabledBySetter) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreEnabledBySetter = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        enableNestedScroll = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    public SmartRefreshLayout setFooterTriggerRate(float rate) {
        footerTriggerRate = rate;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        footerFollowWhenNoMoreData = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        footerFollowWhenLoadFinished = enabled;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) {
            footer.setNoMoreData(noMore);
        }
        return this;
    }

    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    // ---- the jobs ----

    /** Opens the header and starts a refresh; false when refresh is off or the layout is busy. */
    public boolean autoRefresh() {
        if (!enableRefresh || d1 != RefreshState.None) {
            return false;
        }
        hideBar();
        l(RefreshState.PullDownToRefresh);
        ValueAnimator animator = animSpinner(headerHeight);
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (d1 == RefreshState.PullDownToRefresh) {
                    startRefreshing();
                }
            }
        });
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        if (!d1.isHeader || !(d1.isOpening || d1.isDragging)) {
            return this;
        }
        int delay = header != null ? header.onFinish(this, success) : 0;
        l(RefreshState.RefreshFinish);
        postDelayed(() -> {
            if (d1 == RefreshState.RefreshFinish) {
                animSpinner(0);
            }
        }, Math.max(0, delay));
        return this;
    }

    /** Finishes the refresh and shows text on a bar over the top, which then slides away. */
    public SmartRefreshLayout finishRefreshWhitBar(boolean success, Drawable icon, CharSequence text, Drawable background) {
        TextView bar = barView();
        bar.setText(text);
        bar.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        bar.setBackground(background);
        bar.setVisibility(VISIBLE);
        if (o1 != null) {
            o1.cancel();
        }
        boolean refreshing = d1.isHeader && (d1.isOpening || d1.isDragging);
        if (refreshing) {
            if (header != null) {
                header.onFinish(this, success);
            }
            l(RefreshState.RefreshFinish);
        }
        if (t1 != null) {
            t1.cancel();
            t1 = null;
        }
        int height = headerHeight;
        if (refreshing) {
            c1.c(height, false);
        }
        ValueAnimator in = ValueAnimator.ofFloat(0f, height);
        in.setDuration(DURATION);
        in.addUpdateListener(new i_2(this));
        ValueAnimator out;
        if (refreshing) {
            // The bar and the content go up together while the header closes.
            out = ValueAnimator.ofFloat(height, 0f);
            out.addUpdateListener(new e_2(this));
            out.addListener(new f_2(this));
        } else {
            out = ValueAnimator.ofFloat(height, 0f);
            out.addUpdateListener(new j_2(this));
        }
        out.setDuration(DURATION);
        out.setStartDelay(BAR_SHOW_TIME);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(in, out);
        set.addListener(new g_2(this));
        o1 = set;
        set.start();
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(success, false);
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(true, true);
    }

    private SmartRefreshLayout finishLoadMore(boolean success, boolean noMore) {
        if (d1.isFooter && (d1.isOpening || d1.isDragging)) {
            int delay = footer != null ? footer.onFinish(this, success) : 0;
            l(RefreshState.LoadFinish);
            postDelayed(() -> {
                if (noMore) {
                    setNoMoreData(true);
                }
                if (d1 == RefreshState.LoadFinish) {
                    // The footer follows the content: the new items take its place.
                    boolean follow = noMore ? footerFollowWhenNoMoreData : footerFollowWhenLoadFinished;
                    if (follow) {
                        c1.c(0, false);
                        l(RefreshState.None);
                    } else {
                        animSpinner(0);
                    }
                }
            }, Math.max(0, delay));
        } else if (noMore) {
            setNoMoreData(true);
        }
        return this;
    }

    /** Closes whatever is open: a refresh, a load or a half pull. */
    public SmartRefreshLayout closeHeaderOrFooter() {
        if (d1 == RefreshState.Refreshing) {
            finishRefresh();
        } else if (d1 == RefreshState.Loading) {
            finishLoadMore();
        } else if (b != 0) {
            animSpinner(0);
        }
        return this;
    }

    private void startRefreshing() {
        l(RefreshState.Refreshing);
        if (header != null) {
            header.onReleased(this, headerHeight, maxHeaderDrag());
            header.onStartAnimator(this, headerHeight, maxHeaderDrag());
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else if (bothListener != null) {
            bothListener.onRefresh(this);
        }
    }

    private void startLoading() {
        l(RefreshState.Loading);
        if (footer != null) {
            footer.onReleased(this, footerHeight, footerHeight * 2);
            footer.onStartAnimator(this, footerHeight, footerHeight * 2);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else if (bothListener != null) {
            bothListener.onLoadMore(this);
        }
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    private int maxHeaderDrag() {
        return (int) (headerHeight * headerMaxDragRate);
    }

    // ---- state and spinner ----

    /** Changes the state and tells the header and footer. */
    public void l(RefreshState state) {
        RefreshState old = d1;
        if (old == state) {
            return;
        }
        d1 = state;
        e1 = state;
        if (header != null) {
            header.onStateChanged(this, old, state);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, state);
        }
    }

    public void setViceState(RefreshState state) {
        e1 = state;
    }

    /** Animates the spinner to the given height; the state goes back to None when it closes. */
    public ValueAnimator animSpinner(int end) {
        if (t1 != null) {
            t1.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(b, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new k_2(this));
        animator.addListener(new f_2(this));
        t1 = animator;
        animator.start();
        return animator;
    }

    private TextView barView() {
        if (m1 == null) {
            TextView bar = new TextView(getContext());
            bar.setId(a_2.update_toast);
            bar.setGravity(Gravity.CENTER);
            bar.setTextColor(Color.WHITE);
            bar.setCompoundDrawablePadding(Math.round(6 * getResources().getDisplayMetrics().density));
            addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
            m1 = bar;
        }
        return (TextView) m1;
    }

    private void hideBar() {
        if (o1 != null) {
            o1.cancel();
            o1 = null;
        }
        if (m1 != null && m1.getTranslationY() != 0) {
            ValueAnimator out = ValueAnimator.ofFloat(m1.getTranslationY(), 0f);
            out.setDuration(DURATION);
            out.addUpdateListener(new j_2(this));
            out.start();
        }
    }

    private final class Kernel implements RefreshKernel {
        @NonNull
        @Override
        public RefreshKernel c(int spinner, boolean isDragging) {
            b = spinner;
            View content = contentView();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == m1) {
                    continue;
                }
                if (header != null && child == header.getView()) {
                    child.setTranslationY(header.getSpinnerStyle().front ? Math.max(spinner, 0) : 0);
                } else if (footer != null && child == footer.getView()) {
                    child.setTranslationY(footer.getSpinnerStyle().front ? Math.min(spinner, 0) : 0);
                } else if (content == null || child == content) {
                    child.setTranslationY(spinner);
                }
            }
            if (spinner >= 0 && header != null) {
                header.onMoving(isDragging, spinner / (float) headerHeight, spinner, headerHeight, maxHeaderDrag());
            }
            if (spinner <= 0 && footer != null) {
                footer.onMoving(isDragging, -spinner / (float) footerHeight, -spinner, footerHeight, footerHeight * 2);
            }
            if (isDragging) {
                if (spinner > 0 && (d1 == RefreshState.None || d1.isHeader && d1.isDragging)) {
                    l(spinner >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (spinner < 0 && (d1 == RefreshState.None || d1.isFooter && d1.isDragging)) {
                    l(-spinner >= footerHeight * footerTriggerRate ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
            }
            return this;
        }
    }

    // ---- measure and layout ----

    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != m1 && (header == null || child != header.getView())
                    && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // generateLayoutParams is not overridden, so children inflated from XML get plain
            // ViewGroup.LayoutParams, and their margins are neither measured nor laid out in this
            // stub. SmartRefreshLayout, by contrast, gives its children margin-carrying
            // LayoutParams and applies the margins.
            LayoutParams lp = child.getLayoutParams();
            boolean edge = child == m1 || (header != null && child == header.getView())
                    || (footer != null && child == footer.getView());
            int childHeightSpec = edge
                    ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
                    : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            if (child == m1) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY);
            }
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    childHeightSpec);
            if (!edge) {
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
        int height = bottom - t;
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (header != null && child == header.getView()) {
                if (h > 0) {
                    headerHeight = h;
                }
                child.layout(left, -h, left + w, 0);
                if (!headerInitialized) {
                    headerInitialized = true;
                    header.onInitialized(c1, headerHeight, maxHeaderDrag());
                }
            } else if (footer != null && child == footer.getView()) {
                if (h > 0) {
                    footerHeight = h;
                }
                child.layout(left, height, left + w, height + h);
                if (!footerInitialized) {
                    footerInitialized = true;
                    footer.onInitialized(c1, footerHeight, footerHeight * 2);
                }
            } else if (child == m1) {
                child.layout(left, -h, left + w, 0);
            } else {
                child.layout(left, getPaddingTop(), left + w, getPaddingTop() + h);
            }
        }
    }

    // ---- touch: pull down to refresh, pull up to load ----

    private boolean contentCanScroll(int direction) {
        View content = contentView();
        return content != null && content.canScrollVertically(direction);
    }

    private boolean contentFull() {
        View content = contentView();
        return content != null && (content.canScrollVertically(1) || content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return canLoadMore() && !contentCanScroll(1) && (enableLoadMoreWhenContentNotFull || contentFull());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (d1 == RefreshState.None && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && enableRefresh && !contentCanScroll(-1)) {
                        dragging = true;
                    } else if (dy < 0 && canPullUp()) {
                        dragging = true;
                    }
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    dragBy(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void dragBy(float dy) {
        // The spinner moves by the given amount in a straight line, clamped at maxHeaderDrag() or
        // twice the footer height. Since the touch path passes half the finger's travel, a 100 px
        // pull moves the header by 50 px at every stage. SmartRefreshLayout, by contrast, damps
        // the pull along a curve, so the header moves less and less as it nears its maximum.
        int spinner = (int) (b + dy);
        if (spinner > 0) {
            spinner = enableRefresh ? Math.min(spinner, maxHeaderDrag()) : 0;
        } else if (spinner < 0) {
            spinner = canLoadMore() ? Math.max(spinner, -footerHeight * 2) : 0;
        }
        c1.c(spinner, true);
    }

    private void release() {
        if (d1 == RefreshState.ReleaseToRefresh) {
            l(RefreshState.RefreshReleased);
            animSpinner(headerHeight);
            startRefreshing();
        } else if (d1 == RefreshState.ReleaseToLoad) {
            l(RefreshState.LoadReleased);
            animSpinner(-footerHeight);
            startLoading();
        } else if (d1.isDragging) {
            l(d1.isHeader ? RefreshState.PullDownCanceled : RefreshState.PullUpCanceled);
            animSpinner(0);
        } else if (b != 0 && !d1.isOpening && !d1.isFinishing) {
            animSpinner(0);
        }
    }

    // ---- nested scrolling (RecyclerView content) ----

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return enableNestedScroll && isEnabled() && (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // While the header or footer is pulled open, a scroll back first closes it.
        if (d1.isDragging && ((b > 0 && dy > 0) || (b < 0 && dy < 0))) {
            int newSpinner = b - dy;
            if ((b > 0 && newSpinner < 0) || (b < 0 && newSpinner > 0)) {
                newSpinner = 0;
            }
            consumed[1] = b - newSpinner;
            c1.c(newSpinner, true);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0 && enableRefresh && (d1 == RefreshState.None || d1.isDragging && d1.isHeader)) {
            dragBy(-dyUnconsumed / 2f);
        } else if (dyConsumed > 0 && enableAutoLoadMore && d1 == RefreshState.None && canLoadMore()
                && !target.canScrollVertically(1)) {
            // The list has scrolled to its end: the next page loads with no pull.
            l(RefreshState.LoadReleased);
            animSpinner(-footerHeight);
            startLoading();
        } else if (dyUnconsumed > 0 && (d1 == RefreshState.None || d1.isDragging && d1.isFooter) && canPullUp()) {
            dragBy(-dyUnconsumed / 2f);
        }
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        if (d1.isDragging) {
            release();
        }
    }
}
