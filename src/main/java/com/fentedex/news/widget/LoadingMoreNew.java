/*
 * Load-more footer that switches among a spinner container, an ErrorViewNew and an empty text
 * inside one inflated layout. Each show method makes the root visible and sets which children are
 * visible, and most of them also clear the root's own click listener. Click listeners are split:
 * setOnClickListener goes to the error view, while superSetOnClickListener reaches the FrameLayout
 * itself. A caller that wants a tap on the whole footer must therefore use superSetOnClickListener
 * after the state is shown. The empty text can carry a top drawable or the change-city link built
 * by showChangeCity.
 */
package com.fentedex.news.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fentedex.common.widget.LoadingImage;
import com.fentedex.news.activity.SelectCityOrStateActivity;
import com.galviza.news.more.ke.R;

public class LoadingMoreNew extends FrameLayout {

    public static final int DEFAULT_FLAG = 0;
    public final TextView emptyView;
    /**
     * Handles the error state; its text and button content are set through its showError and
     * showWifiError methods.
     */
    public final ErrorViewNew mErrorView;
    public final LoadingImage loadingImage;
    public final View loadingImageContainer;


    public LoadingMoreNew(Context context) {
        super(context);
        // Both constructors repeat the same inflate and lookups, because every final field must be
        // assigned in each of them; a change to one must be copied to the other.
        LayoutInflater.from(getContext()).inflate(R.layout.loading_view_more, this);
        loadingImageContainer = findViewById(R.id.loading_container);
        loadingImage = findViewById(R.id.loading_progress);
        loadingImage.start();
        mErrorView = findViewById(R.id.error);
        emptyView = findViewById(R.id.empty);
    }

    public LoadingMoreNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.loading_view_more, this);
        loadingImageContainer = findViewById(R.id.loading_container);
        loadingImage = findViewById(R.id.loading_progress);
        loadingImage.start();
        mErrorView = findViewById(R.id.error);
        emptyView = findViewById(R.id.empty);
    }

    /**
     * All three children end up GONE here; the message is still passed to the error view's
     * showError.
     */
    public void loadFailed(String message) {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        mErrorView.showError(message);
        // Clears any root listener set for an earlier state, so a tap on the footer no longer
        // reaches it.
        superSetOnClickListener(null);
    }

    public void showChangeCity(final Fragment fragment, Activity activity) {
        String message = getContext().getString(R.string.select_area_all_hint);
        String key = getContext().getString(R.string.select_city_or_state);
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        int start = message.indexOf(key);
        int end = start + key.length();
        // The span is added only when the key is found and ends before the message's last
        // character. Otherwise the whole empty text gets a LoadingCityClickListener.
        if (start >= 0 && end < message.length()) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getContext(), SelectCityOrStateActivity.class);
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
            // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
            emptyView.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            emptyView.setText(message);
            emptyView.setOnClickListener(new LoadingCityClickListener(this, fragment, activity));
        }

        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        superSetOnClickListener(null);
    }

    public void showEmpty(String info, Drawable drawable) {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        String result = TextUtils.isEmpty(info) ? getContext().getString(R.string.no_more_info) : info;
        emptyView.setText(result);

        // Places the drawable above the text; passing null removes any top drawable left by an
        // earlier call.
        emptyView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        superSetOnClickListener(null);
    }

    /**
     * Shows the error view with the content it was last given, without setting new text.
     */
    public void showError() {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        superSetOnClickListener(null);
    }

    /**
     * Unlike the other states, showLoading and showWifiError leave any root click listener in
     * place.
     */
    public void showLoading() {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(VISIBLE);
        mErrorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    public void showWifiError() {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        mErrorView.setVisibility(VISIBLE);
        // The content comes from the error view's own showWifiError, which is called after the
        // view is made visible.
        mErrorView.showWifiError();
    }

    public void showError(String error) {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(VISIBLE);
        mErrorView.showError(error);
        emptyView.setVisibility(GONE);
        superSetOnClickListener(null);
    }

    public void showError(String error, String buttonTxt) {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(VISIBLE);
        mErrorView.showError(error, buttonTxt);
        emptyView.setVisibility(GONE);
        superSetOnClickListener(null);
    }

    /**
     * Keeps the empty text and drawable from the previous call, because neither is set here.
     */
    public void showEmpty() {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        superSetOnClickListener(null);
    }

    /**
     * Null or empty info falls back to the no_more_info string, and the top drawable is left as it
     * was.
     */
    public void showEmpty(String info) {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        String result = TextUtils.isEmpty(info)? getContext().getString(R.string.no_more_info) : info;
        emptyView.setText(result);
        superSetOnClickListener(null);
    }

    public ErrorViewNew getErrorView() {
        return mErrorView;
    }

    /**
     * Redirects listeners to the error view, so a plain setOnClickListener on this footer acts as
     * the error view's tap handler, not as a tap on the whole footer.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        mErrorView.setOnClickListener(l);
    }

    /**
     * The only way to set the FrameLayout's own listener, because setOnClickListener is
     * redirected.
     */
    public void superSetOnClickListener(@Nullable View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
