/*
 * Frame layout that times how long it stays attached and focused and reports that duration through
 * ExposureHolder. Attach and window-focus gain restart comeInTime; focus loss and detach call
 * collectViewData, and reportedOnFocusLoss prevents a second report for the same span. A scroll
 * listener sets exposed once more than half the layout's height is on screen. Fragment visibility
 * and the ignore-detach setting have no effect here.
 */
package com.fentedex.news.widget.base.exposure.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.fentedex.common.report.Report;

import exposure.ExposureHolder;

import visibility.FragmentVisibleAware;

public class ExFrameLayout extends FrameLayout implements
        FragmentVisibleAware {

    public ExFrameLayout trackedView = null;
    public Rect visibleRect = null;
    public boolean exposed = false;
    public ExFrameFocusListener focusListener = null;
    /**
     * elapsedRealtime at the start of the current span; reset by attach, focus gain and
     * updateComeInTime.
     */
    public long comeInTime = SystemClock.elapsedRealtime();
    public Report.Builder reportBuilder = null;
    /**
     * Set after a focus-loss report so the following detach does not report again; cleared when
     * focus returns or on reattach.
     */
    private boolean reportedOnFocusLoss = false;

    @Override
    public void setIgnoreDetachEvent(boolean ignore) {

    }


    public final ExFrameScrollListener scrollListener;

    public ExFrameLayout(Context context) {
        this(context, null);
    }


    public ExFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ExFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        trackedView = this;
        visibleRect = new Rect();
        exposed = false;
        scrollListener = new ExFrameScrollListener();
        focusListener = new ExFrameFocusListener();
    }

    /**
     * Empty, so spans here depend only on attach, detach and window focus.
     */
    @Override
    public void onFragmentVisible (boolean isVisible){

    }

    public final class ExFrameScrollListener implements ViewTreeObserver.OnScrollChangedListener {
        public ExFrameScrollListener() {
        }
        
        public final void onScrollChanged() {
            //判断是否曝光统计
            if (exposed) { //曝光了，不在统计
                return;
            }
            View view = trackedView;
            // Returns early unless the view is shown, VISIBLE (0) and partly on screen;
            // getGlobalVisibleRect stores that on-screen part in visibleRect.
            if (view == null || visibleRect == null || !view.isShown() || view.getVisibility() != 0 || !view.getGlobalVisibleRect(visibleRect)) {
                return;
            }
            float rectHeight = (float) visibleRect.height();
            float measuredHeight = (float) view.getMeasuredHeight();
            ExposureHolder.getInstance();
            //认定超过50%曝光了
            if (rectHeight > measuredHeight * 0.5F) {
                // Strict half test: a 300px-tall view needs 151 visible pixels. Once true, it
                // stays true until the next attach.
                exposed = true;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final class ExFrameFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
        public ExFrameFocusListener() {
        }

        public final void onWindowFocusChanged(boolean isFocus) {
            if (isFocus) {
                comeInTime = SystemClock.elapsedRealtime();
                reportedOnFocusLoss = false;
            } else {
                // Reports the span up to the focus loss, then flags it so detach won't repeat it.
                collectViewData();
                reportedOnFocusLoss = true;
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts a fresh span and a fresh exposure check; remove-then-add keeps
        // exactly one registration per listener.
        exposed = false;
        comeInTime = SystemClock.elapsedRealtime();
        reportedOnFocusLoss = false;
        this.getViewTreeObserver().removeOnWindowFocusChangeListener(this.focusListener);
        this.getViewTreeObserver().addOnWindowFocusChangeListener(this.focusListener);
        this.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        this.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnWindowFocusChangeListener(this.focusListener);
        getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        // Skipped when focus loss has already reported this span.
        if (!reportedOnFocusLoss) {
            this.collectViewData();
        }
    }

    public void collectViewData() {
        if (this.reportBuilder != null) {
            ExposureHolder holder = ExposureHolder.getInstance();
            // Writes the elapsed ms into the shared builder before reporting: comeInTime 2000 and
            // now 7000 give 5000. Nothing happens while no builder has been set.
            this.reportBuilder.duration = SystemClock.elapsedRealtime() - this.comeInTime;
            holder.report(this.reportBuilder, false);
        }
    }

    @Override
    public void setViewReportBuilder(Report.Builder builder) {
        this.reportBuilder = builder;
    }

    @Override
    public Report.Builder getViewReportBuilder() {
        return this.reportBuilder;
    }

    public long getComeInTime() {
        return this.comeInTime;
    }

    @Override
    public void updateComeInTime() {
        this.comeInTime = SystemClock.elapsedRealtime();
    }
}
