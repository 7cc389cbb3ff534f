/*
 * Load-more footer for SmartRefreshLayout, built entirely in code as a small spinner beside a text
 * line, centred in a row. One flag, noMoreData, decides which of two looks shows, and
 * setNoMoreData flips it. The two text setters refresh whichever look is current. onStateChanged
 * brings back the loading look whenever the layout enters a footer state while more data may still
 * come. The drag, animation and colour hooks are left empty, so the footer only moves with the
 * content and draws no progress of its own.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galviza.news.more.ke.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Load-more footer of the lists: a spinner with "loading" while the next page loads, and the
 * no-more-data text (hidden when empty) once the list has ended.
 */
public class NewsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar progressBar;
    private final TextView textView;
    private String loadingText;
    private String noMoreDataText;
    /**
     * Starts false, so a new footer shows the loading look.
     */
    private boolean noMoreData;

    public NewsFooter(Context context) {
        this(context, null);
    }

    public NewsFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 14dp top and bottom; the 18dp spinner gets a 9dp gap before the text, which at density 2
        // is 36 px and 18 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        LayoutParams barParams = new LayoutParams(size, size);
        barParams.setMarginEnd(size / 2);
        addView(progressBar, barParams);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        loadingText = context.getString(R.string.loading_more);
        noMoreDataText = context.getString(R.string.no_more_info);
        // Starts in the loading look with the default texts from resources.
        showLoading();
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        // A new loading text shows at once only while the list hasn't ended; otherwise it waits
        // for setNoMoreData(false).
        if (!noMoreData) {
            showLoading();
        }
    }

    public void setNoMoreDataText(String noMoreDataText) {
        this.noMoreDataText = noMoreDataText;
        // Likewise, the no-more text reaches the screen right away only in the ended state.
        if (noMoreData) {
            showNoMoreData();
        }
    }

    private void showLoading() {
        progressBar.setVisibility(VISIBLE);
        textView.setVisibility(VISIBLE);
        textView.setText(loadingText);
    }

    private void showNoMoreData() {
        progressBar.setVisibility(GONE);
        textView.setText(noMoreDataText);
        // An empty no-more text hides the line, leaving only padding.
        textView.setVisibility(TextUtils.isEmpty(noMoreDataText) ? GONE : VISIBLE);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change redraws, so repeated calls with the same value do nothing.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                showNoMoreData();
            } else {
                showLoading();
            }
        }
        // Returns true to tell the refresh layout that this footer shows the no-more-data state
        // itself.
        return true;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate: the footer slides up with the content rather than staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Zero milliseconds, so the layout may close the footer at once when loading finishes.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Any footer state, such as pulling or loading, resets the loading look unless the list
        // has ended, so the no-more text is never overwritten by it.
        if (!noMoreData && newState.isFooter) {
            showLoading();
        }
    }
}
