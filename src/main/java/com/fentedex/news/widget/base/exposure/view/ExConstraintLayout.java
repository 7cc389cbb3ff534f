/*
 * Constraint layout that times on-screen spans and reports them through ExposureHolder, in two
 * modes chosen by ignoreDetachEvent. Normally attach starts tracking and detach reports; with the
 * flag set, attach and detach do neither, tracking follows onFragmentVisible, and collectViewData
 * reports only spans at least as long as the configured exposure interval. attachListeners and
 * detachListeners also tell an optional visibility listener VISIBLE or GONE. A builder carrying
 * async data or extra is copied and handed to ExposureRunnable on RxExecutors instead of being
 * reported here.
 */
package com.fentedex.news.widget.base.exposure.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.common.report.Report;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.adapter.holder.HeadlineExposureListener;

import config.ConfigManager;

import exposure.ExposureHolder;

import app.config.FeatureFlags;

import visibility.FragmentVisibleAware;

public class ExConstraintLayout extends ConstraintLayout
        implements
        FragmentVisibleAware{

    public ExConstraintLayout trackedView = null;
    public Rect visibleRect = null;
    public boolean exposed = false;
    public ExConstraintFocusListener focusListener = null;
    public long comeInTime = SystemClock.elapsedRealtime();
    public @Nullable
    Report.Builder reportBuilder = null;
    /**
     * Must be a HeadlineExposureListener at runtime: every notification casts it, so any other
     * implementation throws ClassCastException.
     */
    public OnVisibilityChangeListener visibilityListener;
    /**
     * Selects fragment-driven tracking and the minimum-duration rule in collectViewData.
     */
    public boolean ignoreDetachEvent;
    private boolean reportedOnFocusLoss = false;

    /**
     * Picks whether the exposure test compares visible height or visible width against half the
     * measured size.
     */
    public boolean verticalScroll = true;

    public interface OnVisibilityChangeListener {
    }

    public final ExConstraintScrollListener scrollListener;

    @Override
    public void setIgnoreDetachEvent(boolean ignore) {
        ignoreDetachEvent = ignore;
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        visibilityListener = listener;
    }

    public void setScrollDirectionVertical(boolean isVertical) {
        verticalScroll = isVertical;
    }

    public ExConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ExConstraintLayout(Context context) {
        this(context, null);
    }

    public ExConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        trackedView = this;
        visibleRect = new Rect();
        scrollListener = new ExConstraintScrollListener();
        focusListener = new ExConstraintFocusListener();
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        boolean flagEnabled = FeatureFlags.isReady;
        // Showing restarts the span and registers the listeners; hiding unregisters them and
        // reports the span.
        if (isVisible) {
            comeInTime = SystemClock.elapsedRealtime();
            attachListeners();
        } else {
            detachListeners();
            collectViewData();
        }
    }

    public final class ExConstraintScrollListener implements ViewTreeObserver.OnScrollChangedListener {
        @Override
        public void onScrollChanged() {
            //判断是否曝光统计
            if (exposed) { //曝光了，不在统计
                return;
            }

            // a view counts as exposed once more than half of it is visible
            boolean ReportExposeSequenceInner = false;
            ExposureHolder.getInstance();
            // Horizontal mode compares widths: a layout 300px wide needs more than 150 visible
            // pixels.
            if (verticalScroll){
                ReportExposeSequenceInner = ((float) visibleRect.height()) > (((float) trackedView.getMeasuredHeight()) * 0.5F);
            }else {
                ReportExposeSequenceInner = ((float) visibleRect.width()) > ((float) trackedView.getMeasuredWidth()) * 0.5F;
            }

            // This local shadows the field; only the assignment through ExConstraintLayout.this
            // below marks the view as exposed.
            boolean exposed = false;
            boolean needBreak = false;
            // The field turns true only when the layout is shown, VISIBLE, has an on-screen rect
            // and passed the half test; every other case leaves it as it was.
            if (trackedView != null && visibleRect != null) {
                if (trackedView.isShown() && trackedView.getVisibility() == View.VISIBLE) {
                    if (trackedView.getGlobalVisibleRect(visibleRect)) {
                        if (ReportExposeSequenceInner) {
                            exposed = true;
                        }
                    }
                } else {
                    needBreak = true;
                }
            } else {
                needBreak = true;
            }

            if (!needBreak){
                if (exposed){
                    ExConstraintLayout.this.exposed = true;
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final class ExConstraintFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            // The listener hears GONE on focus loss and VISIBLE on focus gain, before the timing
            // logic runs.
            if (visibilityListener != null) {
                ((HeadlineExposureListener) visibilityListener).onVisibilityChanged(!hasFocus ? View.GONE : View.VISIBLE);
            }
            if (hasFocus) {
                comeInTime = SystemClock.elapsedRealtime();
                reportedOnFocusLoss = false;
            } else {
                collectViewData();
                // Flagged after reporting so a following detach does not report the same span
                // again.
                reportedOnFocusLoss = true;
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In fragment-driven mode attach neither clears exposed nor registers listeners;
        // onFragmentVisible does that instead.
        if (ignoreDetachEvent){
            return;
        }
        exposed = false;
        attachListeners();
    }

    public final void attachListeners(){
        comeInTime = SystemClock.elapsedRealtime();
        reportedOnFocusLoss = false;
        // Remove-then-add keeps one registration per listener when both attach and fragment
        // visibility call this.
        getViewTreeObserver().removeOnWindowFocusChangeListener(this.focusListener);
        getViewTreeObserver().addOnWindowFocusChangeListener(this.focusListener);
        getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
        if (visibilityListener != null) {
            ((HeadlineExposureListener) visibilityListener).onVisibilityChanged(View.VISIBLE);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachListeners();
        // Listeners are always removed, but a report is made only in attach-driven mode and only
        // when focus loss hasn't already reported the span.
        if (!ignoreDetachEvent && !reportedOnFocusLoss) {
            collectViewData();
        }
    }

    public final void detachListeners(){
        getViewTreeObserver().removeOnWindowFocusChangeListener(this.focusListener);
        getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        if (visibilityListener != null) {
            ((HeadlineExposureListener) visibilityListener).onVisibilityChanged(View.GONE);
        }
    }


    public void collectViewData() {
        Report.Builder builder = this.reportBuilder;
        if (builder != null){
            // A builder with neither async data nor async extra is reported synchronously on the
            // calling thread.
            if (builder.asyncData == null && builder.asyncExtra == null) {
                if (ignoreDetachEvent) {
                    //只有在超过配置交互时间的时候才统计.
                    long exposureMils = ConfigManager.getInstance().getNumber("exposure_interval_mils");
                    // Spans shorter than the configured interval are dropped: with 1000 ms
                    // configured, 800 ms on screen reports nothing, while 1200 ms reports a
                    // duration of 1200.
                    if (SystemClock.elapsedRealtime() - comeInTime < exposureMils) {
                        return;
                    }
                    ExposureHolder holder = ExposureHolder.getInstance();
                    builder.duration = SystemClock.elapsedRealtime() - comeInTime;
                    // The second argument to report is true only in fragment-driven mode.
                    holder.report(builder, true);
                } else {
                    ExposureHolder holder = ExposureHolder.getInstance();
                    builder.duration = SystemClock.elapsedRealtime() - comeInTime;
                    holder.report(builder, false);
                }
            } else {
                // A new Builder built from the current one goes to ExposureRunnable together with
                // the mode flag and the span start; this branch does not write a duration into the
                // shared builder.
                RxExecutors.execute(new ExposureRunnable(
                        new Report.Builder(this.reportBuilder),
                        ignoreDetachEvent,
                        comeInTime));
            }
        }
    }

    @Override
    public void setViewReportBuilder(Report.Builder builder) {
        this.reportBuilder = builder;
    }

    @Nullable
    @Override
    public Report.Builder getViewReportBuilder() {
        return this.reportBuilder;
    }

    public long getComeInTime() {
        return comeInTime;
    }

    @Override
    public void updateComeInTime() {
        this.comeInTime = SystemClock.elapsedRealtime();
    }
}
