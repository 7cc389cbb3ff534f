/*
 * Shows recommended follow labels as cards, using the vertical or the large card layout chosen at
 * construction. Callers hand in the list through setFollowLabels. A full bind fills the card from
 * the label at that position, submits an exposure report and sets the close, follow and click
 * listeners. Payload binds can refresh only the follow button, or play a shrink-and-grow animation
 * before a full rebind. Follow requests go through FollowManager with a FollowStateListener that
 * receives the holder and the label.
 */
package com.fentedex.news.adapter;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.data.HotImage;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.HeaderImageView;
import com.google.android.gms.internal.ads.cx0;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;

import java.util.ArrayList;
import java.util.List;

public class FollowRecommendListAdapter extends RecyclerView.Adapter {

    /**
     * Set to true by the only constructor, so each full bind makes the close button visible and
     * gives it a listener.
     */
    public final boolean showClose;
    public final String reportSource;
    public final boolean isVertical;

    public FollowRecommendListAdapter(String reportSource, boolean isVertical) {
        this.showClose = true;
        this.reportSource = reportSource;
        this.isVertical = isVertical;
    }

    /**
     * bindData reads this by position. setFollowLabels stores the caller's list itself, so later
     * changes to it need a notify call. A null list is tolerated by getItemCount, which then
     * reports zero items.
     */
    public List<FollowLabelData> followLabels = new ArrayList<>();

