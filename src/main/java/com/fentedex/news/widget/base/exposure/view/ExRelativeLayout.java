/*
 * Does the same on-screen time tracking as the linear variant, built on RelativeLayout with a
 * simpler report path. Attach resets the span and registers the focus and scroll listeners. Focus
 * loss or detach then calls collectViewData, which reports readTime straight to ExposureHolder on
 * the calling thread, with false as the second argument. setIgnoreDetachEvent and
 * onFragmentVisible have empty bodies, so fragment visibility never starts or ends a span here.
 */
package com.fentedex.news.widget.base.exposure.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.fentedex.common.report.Report;

import exposure.ExposureHolder;

import visibility.FragmentVisibleAware;

public class ExRelativeLayout extends RelativeLayout implements FragmentVisibleAware {

    public ExRelativeLayout mTrackedView = null;// 跟踪的自己
    public Rect mVisibleRect = null;// 可见区域
    public boolean mEverViewed = false;// 可见高度是否已超过一半
    public ExRelativeFocusListener mFocusListener = null;// 窗口焦点监听器
    public Report.Builder reportBuilder = null;
    public long comeInTimeMillis;
    /**
     * Set when focus loss has reported and cleared by focus gain and by attach. Detach checks it
     * so the same span is not reported a second time.
     */
    private boolean mReportedOnFocusLoss = false;// 失去焦点时已上报
    public final ExRelativeScrollListener mScrollListener;

    public ExRelativeLayout(Context context) {
        this(context, null);
    }

    public ExRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ExRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        comeInTimeMillis = SystemClock.elapsedRealtime();
        mTrackedView = this;
        mVisibleRect = new Rect();
        mEverViewed = false;
        mScrollListener = new ExRelativeScrollListener();
        mFocusListener = new ExRelativeFocusListener();
    }

    public long getComeInTime() {
        return comeInTimeMillis;
    }

    /**
     * 滚动时检查自身的可见区域
     */
    public final class ExRelativeScrollListener implements ViewTreeObserver.OnScrollChangedListener {

        @Override
        public final void onScrollChanged() {
            // Example: a view measured at 300 px with 151 px visible passes the half-height test;
            // with 150 px visible it does not.
            if (!mEverViewed && mTrackedView != null && mVisibleRect != null) {
                if (mTrackedView.isShown()
                        && mTrackedView.getVisibility() == VISIBLE
                        && mTrackedView.getGlobalVisibleRect(mVisibleRect)) {
                    float visibleHeight = mVisibleRect.height();
                    float measuredHeight = mTrackedView.getMeasuredHeight();
                    ExposureHolder.getInstance();
                    //可见高度超过一半
                    if (visibleHeight > measuredHeight * 0.5F) {
                        mEverViewed = true;
                    }
                }
            }
        }
    }

    /**
     * 设置窗口状态
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final class ExRelativeFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

        @Override
        public final void onWindowFocusChanged(boolean hasFocus) {
            if (hasFocus) {
                // Focus gain restarts the span, so the next readTime counts from this moment.
                comeInTimeMillis = SystemClock.elapsedRealtime();
                mReportedOnFocusLoss = false;
            } else {
                collectViewData();
                mReportedOnFocusLoss = true;
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        mEverViewed = false;
        // Attach opens a span and clears the flag. Each listener is removed before it is added, so
        // a repeated attach cannot register it twice.
        comeInTimeMillis = SystemClock.elapsedRealtime();
        mReportedOnFocusLoss = false;
        getViewTreeObserver().removeOnWindowFocusChangeListener(mFocusListener);
        getViewTreeObserver().addOnWindowFocusChangeListener(mFocusListener);
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnWindowFocusChangeListener(mFocusListener);
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        // Detach reports unless focus loss already did; with a null reportBuilder, collectViewData
        // does nothing.
        if (!mReportedOnFocusLoss) {
            collectViewData();
        }
    }

    public void collectViewData() {
        if (reportBuilder != null) {
            ExposureHolder holder = ExposureHolder.getInstance();
            // readTime is the span in milliseconds: a span started at 10000 and reported at 13500
            // gives 3500. There is no minimum interval on this path.
            reportBuilder.readTime = SystemClock.elapsedRealtime() - comeInTimeMillis;
            holder.report(reportBuilder, false);
        }
    }

    @Override
    public void setViewReportBuilder(Report.Builder builder) {
        this.reportBuilder = builder;
    }

    @Override
    public Report.Builder getViewReportBuilder() {
        return reportBuilder;
    }

    @Override
    public void updateComeInTime() {
        this.comeInTimeMillis = SystemClock.elapsedRealtime();
    }

    @Override
    public void setIgnoreDetachEvent(boolean ignoreDetachEvent) {

    }

    @Override
    public void onFragmentVisible(boolean visibleToUser) {

    }
}
