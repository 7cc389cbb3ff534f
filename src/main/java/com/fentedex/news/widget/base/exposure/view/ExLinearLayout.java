/*
 * Measures how long this layout stays on screen and sends that time to ExposureHolder as an
 * exposure report. comeInTimeMillis marks the start of a viewing span. Attach, window focus gain,
 * fragment show and updateComeInTime each reset it. The focus and scroll listeners stay on the
 * ViewTreeObserver from attach or fragment show until detach or fragment hide. Focus loss, detach
 * and fragment hide each call collectViewData, which sets readTime to the span length and reports
 * it, either directly or through ExposureRunnable on AppExecutors.
 */
package com.fentedex.news.widget.base.exposure.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.fentedex.common.report.Report;
import com.fentedex.common.utils.AppExecutors;

import app.config.FeatureFlags;

import exposure.ExposureHolder;

import visibility.FragmentVisibleAware;

import config.ConfigManager;

public class ExLinearLayout extends LinearLayout implements FragmentVisibleAware {

    public ExLinearLayout mTrackedView = null;// 跟踪的自己
    public Rect mVisibleRect = null;// 可见区域
    public boolean mEverViewed = false;// 可见高度是否已超过一半
    public ExLinearFocusListener mFocusListener = null;// 窗口焦点监听器
    @Nullable
    public Report.Builder reportBuilder = null;
    /**
     * Start of the current span, in SystemClock.elapsedRealtime milliseconds. Every readTime is
     * now minus this value, so each reset shortens the next report.
     */
    public long comeInTimeMillis;
    public final ExLinearScrollListener mScrollListener;
    /**
     * When true, detach makes no report. A report without topics or tags is then sent only after
     * the configured minimum interval, and it passes true as the second argument to report.
     */
    public boolean ignoreDetachEvent;
    /**
     * Set once focus loss has reported the span and cleared by focus gain or registerListeners, so
     * a detach right after focus loss does not report the same time twice.
     */
    private boolean mReportedOnFocusLoss = false;// 失去焦点时已上报

    public ExLinearLayout(Context context) {
        this(context, null);
    }

    public ExLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ExLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        comeInTimeMillis = SystemClock.elapsedRealtime();
        mTrackedView = this;
        mVisibleRect = new Rect();
        mEverViewed = false;
        mScrollListener = new ExLinearScrollListener();
        mFocusListener = new ExLinearFocusListener();
    }

    public long getComeInTime() {
        return comeInTimeMillis;
    }

    /**
     * 滚动时检查自身的可见区域
     */
    public final class ExLinearScrollListener implements ViewTreeObserver.OnScrollChangedListener {

        @Override
        public final void onScrollChanged() {
            // Only the first qualifying scroll matters: once mEverViewed is true this check is
            // skipped until the next attach clears it.
            if (!mEverViewed && mTrackedView != null && mVisibleRect != null) {
                if (mTrackedView.isShown()
                        && mTrackedView.getVisibility() == VISIBLE
                        && mTrackedView.getGlobalVisibleRect(mVisibleRect)) {
                    // Example: a measured height of 400 px with a visible rect 250 px tall gives
                    // 250 > 200, so the view counts as viewed; a visible height of exactly 200
                    // does not.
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
    public final class ExLinearFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

        @Override
        public final void onWindowFocusChanged(boolean hasFocus) {
            if (hasFocus) {
                // Regaining focus opens a fresh span, so time spent in another window is not
                // counted in the next readTime.
                comeInTimeMillis = SystemClock.elapsedRealtime();
                mReportedOnFocusLoss = false;
            } else {
                // Report first, then set the flag, which stops onDetachedFromWindow from reporting
                // again.
                collectViewData();
                mReportedOnFocusLoss = true;
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        mEverViewed = false;
        registerListeners();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops the listeners. With ignoreDetachEvent set it makes no report; that comes
        // from focus loss or the fragment being hidden.
        getViewTreeObserver().removeOnWindowFocusChangeListener(mFocusListener);
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (!ignoreDetachEvent && !mReportedOnFocusLoss) {
            collectViewData();
        }
    }

    /**
     * Each listener is removed before it is added, so calls from both attach and fragment show
     * cannot register it twice and make it fire twice. The call also restarts the span and clears
     * the focus-loss flag.
     */
    public final void registerListeners() {
        comeInTimeMillis = SystemClock.elapsedRealtime();
        mReportedOnFocusLoss = false;
        getViewTreeObserver().removeOnWindowFocusChangeListener(mFocusListener);
        getViewTreeObserver().addOnWindowFocusChangeListener(mFocusListener);
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    public void collectViewData() {
        // A null reportBuilder makes every path a no-op.
        if (reportBuilder != null) {
            if (reportBuilder.topics != null || reportBuilder.tags != null) {
                // With topics or tags present, the work moves to AppExecutors because
                // ExposureRunnable checks the image cache for each URL. It gets a new Builder made
                // from the current one and the start time as it is now, and it computes readTime
                // only when it runs.
                AppExecutors.getInstance().execute(
                        new ExposureRunnable(new Report.Builder(reportBuilder), ignoreDetachEvent, comeInTimeMillis)
                );
            } else {
                if (ignoreDetachEvent) {
                    // Example: with an interval of 1000 ms, an 800 ms span is dropped with no
                    // report, while a 1500 ms span is reported with readTime 1500.
                    if (SystemClock.elapsedRealtime() - comeInTimeMillis >= ConfigManager.getInstance().getLong("exposure_interval_mils")) {
                        ExposureHolder holder = ExposureHolder.getInstance();
                        reportBuilder.readTime = SystemClock.elapsedRealtime() - comeInTimeMillis;
                        holder.report(reportBuilder, true);
                    }
                } else {
                    ExposureHolder holder = ExposureHolder.getInstance();
                    reportBuilder.readTime = SystemClock.elapsedRealtime() - comeInTimeMillis;
                    holder.report(reportBuilder, false);
                }
            }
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
        this.ignoreDetachEvent = ignoreDetachEvent;
    }

    @Override
    public void onFragmentVisible(boolean visibleToUser) {
        if (FeatureFlags.isTestEnv) {
        }
        if (visibleToUser) {
            comeInTimeMillis = SystemClock.elapsedRealtime();
            registerListeners();
        } else {
            // Hiding the fragment ends the span: the listeners come off first so no later focus
            // change reports again, and then the span is reported. Showing it again opens a new
            // span through registerListeners.
            getViewTreeObserver().removeOnWindowFocusChangeListener(mFocusListener);
            getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
            collectViewData();
        }
    }
}
