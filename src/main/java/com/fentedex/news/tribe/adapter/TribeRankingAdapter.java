/*
 * Shows a ranking of users in item_fame_hall_rank rows: rank badge, nickname, a likes-and-posts
 * line, an avatar and a follow button. Each bind stores the row's TribeRankInfo on its holder. The
 * holder also acts as the button's FollowListener: it sends follow requests through FollowManager
 * and writes the result back into that same object. Because the list entry itself is updated, a
 * row that is rebound later shows the new follow state without refetching.
 */
package com.fentedex.news.tribe.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.tribe.data.TribeRankInfo;
import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.HeaderImageView;
import com.google.android.gms.internal.ads.cx0;
import com.galviza.news.more.ke.R;

import java.util.List;

import app.util.DisplayFormatter;

/**
 * @desc : 名人堂页
 */
public class TribeRankingAdapter extends RecyclerView.Adapter {

    public final List<TribeRankInfo> rankList;

    public TribeRankingAdapter(final List<TribeRankInfo> rankList) {
        this.rankList = rankList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (rankList != null) {
            final TribeRankInfo info = rankList.get(position);
            // Stored so that onFollowClick acts on the row currently bound to this recycled
            // holder.
            viewHolder.info = info;
            // Every view is reset because holders are recycled between positions.
            viewHolder.rankView.setText("");
            viewHolder.nameView.setText("");
            viewHolder.infoView.setText("");
            viewHolder.logoView.setImageResource(R.drawable.ic_follow_default);
            // A fresh ArticleSource carries only the VIP flag, role and decoration, which the
            // avatar view receives through setPublisher.
            ArticleSource articleSource = new ArticleSource();
            articleSource.isVip = info.isVip;
            articleSource.role = info.role;
            articleSource.decoration = info.decoration;
            viewHolder.logoView.setPublisher(articleSource);
            // INVISIBLE rather than GONE keeps the button's space so rows line up. The button is
            // made visible below only for other users.
            viewHolder.followButton.setVisibility(View.INVISIBLE);

            viewHolder.rankView.setText(String.valueOf(info.rank));
            viewHolder.nameView.setText(cx0.a(info.nickname, info.id));
            // Likes and posts each go through DisplayFormatter.formatCountK before being placed
            // into the x_likes_x_posts string.
            viewHolder.infoView.setText(BaseApp.getAppContext().getString(R.string.x_likes_x_posts, DisplayFormatter.formatCountK(info.likes), DisplayFormatter.formatCountK(info.posts)));
            if (!TextUtils.isEmpty(info.logo)) {
                ImageLoader.loadAvatarImage(viewHolder.logoView, info.logo, null,
                        R.drawable.ic_follow_default, R.drawable.ic_follow_default);
            }

            // The signed-in user's own row keeps the button hidden and gets no follow listener, so
            // nobody can follow themselves from this list.
            if (!TextUtils.equals(info.id, AccountManager.getInstance().userId)) {
                viewHolder.followButton.setFollowed(info.isFollowed);
                viewHolder.followButton.setVisibility(View.VISIBLE);
                viewHolder.followButton.setFollowListener(viewHolder);
            }

            // Ranks 1, 2 and 3 get the orange badge with white text. Rank 4 and above, as well as
            // 0 or negative ranks, get the grey badge with black text. Both branches set the
            // background and the colour, so a recycled top-three badge never carries over into a
            // lower row.
            if (info.rank >= 1 && info.rank <= 3) {
                viewHolder.rankView.setBackgroundResource(R.drawable.ic_rank_orange);
                viewHolder.rankView.setTextColor(Color.WHITE);
            } else {
                viewHolder.rankView.setBackgroundResource(R.drawable.ic_rank_grey);
                viewHolder.rankView.setTextColor(Color.BLACK);
            }

            holder.itemView.setOnClickListener(new app.tribe.RankClickListener(viewHolder, info, 0));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = ViewHelpers.inflate(parent, R.layout.item_fame_hall_rank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return rankList != null ? rankList.size() : 0;
    }

    /**
     * Also serves as the follow listener for its own button, using the info field set by the
     * latest bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements FollowButton.FollowListener {
        public static final int defaultType = 0;
        public final TextView rankView;
        public final TextView nameView;
        public final TextView infoView;
        public final HeaderImageView logoView;
        public final FollowButton followButton;
        public TribeRankInfo info;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.tv_rank);
            nameView = itemView.findViewById(R.id.tv_name);
            infoView = itemView.findViewById(R.id.tv_info);
            logoView = itemView.findViewById(R.id.iv_logo);
            followButton = itemView.findViewById(R.id.btn_follow);
        }

        @Override
        public void onFollowClick(final FollowButton button) {
            // Does nothing until a bind has set info.
            if (this.info != null) {
                // The request is built from the row's current state, so isFollowed here is the
                // state before the click.
                FollowLabelData labelData = new FollowLabelData();
                labelData.id = info.id;
                labelData.isFollowed = info.isFollowed;
                labelData.displayName = labelData.name = info.nickname;
                labelData.logo = info.logo;
                labelData.followType = info.followType;

                FollowManager.getInstance().requestFollow(labelData, new FollowManager.FollowCallback() {
                    @Override
                    public void onError() {
                        // On failure, the button goes back to the state still recorded on the row,
                        // which was not changed.
                        button.setFollowed(info.isFollowed);
                    }

                    @Override
                    public void onResult(boolean isFollow) {
                        // On success, the shared TribeRankInfo is updated first, so later binds of
                        // this position show the new state, and then the button is updated.
                        ViewHolder.this.info.isFollowed = isFollow;
                        button.setFollowed(isFollow);
                    }
                });
            }
        }
    }
}
