/*
 * A pull-to-refresh header for the SmartRefresh layout library. The title text follows each
 * refresh state change, and the loading image fades and grows with the drag and animates while
 * refreshing. loadingText, settable through setLoadingText, is the title shown on release and
 * during refreshing or loading, and the finish text replaces it when a refresh ends.
 */
package com.fentedex.news.football.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;

import com.fentedex.news.widget.PullRefreshLoadingImage;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.galviza.news.more.ke.R;

public class NewsHeader extends FrameLayout implements RefreshHeader {
    public TextView titleView;
    public PullRefreshLoadingImage loadingImage;
    /**
     * Starts as the refresh string resource; setLoadingText changes it for later state changes but
     * not the title already shown.
     */
    public String loadingText;

    public NewsHeader(@NonNull Context context) {
        this(context, null);
    }

    public NewsHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before the title and image are looked up.
        View.inflate(context, R.layout.general_news_header, this);
        loadingText = getContext().getString(R.string.refresh);
        titleView = (TextView) findViewById(R.id.header_title);
        loadingImage = (PullRefreshLoadingImage) findViewById(R.id.header_img);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears any running animation on the image when the header leaves the window.
        loadingImage.clearAnimation();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.d;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Alpha reaches 1 at a quarter of the drag while scale grows linearly, so at 0.25 the
        // image is opaque at quarter size; drags past 1 stay at full size.
        float value = Math.abs(percent);
        loadingImage.setAlpha(MathUtils.clamp(value * 4, 0f, 1f));
        loadingImage.setScaleX(MathUtils.clamp(value, 0f, 1f));
        loadingImage.setScaleY(MathUtils.clamp(value, 0f, 1f));
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        titleView.setText(loadingText);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        loadingImage.startAnima();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Replaces the loading text with the finish text and stops the image animation.
        titleView.setText(R.string.loading_finish);
        loadingImage.stopAnima();
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed, such as a finished refresh, leave the title unchanged, so the finish
        // text set in onFinish stays visible.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleView.setText(getContext().getString(R.string.pull_down_to_refresh));
                break;
            case Refreshing:
            case RefreshReleased:
                titleView.setText(loadingText);
                break;
            case ReleaseToRefresh:
                titleView.setText(getContext().getString(R.string.release_to_refresh));
                break;
            case Loading:
                titleView.setText(loadingText);
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }
}
