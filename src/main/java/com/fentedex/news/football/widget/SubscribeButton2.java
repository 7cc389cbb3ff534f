/*
 * A FrameLayout widget that shows either a FollowButton for the subscribe state or a home and away
 * team label, with the same status rules and first-time hint dialog as SubscribeButton. Here
 * performAction makes no network call: it passes the button to the caller's
 * SubscribeButton2Listener, which decides what to do. It reads the same SubscribeButton_FIRST key
 * that SubscribeButton reads.
 */
package com.fentedex.news.football.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.graphics.drawable.SumJoinFlagHelpers;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ArgsRecordHelpers;

import locale.LocaleUtils;

import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.widget.CommonDialogFragment;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.widget.FollowButton;
import com.galviza.news.more.ke.R;

import app.model.event.MatchEvent;

public class SubscribeButton2 extends FrameLayout {

    public static final int SUBSCRIBE = 1;
    public static final int UN_SUBSCRIBE = 2;
    public static final int PLAY = 3;
    public final FollowButton followButton;
    public final TextView textView;
    public boolean subscribed;
    /**
     * Callbacks picked by performAction: onSubscribe when subscribed is true, onUnsubscribe when
     * it is false.
     */
    public interface SubscribeButton2Listener {
        void onSubscribe(SubscribeButton2 button);

        void onUnsubscribe(SubscribeButton2 button);
    }

    /**
     * The label's visibility picks the mode: a visible label means PLAY, otherwise subscribed
     * chooses between SUBSCRIBE and UN_SUBSCRIBE. showLoading hides the label, so during loading
     * it also returns one of those two.
     */
    public int getStatus() {
        if (textView.getVisibility() == View.GONE) {
            return subscribed ? SUBSCRIBE : UN_SUBSCRIBE;
        } else {
            return PLAY;
        }
    }

    public SubscribeButton2(Context context) {
        this(context, null);
    }

    public SubscribeButton2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeButton2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.layout_subscribe_button2, this);
        followButton = view.findViewById(R.id.followButton);
        // The labels are set once here, before setSubscribe makes any setFollowed call.
        followButton.setFollowingString(
                getResources().getString(R.string.btn_subscribed),
                getResources().getString(R.string.btn_subscribe));
        textView = view.findViewById(R.id.tv);
    }

    /**
     * Returns to FollowButton mode and updates both the local flag, which drives getStatus, and
     * the FollowButton's own followed state.
     */
    public void setSubscribe(boolean subscribe) {
        this.subscribed = subscribe;
        textView.setVisibility(GONE);
        followButton.setVisibility(VISIBLE);
        followButton.setFollowed(subscribe);
    }

    /**
     * Same label rule as SubscribeButton: right-to-left puts the away team first, and names that
     * are empty or only spaces show VS. Hiding the FollowButton makes getStatus return PLAY.
     */
    public void setText(String homeTeam, String awayTeam) {
        followButton.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        String text = LocaleUtils.isRtl(getContext()) ?
                awayTeam + " - " + homeTeam : homeTeam + " - " + awayTeam;
        if (TextUtils.isEmpty((homeTeam + awayTeam).replace(" ", ""))) {
            text = "VS";
        }
        textView.setText(text);
    }

    public void setSubscribeListener(final SubscribeButton2Listener listener,
                                     final FragmentManager fragmentManager) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final SubscribeButton2 button = SubscribeButton2.this;
                // Only an unsubscribed click while this flag is true opens the hint; every other
                // click goes straight to performAction.
                boolean isTrue = PreferenceUtils.getPreferences().getBoolean(
                        "SubscribeButton_FIRST", true);
                // the first subscription shows a hint dialog before subscribing
                if (isTrue && button.getStatus() == UN_SUBSCRIBE) {
                    String tile = getContext().getString(R.string.subscribed);
                    String msg = getResources().getString(R.string.match_subscribed);
                    // Runs when an outside touch cancels the dialog, so that path clears the flag
                    // and goes on just like OK.
                    CommonDialogFragment.Builder.OnClickListener cancel = new CommonDialogFragment.Builder.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            SumJoinFlagHelpers.putFlag("SubscribeButton_FIRST", false);
                            performAction(button, listener);
                        }
                    };
                    String ok = getResources().getString(R.string.ok);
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
     * The listener is called only for the two subscribe statuses, so it may be null while the
     * label is showing. Once the button is in FollowButton mode, a null listener throws
     * NullPointerException.
     */
    public static void performAction(SubscribeButton2 button, SubscribeButton2Listener listener) {
        int status = button.getStatus();
        if (status == SUBSCRIBE) {
            listener.onSubscribe(button);
        } else if (status == UN_SUBSCRIBE) {
            listener.onUnsubscribe(button);
        }
    }

    /**
     * The FollowButton's visibility is left as it is, so if this is called in text mode, neither
     * child is visible.
     */
    public void showLoading() {
        followButton.showLoading();
        textView.setVisibility(GONE);
    }

    /**
     * Posts a MatchEvent to the RxEventBus singleton, the same as SubscribeButton.brocastSubcribe.
     */
    public static void brocastSubcribe(boolean subcribe, Match mMatch) {
        RxEventBus.Holder.INSTANCE.post(new MatchEvent(subcribe, mMatch));
    }

    public void setTextColor(@ColorInt int color) {
        textView.setTextColor(color);
    }
}
