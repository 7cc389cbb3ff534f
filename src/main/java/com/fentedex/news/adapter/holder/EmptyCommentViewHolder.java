/*
 * Shows an empty-comment prompt with the user's avatar. Tapping anywhere on the row opens the
 * login page, and once an account comes back, AccountResultCallback opens comment input for this
 * row's article.
 */
package com.fentedex.news.adapter.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.synolor.data.EmptyCommentData;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import java.util.List;

public class EmptyCommentViewHolder extends BaseViewHolder<EmptyCommentData> {

    public CircleImageView avatar;

    public EmptyCommentViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        avatar = itemView.findViewById(R.id.avatar_img);
        // The listener keeps this holder so the login result can reach its fragment and data.
        itemView.setOnClickListener(new LoginClickListener(this));
    }

    @Override
    public final void bindItemContent() {
        // Signed out shows the default avatar. Signed in with an empty URL leaves the current
        // image in place.
        if (AccountManager.getInstance().getAccount() == null) {
            avatar.setImageResource(R.drawable.ic_avatar_default);
        } else {
            String url = AccountManager.getInstance().getAvatarUrl();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadImageWithPlaceholders(avatar.getContext(), url, avatar, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
            }
        }
    }

    /**
     * Payload updates are ignored.
     */
    @Override
    public final void bindPayloads(int index, AdapterPresenter presenter, List payloads) {

    }
}
