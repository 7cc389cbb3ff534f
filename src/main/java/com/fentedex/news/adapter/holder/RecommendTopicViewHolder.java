/*
 * Shows one recommended-topic card built from the first follow label of a ListArticle: a rank
 * badge, "#name", view and follower counts, up to four hot images and a follow button. Each bind
 * first resets every view and then fills it, so a recycled holder never keeps the previous topic's
 * values. Follow taps go through toggleFollow, which reports the action and asks FollowManager to
 * change the state; unfollowing first needs confirmation in a dialog. Row taps open the topic and
 * report a click, and a "follow" payload refreshes only the button.
 */
package com.fentedex.news.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.data.HotImage;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.follow.homepage.FollowLabelRouter;
import com.fentedex.news.newsdetail.ReaderSwitchDialog;
import com.fentedex.news.widget.FollowButton;
import com.google.android.gms.internal.ads.cx0;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;
import skin.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendTopicViewHolder extends BaseViewHolder<ListArticle> implements FollowButton.FollowListener, View.OnClickListener {

    public TextView orderText;
    public TextView nameText;
    public ImageView hotImage1View;
    public ImageView hotImage2View;
    public ImageView hotImage3View;
    public ImageView hotImage4View;
    public TextView viewNumText;
    public TextView followNumText;
    public TextView seeAllText;
    public FollowButton followButton;
    /**
     * The four hot image views in on-screen order; index i here shows image i of the label's
     * hotImages list.
     */
    public ArrayList<ImageView> hotImageViews;
    public static final int DEFAULT_VALUE = 0;

    public RecommendTopicViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void onFollowClick(FollowButton v) {
        // Only the first follow label is used; a missing or empty list is ignored, as in
        // bindItemContent.
        if (this.data == null || this.data.follows == null || this.data.follows.isEmpty()) {
            return;
        }
        final FollowLabelData data = this.data.follows.get(0);
        if (data == null) {
            return;
        }

        // A label that is already followed needs confirmation before it is unfollowed, while an
        // unfollowed label is followed at once.
        if (data.isFollowed()) {
            final ReaderSwitchDialog dialog = new ReaderSwitchDialog(activity);
            // The dialog names the topic by its name, or, when the name is empty, by a value
            // derived from its id.
            dialog.setMessage(activity.getString(R.string.you_sure_to_unfollow, TextUtils.isEmpty(data.name) ? cx0.b(data.id) : data.name));
            dialog.setConfirmText(activity.getString(R.string.ok));
            // The button is set back to the label's current state, so it shows no change while the
            // dialog is open or after a cancel.
            v.setFollowed(data.isFollowed());
            dialog.setConfirmListener(new ReaderSwitchDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Loading is shown only after confirmation; the callback in toggleFollow then
                    // sets the button from the result.
                    v.showLoading();
                    toggleFollow(data);
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            toggleFollow(data);
        }
    }

    @Override
    public final void bindPayloads(int extra, AdapterPresenter presenter, List<Object> payloads) {
        super.bindPayloads(extra, presenter, payloads);
        // payloads must be non-empty and its first entry must be a String.
        String payload = (String) payloads.get(0);
        if ("follow".equals(payload)) {
            // Reads the first label, as bindItemContent does; a null label leaves the button as it
            // is.
            FollowLabelData labelData = this.data.follows.get(0);
            if (labelData != null) {
                followButton.setFollowed(labelData.isFollowed);
            }
        }
    }

    @Override
    public final void bindItemContent() {
        // Everything is reset to blank defaults before the null checks, so an item without a
        // usable label shows an empty card instead of leftover content.
        orderText.setVisibility(View.GONE);
        orderText.setText("");
        nameText.setText("");
        viewNumText.setText("");
        followNumText.setText("");
        hotImage1View.setImageDrawable(ColorUtils.getDrawable(itemView.getContext(), R.drawable.ic_default));
        hotImage2View.setImageDrawable(ColorUtils.getDrawable(itemView.getContext(), R.drawable.ic_default));
        hotImage3View.setImageDrawable(ColorUtils.getDrawable(itemView.getContext(), R.drawable.ic_default));
        hotImage4View.setImageDrawable(ColorUtils.getDrawable(itemView.getContext(), R.drawable.ic_default));
        for (ImageView img : hotImageViews) {
            img.setVisibility(View.VISIBLE);
        }
        seeAllText.setVisibility(View.GONE);

        if (data == null) {
            return;
        }
        if (data.follows == null || data.follows.isEmpty()) {
            return;
        }
        FollowLabelData labelData = data.follows.get(0);
        if (labelData == null) {
            return;
        }
        // An exposure report with action code 01 is sent on every bind of a card that has a label.
        Report.Builder builder = new Report.Builder();
        builder.channel = channelId;
        builder.id = labelData.id;// 话题ID
        builder.source = "rcd_topic";
        builder.action = "01";
        builder.refer = getRefer();
        androidx.core.os.ReportHelpers.submit(builder);

        // The badge appears only when ordering is on and the order is positive. Orders 1 to 3 get
        // a red background and higher orders get orange, so order 2 is red, order 5 is orange and
        // order 0 hides the badge.
        if (labelData.showOrder) {
            int order = labelData.order;
            if (order > 0) {
                orderText.setText(String.valueOf(order));
                orderText.setBackgroundResource(labelData.order <= 3? R.drawable.shape_red_bg_6dp: R.drawable.shape_orange_bg_6dp);
                orderText.setVisibility(View.VISIBLE);
            } else {
                orderText.setVisibility(View.GONE);
            }
        } else {
            orderText.setVisibility(View.GONE);
        }
        nameText.setText(String.format("#%s", labelData.getName()));
        // A negative count leaves the blank text set above; zero or more is formatted.
        if (labelData.exposureNum >= 0) {
            viewNumText.setText(DisplayFormatter.formatCountKM(labelData.exposureNum));
        }
        if (labelData.count >= 0) {
            followNumText.setText(DisplayFormatter.formatCountKM(labelData.count));
        }
        followButton.setFollowed(labelData.isFollowed);
        List<HotImage> hotImages = labelData.hotImages;
        // With no hot images, all four slots are made INVISIBLE so they keep their space, and the
        // see-all text is shown in their place.
        if (hotImages == null || hotImages.isEmpty()) {
            for (ImageView img : hotImageViews) {
                img.setVisibility(View.INVISIBLE);
            }
            seeAllText.setVisibility(View.VISIBLE);
        } else {
            // Each slot with a matching image loads it, and extra slots are hidden. With two
            // images, slots 0 and 1 load and slots 2 and 3 become invisible; images after the
            // fourth are never shown.
            for (int i = 0; i < hotImageViews.size(); i++) {
                if (i < hotImages.size()) {
                    ImageLoader.load(BaseApp.getContext(), hotImages.get(i).imageUrl, hotImageViews.get(i), R.drawable.ic_follow_default, R.drawable.ic_follow_default);
                    hotImageViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    hotImageViews.get(i).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        orderText = itemView.findViewById(R.id.tv_order);
        nameText = itemView.findViewById(R.id.tv_name);
        viewNumText = itemView.findViewById(R.id.tv_view_num);
        followNumText = itemView.findViewById(R.id.tv_follow_num);
        seeAllText = itemView.findViewById(R.id.tv_see_all);
        hotImage1View = itemView.findViewById(R.id.iv_hot1);
        hotImage2View = itemView.findViewById(R.id.iv_hot2);
        hotImage3View = itemView.findViewById(R.id.iv_hot3);
        hotImage4View = itemView.findViewById(R.id.iv_hot4);
        followButton = itemView.findViewById(R.id.follow_button);
        followButton.setFollowListener(this);
        itemView.setOnClickListener(this); //点击item
        hotImageViews = new ArrayList<>();
        hotImageViews.add(hotImage1View);
        hotImageViews.add(hotImage2View);
        hotImageViews.add(hotImage3View);
        hotImageViews.add(hotImage4View);
    }

    /**
     * The reported action comes from the label's state before the request, so a followed label is
     * reported as "unfollow".
     */
    public final void toggleFollow(final FollowLabelData followLabel) {
        Report.Builder builder = new Report.Builder();
        builder.name = followLabel.name;
        builder.channel = channelId;
        builder.id = followLabel.id;
        builder.type = "2";
        builder.action = followLabel.isFollowed? "unfollow": "follow";
        builder.source = "rcd_topic";
        builder.refer = getRefer();
        ReportUtils.report(builder.build());
        FollowManager.getInstance().requestFollow(followLabel, new FollowManager.FollowCallback() {

            @Override
            public void onResult(boolean followedNew) {
                // Only a successful result writes the new state into the label, so later binds
                // agree with the button.
                followLabel.isFollowed = followedNew;
                followButton.setFollowed(followedNew);
            }

            @Override
            public void onError() {
                // On error the button falls back to the label's unchanged state.
                followButton.setFollowed(followLabel.isFollowed);
            }
        });
    }

    @Override
    public final void onClick(View v) { //点击item
        // Opens the first label's topic page, then reports a click with action 10, the session id
        // and an Online/Offline mode; without labels nothing happens.
        if (data != null) {
            List<FollowLabelData> followLabels = data.follows;
            if (followLabels == null || followLabels.isEmpty()) {
                return;
            }
            FollowLabelData labelData = data.follows.get(0);
            FollowLabelRouter.openFollowLabel(activity, labelData, getRefer());

            Report.Builder builder = new Report.Builder();
            builder.channel = channelId;
            builder.id = labelData.id;// 话题ID
            builder.source = "rcd_topic";
            builder.action = "10";
            builder.sid = data.sid;
            builder.mode = data.isOffline ? "Offline" : "Online";
            builder.refer = getRefer();
            androidx.core.os.ReportHelpers.submit(builder);
        }
    }

    @Override
    public final Report.Builder createReportBuilder(ListArticle item) {
        // No exposure report is built through this path; the card sends its own report from
        // bindItemContent.
        return null;
    }

}
