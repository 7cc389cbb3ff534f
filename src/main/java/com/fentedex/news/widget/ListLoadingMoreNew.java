/*
 * Footer for a list that switches among three children of one inflated layout: a spinner
 * container, an error text and an empty text. Each show method makes the root visible and picks
 * which child shows. The spinner animation is started once in the constructor; later calls only
 * hide or show its container. A tap on the error text asks the adapter reached through the retry
 * listener to load more, so setRetryListener must be called before retries work. showChangeCity
 * fills the empty text with a hint that opens the city picker.
 */
package com.fentedex.news.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fentedex.common.widget.LoadingImage;
import com.fentedex.news.activity.SelectCityOrStateActivity;
import com.fentedex.news.adapter.holder.LoadingStateListener;
import com.fentedex.news.adapter.holder.LoadingViewHolder;
import com.galviza.news.more.ke.R;

public class ListLoadingMoreNew extends FrameLayout implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;
    public final TextView emptyView;
    public final TextView mErrorView;
    public final LoadingImage loadingImage;
    public final View loadingImageContainer;
    /**
     * Null until setRetryListener is called, and while it is null, taps on the error text do
     * nothing. It must be a LoadingViewHolder.LoadMoreHandler, because onClick casts it to that
     * type.
     */
    public RetryListener retryListener;

    public ListLoadingMoreNew(Context context) {
        this(context, null);
    }

    public ListLoadingMoreNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this FrameLayout as parent, so the findViewById calls below can only find
        // the children after this line has run.
        View.inflate(context, R.layout.list_loading_view_more, this);
        loadingImageContainer = findViewById(R.id.loading_container);
        loadingImage = findViewById(R.id.loading_progress);
        loadingImage.start();
        mErrorView = findViewById(R.id.error);
        emptyView = findViewById(R.id.empty);
        // Only the error text is wired to this listener; taps on the empty text or the spinner are
        // not handled here.
        mErrorView.setOnClickListener(this);
    }

    /**
     * The message goes straight into the error text with no fallback, unlike showEmpty(String),
     * which substitutes a default for empty input.
     */
    public void loadFailed(String message) {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(VISIBLE);
        mErrorView.setText(message);
        emptyView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Builds a fresh LoadingStateListener around the handler on every tap and passes it to
        // that handler's adapter, so each tap starts a new load-more request.
        if (retryListener != null) {
            ((LoadingViewHolder.LoadMoreHandler) retryListener).outer.adapter.loadMore(new LoadingStateListener((LoadingViewHolder.LoadMoreHandler) retryListener));
        }
    }

    public void showChangeCity(final Fragment fragment, Activity activity) {
        String message = getContext().getString(R.string.select_area_all_hint);
        String key = getContext().getString(R.string.select_city_or_state);
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        int start = message.indexOf(key);
        int end = start + key.length();
        // The link is added only when the key is found and ends before the message's last
        // character. For example, a message of length 20 with a 5-character key at index 15 gives
        // end 20, which fails the check, so the else branch runs.
        if (start >= 0 && end < message.length()) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getContext(), SelectCityOrStateActivity.class);
                    // Started through the fragment with request code 1001, so the result is
                    // delivered to that fragment's onActivityResult.
                    fragment.startActivityForResult(intent, 1001);
                    activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getContext().getResources().getColor(R.color.lightish_red));
                    ds.setUnderlineText(true);
                }
            };
            builder.setSpan(clickableSpan, start, end, 33);
            emptyView.setText(builder);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            emptyView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            emptyView.setText(message);
            // When no span can be placed, the whole empty text becomes the tap target instead.
            emptyView.setOnClickListener(new LoadingCityClickListener(this, fragment, activity));
        }

        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public void showEmpty(String info) {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        emptyView.setText(TextUtils.isEmpty(info) ? getContext().getString(R.string.no_more_info) : info);
    }

    /**
     * Keeps whatever text the empty view last held, such as the change-city hint, because no text
     * is set here.
     */
    public void showEmpty() {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(VISIBLE);
        mErrorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface RetryListener {
    }
}
