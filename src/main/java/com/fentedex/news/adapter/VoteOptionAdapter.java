/*
 * Shows a poll's options, each row a VoteViewholder built from one of two layouts chosen by isEnd.
 * A full bind uses the option's canVoted flag to put the row in either the open state (no
 * progress, visible button) or the result state (percent, progress bar, voted mark). After a vote,
 * a partial bind with an OptionsBean payload animates the same row into the result layout instead
 * of rebinding it: it moves the constraints first, then fills the bar. Each row click goes to an
 * OptionClickListener with the bound option.
 */
package com.fentedex.news.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.data.VoteData;
import com.fentedex.news.widget.VoteProgressView;
import com.galviza.news.more.ke.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class VoteOptionAdapter extends RecyclerView.Adapter {
    public final boolean isEnd;
    public final List<VoteData.OptionsBean> options;
    public OnOptionClickListener listener;
    public final Activity activity;
    public final Fragment fragment;

    public VoteOptionAdapter(boolean isEnd,
                             FragmentActivity activity,
                             Fragment fragment,
                             List<VoteData.OptionsBean> options) {
        this.isEnd = isEnd;
        this.activity = activity;
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        BaseVoteViewHolder viewHolder = (BaseVoteViewHolder) holder;
        // Empty payloads fall back to a full bind through RecyclerView's default, which calls the
        // two-argument overload; a non-empty payload list goes only to bindPayload.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else {
            viewHolder.bindPayload(payloads);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseVoteViewHolder viewHolder = (BaseVoteViewHolder) holder;
        viewHolder.bind(options.get(position));
    }

    @Override
    public final int getItemCount() {
        return options == null ? 0 : options.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // isEnd is fixed per adapter, so every row of one adapter starts from the same layout.
        return new VoteViewholder(LayoutInflater.from(parent.getContext()).inflate(isEnd ? R.layout.item_vote_option_end : R.layout.item_vote_option, parent, false));
    }

    /**
     * 抽象出的view holder对外部调用提供bind和bindPayload的接口
     */
    public abstract class BaseVoteViewHolder extends RecyclerView.ViewHolder {
        public BaseVoteViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(VoteData.OptionsBean option);

        public abstract void bindPayload(List<Object> payloads);
    }

    public final class VoteViewholder extends BaseVoteViewHolder {
        public final VoteOptionAdapter adapter = VoteOptionAdapter.this;


        public final ConstraintLayout container;
        public final TextView percentView;
        public final VoteProgressView progressView;
        public final TextView descView;
        public final ImageView button;

        public VoteViewholder(@NonNull View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.container);
            this.percentView = itemView.findViewById(com.tornetra.common.R.id.percent);
            this.progressView = itemView.findViewById(R.id.progress);
            this.descView = itemView.findViewById(com.appsflyer.R.id.text);
            this.button = itemView.findViewById(R.id.btn);
            // Posted because the width is known only after layout. The pivot goes to the right
            // edge for right-to-left text and to 0 otherwise, so it always sits at the text's
            // start.
            descView.post(new Runnable() {
                @Override
                public void run() {
                    int layoutDirection = descView.getLayoutDirection();
                    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        descView.setPivotX(descView.getWidth());
                    } else {
                        descView.setPivotX(0);
                    }
                }
            });
        }

        @Override
        public final void bind(VoteData.OptionsBean option) {
            // Constraints are applied again on every bind because a recycled row may have been
            // switched to the result layout.
            if (option.canVoted) {
                //未结束的vote，显示未投票选项
                ConstraintSet openConstraintSet = new ConstraintSet();
                // The open state clears progress and percent and shows the button at full opacity.
                openConstraintSet.clone(activity, isEnd ? R.layout.item_vote_option_end : R.layout.item_vote_option);
                openConstraintSet.applyTo(container);
                progressView.setIsSelected(false);
                button.setAlpha(1);
                progressView.setProgress(0);
                percentView.setText("");
                descView.setText(option.getOptionDesc());
            } else {
                ConstraintSet constraintSet = new ConstraintSet();
                // Results always use the end layout's constraints, even in an adapter created with
                // isEnd false.
                constraintSet.clone(activity, R.layout.item_vote_option_end);
                constraintSet.applyTo(container);
                if (option.isSelected) {
                    descView.setText(String.format("%s(%s)", option.getOptionDesc(), descView.getResources().getString(R.string.voted)));
                } else {
                    descView.setText(option.getOptionDesc());
                }
                progressView.setIsSelected(option.isSelected);
                // percent is a fraction: the "0%" pattern multiplies it by 100, so 0.42 shows
                // "42%". Locale.US keeps ASCII digits whatever the device locale.
                float percent = option.percent;
                //非投票状态的，以数据返回为准
                DecimalFormat percentFormat = new DecimalFormat("0%", DecimalFormatSymbols.getInstance(Locale.US));
                percentView.setText(percentFormat.format(percent));
                progressView.setProgress(percent);
                // Alpha 0 hides the button but keeps its space in the layout.
                button.setAlpha(0);
            }
            itemView.setOnClickListener(new OptionClickListener(0, this, option));
        }

        //此处只实现投票后的动画效果
        @Override
        public final void bindPayload(List<Object> payloads) {
            // Only the first payload is read, and anything other than an OptionsBean is ignored.
            Object object = payloads.get(0);
            if (object instanceof VoteData.OptionsBean) {
                VoteData.OptionsBean option = (VoteData.OptionsBean) object;
                float percent = option.percent;
                progressView.setIsSelected(option.isSelected);
                if (option.isSelected) {
                    descView.setText(String.format("%s(%s)", descView.getText(), descView.getResources().getString(R.string.voted)));
                }

                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(activity, R.layout.item_vote_option_end);
                ChangeBounds changeBounds = new ChangeBounds();
                long changeBoundsDuration = 330;
                changeBounds.setDuration(changeBoundsDuration);
                changeBounds.addListener(new TransitionListener(this));
                changeBounds.setInterpolator(new AccelerateDecelerateInterpolator());
                // beginDelayedTransition must come before applyTo, so that ChangeBounds animates
                // the switch to the end layout over 330 ms.
                TransitionManager.beginDelayedTransition(container, changeBounds);
                constraintSet.applyTo(container);
                // The bar then fills from 0 to percent, starting after the 330 ms move and lasting
                // another 330 ms, so the whole effect takes about 660 ms. ProgressAnimatorListener
                // receives each frame.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, percent);
                valueAnimator.setDuration(changeBoundsDuration);
                valueAnimator.setStartDelay(changeBoundsDuration);
                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                valueAnimator.addUpdateListener(new ProgressAnimatorListener(this, 0));
                valueAnimator.start();
            }
        }
    }

    public interface OnOptionClickListener {
        void onOptionClick(VoteData.OptionsBean option);
    }


}
