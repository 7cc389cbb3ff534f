/*
 * Lists users found by search, each shown with a circular avatar loaded from its logo and its
 * nickname. Clicks go through BaseSimpleAdapter's ItemClickListener to onItemSelected, which keeps
 * no selection, and then to the adapter's listener if one is set.
 */
package com.news.publication.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.fentedex.common.utils.ImageLoader;
import com.news.publication.data.UserSearch;
import com.news.publication.widget.CircleImage;

import java.util.ArrayList;

public class UserAdapter extends BaseSimpleAdapter<UserSearch> {
    public static final class UserViewHolder extends BaseViewHolder {
        public final CircleImage avatar;
        public final TextView name;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            // The avatar view is cast to CircleImage, so the row layout must hold one under
            // post_icon; any other view type there makes this cast throw.
            this.avatar = (CircleImage) itemView.findViewById(ViewIds.post_icon);
            this.name = (TextView) itemView.findViewById(ViewIds.name);
        }

        @Override // com.news.publication.adapter.BaseViewHolder
        public final void bind(Object obj) {
            UserSearch userSearch = (UserSearch) obj;
            ImageLoader.loadAvatarImage(this.avatar, userSearch.getLogo(), null, DrawableIds.post_ic_follow_default, DrawableIds.post_ic_follow_default);
            this.name.setText(userSearch.getNickname());
        }
    }

    public UserAdapter(ArrayList<UserSearch> arrayList) {
        super(arrayList);
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final void onItemSelected(int i, Object obj) {
        UserSearch userSearch = (UserSearch) obj;
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        // Shares the post_item_search_user layout with UserDefaultAdapter.
        return new UserViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.post_item_search_user, viewGroup, false));
    }
}