    public void setFollowLabels(List<FollowLabelData> followLabels) {
        this.followLabels = followLabels;
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FollowViewHolder)holder).bindData(position, null);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ((FollowViewHolder)holder).bindData(position, payloads);
    }

    @Override
    public final int getItemCount() {
        return followLabels == null ? 0 : followLabels.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout choice must match the holder constructor, which looks up the role view only
        // when isVertical is false.
        return new FollowViewHolder(LayoutInflater.from(parent.getContext()).inflate(isVertical ? R.layout.item_follow_vertical : R.layout.item_follow_card_big, parent, false));
    }

    public FollowActionListener listener;

    public interface FollowActionListener {
        void onItemClick(FollowLabelData data);

        void onEmptyAction();
    }


    /**
     * Finds the card's views once per inflation and rebinds them for each position. Every field a
     * label may change is reset on each full bind, so a recycled card does not show old content.
     */
    public final class FollowViewHolder extends RecyclerView.ViewHolder {
        public final FollowRecommendListAdapter owner = FollowRecommendListAdapter.this;

        public final ViewGroup rootView;
        public final HeaderImageView icon;
        public final TextView nameView;
        public final TextView reasonView;
        /**
         * Marked nullable because a layout may lack this view, so bindData checks it for null
         * before use.
         */
        @Nullable public final TextView followerCountView;
        public final FollowButton followButton;
        public final AppCompatImageView closeView;
        /**
         * Stays null for the vertical layout, which turns off the role badge logic in bindData.
         */
        public TextView roleView;
        /**
         * Holds only the hot image views the layout actually contains, in order, so index i in
         * bindData maps to the i-th view found rather than a fixed slot.
         */
        public final ArrayList hotImageViews;


        public FollowViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.root_view);
            this.icon = itemView.findViewById(R.id.iv_icon);
            this.nameView = itemView.findViewById(R.id.tv_follow_name);
            this.reasonView = itemView.findViewById(R.id.tv_reason);
            this.followerCountView = itemView.findViewById(R.id.tv_follow_num);
            this.followButton = itemView.findViewById(R.id.followButton);
            this.closeView = itemView.findViewById(R.id.iv_close);
            if (!isVertical) {
                this.roleView = itemView.findViewById(R.id.tv_role);
            }
            ImageView iv_hot1 = itemView.findViewById(R.id.iv_hot1);
            ImageView iv_hot2 = itemView.findViewById(R.id.iv_hot2);
            ImageView iv_hot3 = itemView.findViewById(R.id.iv_hot3);
            hotImageViews = new ArrayList();
            if (iv_hot1 != null) {
                hotImageViews.add(iv_hot1);
            }
            if (iv_hot2 != null) {
                hotImageViews.add(iv_hot2);
            }
            if (iv_hot3 != null) {
                hotImageViews.add(iv_hot3);
            }
        }

        /** Sends the follow request for the card's label; FollowStateListener then updates the card. */
        public final void follow(FollowLabelData data) {
            FollowManager.getInstance().requestFollow(data, new FollowStateListener(this, data));
        }

        /**
         * A FollowLabelData payload updates only the follow button and returns. The
         * "infiniteFollows" payload starts the animation and then falls through to the full bind,
         * as does any other payload or an empty one.
         */
        public final void bindData(int position, List<Object> payloads) {
            View itemView = this.itemView;

            if (payloads != null && !payloads.isEmpty()) {
                Object firstPayload = payloads.get(0);
                if (firstPayload instanceof FollowLabelData) {
                    // Partial update: only the follow state changes
                    FollowLabelData followLabelData = (FollowLabelData) firstPayload;
                    // Uses the payload object's state, not followLabels.get(position), so the
                    // caller must pass the updated label.
                    followButton.setFollowed(followLabelData.isFollowed());
                    return;
                } else if ("infiniteFollows".equals(firstPayload)) {
                    // Shrink and grow the card back, then rebind it below
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f, 1.0f);
                    valueAnimator.setDuration(300);
                    valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            itemView.setScaleX(value);
                            itemView.setScaleY(value);
                        }
                    });
                    valueAnimator.start();
                }
            }
            FollowLabelData data = followLabels.get(position);
            // Reset to the default drawable first, so a recycled card does not keep the previous
            // label's header before FollowManager binds the new one.
            icon.setImageResource(R.drawable.ic_follow_default);
            // Submitted on every full bind, including animated rebinds and those caused by
            // notifyDataSetChanged, so the same label can be reported more than once.
            Report.Builder report = new Report.Builder();
            report.topicId = data.name;
            report.objectId = data.id;
            report.timing = "2";
            report.sectionId = "01";
            report.channelId = reportSource;
            report.recommend = String.valueOf(data.recommendType);
            androidx.core.os.ReportHelpers.submit(report);

            if (showClose) {
                closeView.setVisibility(View.VISIBLE);
                closeView.setOnClickListener(new ReportCloseClickListener(this, data));
            }

            FollowManager.getInstance().bindHeaderImage(icon, data);
            // Falls back to cx0.b applied to the label id when the label has no name.
            String nameText = TextUtils.isEmpty(data.getName()) ? cx0.b(data.id) : data.getName();
            nameView.setText(nameText);

            String reason = data.recommendReason;
            if (TextUtils.isEmpty(reason)) {
                reasonView.setVisibility(View.GONE);
            } else {
                reasonView.setText(reason);
                reasonView.setVisibility(View.VISIBLE);
            }

            if (followerCountView != null) {
                // Zero still shows a count; only a negative value hides the view.
                if (data.followerCount >= 0) {
                    followerCountView.setText(BaseApp.getInstance().getString(R.string.xx_followers, DisplayFormatter.formatCountK(data.followerCount)));
                    followerCountView.setVisibility(View.VISIBLE);
                } else {
                    followerCountView.setVisibility(View.GONE);
                }
            }

            if(roleView != null) {
                if (!TextUtils.isEmpty(data.identityDisplayName)) {
                    // The badge shows only when all three hold: a non-empty display name, isVip,
                    // and role 2. Every other case hides it, so a recycled card loses an old
                    // badge.
                    if (data.isVip && data.role == 2) {
                        roleView.setText(data.identityDisplayName);
                        roleView.setVisibility(View.VISIBLE);
                    } else {
                        roleView.setVisibility(View.GONE);
                    }
                } else {
                    roleView.setVisibility(View.GONE);
                }
            }




            followButton.setFollowListener(new FollowButtonListener(this, data, position));

            ArticleClickListener listener = new ArticleClickListener(0, this, data);
            rootView.setOnClickListener(listener);


            followButton.setFollowed(data.isFollowed());

            // Views beyond the number of hot images get the default drawable, as do all of them
            // when the list is null or empty. For example, two images and three views load the
            // first two URLs and reset the third. Images beyond the view count are ignored.
            List<HotImage> hotImages = data.hotImages;
            if(hotImages != null && !hotImages.isEmpty()){
                for (int i = 0; i < hotImageViews.size(); i++) {
                    if(i<hotImages.size()){
                        HotImage image = hotImages.get(i);
                        ImageView iv = (ImageView) hotImageViews.get(i);
                        ImageLoader.loadImage(
                                BaseApp.getInstance(), image.imageUrl,
                                iv, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
                    }else{
                        ImageView iv = (ImageView) hotImageViews.get(i);
                        iv.setImageResource(R.drawable.ic_follow_default);
                    }

                }
            }else{
                for (Object hotImageView : hotImageViews) {
                    ImageView iv = (ImageView) hotImageView;
                    iv.setImageResource(R.drawable.ic_follow_default);
                }
            }

        }
    }
}
