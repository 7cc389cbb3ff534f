/*
 * Lists default users, each a Pair whose second part is a UserSearch, showing its logo as the
 * avatar and its nickname. The Pair's first part is not read in binding. onItemSelected keeps no
 * selection, so clicks act through the listener field if one is set.
 */
package com.news.publication.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.fentedex.common.utils.ImageLoader;
import com.news.publication.data.UserSearch;

import java.util.ArrayList;

import kotlin.Pair;

public class UserDefaultAdapter extends BaseSimpleAdapter<Pair<String, UserSearch>> {
    public static final class UserDefaultViewHolder extends BaseViewHolder {
        public final ImageView avatar;
        public final TextView name;

        public UserDefaultViewHolder(@NonNull View itemView) {
            super(itemView);
            // Read as a plain ImageView, so this holder works with the same post_item_search_user
            // layout that UserAdapter reads as a CircleImage.
            this.avatar = (ImageView) itemView.findViewById(ViewIds.post_icon);
            this.name = (TextView) itemView.findViewById(ViewIds.name);
        }

        @Override // com.news.publication.adapter.BaseViewHolder
        public final void bind(Object obj) {
            // Every bind reloads the avatar and resets the name, so a recycled row shows the
            // current user.
            Pair pair = (Pair) obj;
            ImageLoader.loadAvatarImage(this.avatar, ((UserSearch) pair.getSecond()).getLogo(), null, DrawableIds.post_ic_follow_default, DrawableIds.post_ic_follow_default);
            this.name.setText(((UserSearch) pair.getSecond()).getNickname());
        }
    }

    public UserDefaultAdapter(ArrayList<Pair<String, UserSearch>> arrayList) {
        super(arrayList);
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final void onItemSelected(int i, Object obj) {
        Pair pair = (Pair) obj;
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        return new UserDefaultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.post_item_search_user, viewGroup, false));
    }
}
