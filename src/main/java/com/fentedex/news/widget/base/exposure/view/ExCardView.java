/*
 * Card view that times how long it stays on screen and reports that duration through
 * ExposureHolder. Attaching, regaining window focus or a visible-fragment signal restart
 * comeInTime; losing focus, detaching or a hidden-fragment signal call collectViewData, which
 * writes the elapsed milliseconds into the report builder. reportedOnFocusLoss stops a detach that
 * follows a focus-loss report from reporting the same span again. A separate scroll listener sets
 * exposed once more than half the card's height is visible.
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

import com.fentedex.common.report.Report;

import exposure.ExposureHolder;

import visibility.FragmentVisibleAware;

import skin.support.widget.SkinCompatCardView;

public class ExCardView extends SkinCompatCardView implements
        FragmentVisibleAware {


    public ExCardView trackedView = null;
    public Rect visibleRect = null;
    public boolean exposed = false;
    public ExCardFocusListener focusListener = null;
    /**
     * elapsedRealtime at the start of the current viewing span; reset on attach, focus gain,
     * fragment shown and updateComeInTime.
     */
    public long comeInTime = SystemClock.elapsedRealtime();
    public Report.Builder reportBuilder = null;
    /**
     * True after a focus-loss report until focus returns or the view reattaches;
     * onDetachedFromWindow skips its report while it is set.
     */
    private boolean reportedOnFocusLoss = false;

    /**
     * Has no effect in this class.
     */
    @Override
    public void setIgnoreDetachEvent(boolean ignore) {

    }


    public final ExCardScrollListener scrollListener;

    public ExCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }


    public ExCardView(Context context) {
        this(context, null);
    }

    public ExCardView(Context context, @Nullable AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        trackedView=this;
        visibleRect=new Rect();
        exposed=false;
        scrollListener=new ExCardScrollListener();
        focusListener=new ExCardFocusListener();
    }

    @Override
    public void onFragmentVisible (boolean isVisible){
        if (isVisible) {
            comeInTime = SystemClock.elapsedRealtime();
            comeInTime = SystemClock.elapsedRealtime();
            reportedOnFocusLoss = false;
            // Removing before adding keeps each listener registered once, even when visible is
            // signaled several times.
            getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
            getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        } else {
            getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            // Reports the span since comeInTime; reportedOnFocusLoss is not changed on this path.
            collectViewData();
        }
    }

    public final class ExCardScrollListener implements ViewTreeObserver.OnScrollChangedListener {
        public ExCardScrollListener() {
        }

        public final void onScrollChanged() {
            //判断是否曝光统计
            if (exposed) { //曝光了，不在统计
                return;
            }
            View view = trackedView;
            // Skips when the card isn't shown, isn't VISIBLE (0), or has no on-screen part;
            // getGlobalVisibleRect fills visibleRect with that part.
            if (view == null || visibleRect == null || !view.isShown() || view.getVisibility() != 0 || !view.getGlobalVisibleRect(visibleRect)) {
                return;
            }
            float rectHeight = (float) visibleRect.height();
            float measuredHeight = (float) view.getMeasuredHeight();
            ExposureHolder.getInstance();
            //认定超过50%曝光了
            if (rectHeight > measuredHeight * 0.5F) {
                // Strictly more than half: for a 400px card, 201 visible pixels set exposed and
                // 200 do not. Once set, every later scroll returns early until the next attach
                // clears it.
                exposed = true;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final class ExCardFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
        public ExCardFocusListener() {
        }

        public final void onWindowFocusChanged(boolean isFocus) {
            if (isFocus) {
                // Regaining focus starts a new span, and a later detach should report it again.
                comeInTime = SystemClock.elapsedRealtime();
                reportedOnFocusLoss = false;
            } else {
                collectViewData();
                // Flagged after reporting so the detach that may follow does not report the same
                // span twice.
                reportedOnFocusLoss = true;
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing exposed lets a card that is attached again be counted as exposed again.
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
            // Duration in ms: comeInTime 10000 and now 13500 give 3500. The builder passed to
            // setViewReportBuilder is changed in place, and nothing is reported while it is null.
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
