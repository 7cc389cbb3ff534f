/*
 * A FrameLayout widget that switches among three looks inflated from one layout: a subscribe icon,
 * a loading spinner, or a home and away team label. getStatus works out the click action from
 * which child is showing and from the subscribed flag. The click handler set by
 * setSubscribeListener goes through performAction, which reads the Match stored as the view tag
 * and calls the subscribe or unsubscribe endpoint with an observer that gets the button and the
 * match. While the first-time flag is still true, clicking an unsubscribed button opens a hint
 * dialog, and performAction then runs from the dialog's OK or outside-touch callback.
 */
package com.fentedex.news.football.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.graphics.drawable.SumJoinFlagHelpers;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ArgsRecordHelpers;

import locale.LocaleUtils;

import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.widget.CommonDialogFragment;
import com.fentedex.news.football.activity.SubscribeObserver;
import com.fentedex.news.football.activity.UnsubscribeObserver;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.net.FootballApiService;
import com.galviza.news.more.ke.R;

import app.model.event.MatchEvent;

public class SubscribeButton extends FrameLayout {

    /**
     * Status codes from getStatus: SUBSCRIBE when subscribed is true, UN_SUBSCRIBE when it is
     * false, and PLAY whenever the text label is visible; performAction does nothing for PLAY.
     */
    public static final int SUBSCRIBE = 1;
    public static final int UN_SUBSCRIBE = 2;
    public static final int PLAY = 3;
    public final AppCompatImageView imageView;
    public final TextView textView;
    public final ProgressBar progressBar;
    /**
     * Written by setSubscribe; getStatus reads it only while the text label is gone, so in text
     * mode its value has no effect.
     */
    public boolean subscribed;
    public interface SubscribeButtonListener {
    }

    /**
     * The mode comes only from the text view's visibility. setText makes it visible (PLAY), while
     * setSubscribe and showLoading set it GONE, so during loading the status still follows
     * subscribed.
     */
    public int getStatus() {
        if (textView.getVisibility() == View.GONE) {
            return subscribed ? SUBSCRIBE : UN_SUBSCRIBE;
        } else {
            return PLAY;
        }
    }

    public SubscribeButton(Context context) {
        this(context, null);
    }

    public SubscribeButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.layout_subscribe_button, this);
        imageView = view.findViewById(R.id.iv);
        textView = view.findViewById(R.id.tv);
        progressBar = view.findViewById(R.id.progress_bar);
    }

    /**
     * Switches to icon mode and also hides the spinner, which ends any loading state started by
     * showLoading.
     */
    public void setSubscribe(boolean subscribe) {
        this.subscribed = subscribe;
        progressBar.setVisibility(GONE);
        textView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        if (subscribe) {
            imageView.setImageResource(R.drawable.ic_icon_subscribed);
        } else {
            imageView.setImageResource(R.drawable.ic_ico_subscribe);
        }
    }

    /**
     * Builds the label in reading order: "A" and "B" give "A - B", or "B - A" under right-to-left.
     * If both names are empty or hold only spaces, "VS" is shown instead. A null name is joined as
     * the text null, so it does not trigger the VS fallback.
     */
    public void setText(String homeTeam, String awayTeam) {
        imageView.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        String text = LocaleUtils.isRtl(getContext()) ?
                awayTeam + " - " + homeTeam : homeTeam + " - " + awayTeam;
        if (TextUtils.isEmpty((homeTeam + awayTeam).replace(" ", ""))) {
            text = "VS";
        }
        textView.setText(text);
    }

    public void setSubscribeListener(final SubscribeButtonListener listener,
                                     final FragmentManager fragmentManager) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final SubscribeButton button = SubscribeButton.this;
                // The flag defaults to true, so the hint is offered until a dialog callback calls
                // putFlag with false under the same key.
                boolean isTrue = PreferenceUtils.getPreferences().getBoolean(
                        "SubscribeButton_FIRST", true);
                // the first subscription shows a hint dialog before subscribing
                if (isTrue && button.getStatus() == UN_SUBSCRIBE) {
                    String tile = getContext().getString(R.string.subscribed);
                    String msg = getResources().getString(R.string.match_subscribed);
                    // An outside touch also counts as consent: this listener is passed as
                    // CANCELEDONTOUCHOUTSIDE_LISTENER, so it runs the action too. No cancel button
                    // is given.
                    CommonDialogFragment.Builder.OnClickListener cancel = new CommonDialogFragment.Builder.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            SumJoinFlagHelpers.putFlag("SubscribeButton_FIRST", false);
                            performAction(button, listener);
                        }
                    };
                    String ok = getResources().getString(R.string.ok);
                    // The OK path clears the flag, runs the action and then dismisses the dialog
                    // itself.
                    CommonDialogFragment.Builder.OnClickListener okClick = new CommonDialogFragment.Builder.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            SumJoinFlagHelpers.putFlag("SubscribeButton_FIRST", false);
                            performAction(button, listener);
                            dialog.dismiss();
                        }
                    };
                    CommonDialogFragment fragment = new CommonDialogFragment();
                    Bundle bundle = ArgsRecordHelpers.stringArgs("STRING_TITLE", tile, "STRING_MSG", msg);
                    bundle.putString("STRING_OK", ok);
                    bundle.putParcelable("ONOKCLICKLISTENER", okClick);
                    bundle.putString("STRING_CANCEL", null);
                    bundle.putParcelable("ONCANCELCLICKLISTENER", null);
                    bundle.putBoolean("canceledOnTouchOutside", true);
                    bundle.putParcelable("CANCELEDONTOUCHOUTSIDE_LISTENER", cancel);
                    bundle.putParcelable("ONDISMISSLISTENER", null);
                    fragment.setArguments(bundle);
                    fragment.show(fragmentManager, "change_language");
                } else {
                    performAction(button, listener);
                }
            }
        });
    }

    /**
     * Reads the Match from the view tag: a null tag does nothing, and a tag of any other type
     * throws ClassCastException. Status SUBSCRIBE (already subscribed) calls unsubscribe.
     * UN_SUBSCRIBE reports an event and then calls subscribe. Each request goes through ioToMain,
     * and its observer gets the button and the match.
     */
    public static void performAction(SubscribeButton button, SubscribeButtonListener listener) {
        int status = button.getStatus();
        if (status == SUBSCRIBE) {
            Match match = (Match) button.getTag();
            if (match != null) {
                androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(
                        ApiClient.create(FootballApiService.class).unsubscribe(match.getMatchId()))
                        .subscribe(new UnsubscribeObserver(button, match));
            }
        } else if (status == UN_SUBSCRIBE) {
            Match match = (Match) button.getTag();
            if (match != null) {
                ReportUtils.report(null, "3", "football_subscribe_match", null);
                androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(
                        ApiClient.create(FootballApiService.class).subscribe(match.getMatchId()))
                        .subscribe(new SubscribeObserver(button, match));
            }
        }
    }

    /**
     * Hides both the icon and the label and shows the spinner; setSubscribe or setText must be
     * called later to leave this state.
     */
    public void showLoading() {
        imageView.setVisibility(GONE);
        textView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Posts a MatchEvent carrying the flag and the match on the RxEventBus singleton.
     */
    public static void brocastSubcribe(boolean subcribe, Match mMatch) {
        RxEventBus.Holder.INSTANCE.post(new MatchEvent(subcribe, mMatch));
    }

    public void setTextColor(@ColorInt int color) {
        textView.setTextColor(color);
    }
}
