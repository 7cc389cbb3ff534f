/*
 * Finds the views of the who-may-see-this screen inside an already inflated root and keeps them in
 * final fields: a nested header binding and, for each of four choices, a row, an icon and a label.
 * bind checks the ids one by one, stops at the first that is missing and names it in the
 * exception. There is no inflate method here, so the caller inflates the layout and passes its
 * root to bind.
 */
package com.news.publication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galviza.news.more.ke.R;

/**
 * Binding for the screen that picks who may see a post.
 */
public final class PostActivityAuthorityBinding implements ViewBinding {
    /**
     * The inflated root; getRoot returns it, and bind requires it to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * A binding of its own, built from the child with id header, which gives access to that bar's
     * back button.
     */
    @NonNull
    public final PostLayoutPostHeaderBinding header;

    /**
     * Each of the four choices has a row, an icon and a label, and all twelve views are required,
     * so bind fails if any one is absent.
     */
    @NonNull
    public final LinearLayout llEveryone;

    @NonNull
    public final ImageView iconEveryone;

    @NonNull
    public final TextView textEveryone;

    @NonNull
    public final LinearLayout llFollowersOnly;

    @NonNull
    public final ImageView iconFollowersOnly;

    @NonNull
    public final TextView textFollowersOnly;

    @NonNull
    public final LinearLayout llFriendsOnly;

    @NonNull
    public final ImageView iconFriendsOnly;

    @NonNull
    public final TextView textFriendsOnly;

    @NonNull
    public final LinearLayout llOnlyMe;

    @NonNull
    public final ImageView iconOnlyMe;

    @NonNull
    public final TextView textOnlyMe;

    /**
     * Stores the views it is given without checking them; only bind guarantees they were found
     * under the expected ids.
     */
    public PostActivityAuthorityBinding(@NonNull LinearLayout rootView, @NonNull PostLayoutPostHeaderBinding header, @NonNull LinearLayout llEveryone, @NonNull ImageView iconEveryone, @NonNull TextView textEveryone, @NonNull LinearLayout llFollowersOnly, @NonNull ImageView iconFollowersOnly, @NonNull TextView textFollowersOnly, @NonNull LinearLayout llFriendsOnly, @NonNull ImageView iconFriendsOnly, @NonNull TextView textFriendsOnly, @NonNull LinearLayout llOnlyMe, @NonNull ImageView iconOnlyMe, @NonNull TextView textOnlyMe) {
        this.rootView = rootView;
        this.header = header;
        this.llEveryone = llEveryone;
        this.iconEveryone = iconEveryone;
        this.textEveryone = textEveryone;
        this.llFollowersOnly = llFollowersOnly;
        this.iconFollowersOnly = iconFollowersOnly;
        this.textFollowersOnly = textFollowersOnly;
        this.llFriendsOnly = llFriendsOnly;
        this.iconFriendsOnly = iconFriendsOnly;
        this.textFriendsOnly = textFriendsOnly;
        this.llOnlyMe = llOnlyMe;
        this.iconOnlyMe = iconOnlyMe;
        this.textOnlyMe = textOnlyMe;
    }

    @NonNull
    public static PostActivityAuthorityBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error code below, with id
        // still naming the view that was not found.
        missingId: {
            // id is updated before every lookup, so a missing header produces an error that names
            // R.id.header.
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // PostLayoutPostHeaderBinding.bind throws on its own if the back button is missing
            // inside the header.
            PostLayoutPostHeaderBinding header = PostLayoutPostHeaderBinding.bind(headerView);

            id = R.id.ll_everyone;
            LinearLayout llEveryone = ViewBindings.findChildViewById(rootView, id);
            if (llEveryone == null) {
                break missingId;
            }

            id = R.id.icon_everyone;
            ImageView iconEveryone = ViewBindings.findChildViewById(rootView, id);
            if (iconEveryone == null) {
                break missingId;
            }

            id = R.id.text_everyone;
            TextView textEveryone = ViewBindings.findChildViewById(rootView, id);
            if (textEveryone == null) {
                break missingId;
            }

            id = R.id.ll_followers_only;
            LinearLayout llFollowersOnly = ViewBindings.findChildViewById(rootView, id);
            if (llFollowersOnly == null) {
                break missingId;
            }

            id = R.id.icon_followers_only;
            ImageView iconFollowersOnly = ViewBindings.findChildViewById(rootView, id);
            if (iconFollowersOnly == null) {
                break missingId;
            }

            id = R.id.text_followers_only;
            TextView textFollowersOnly = ViewBindings.findChildViewById(rootView, id);
            if (textFollowersOnly == null) {
                break missingId;
            }

            id = R.id.ll_friends_only;
            LinearLayout llFriendsOnly = ViewBindings.findChildViewById(rootView, id);
            if (llFriendsOnly == null) {
                break missingId;
            }

            id = R.id.icon_friends_only;
            ImageView iconFriendsOnly = ViewBindings.findChildViewById(rootView, id);
            if (iconFriendsOnly == null) {
                break missingId;
            }

            id = R.id.text_friends_only;
            TextView textFriendsOnly = ViewBindings.findChildViewById(rootView, id);
            if (textFriendsOnly == null) {
                break missingId;
            }

            id = R.id.ll_only_me;
            LinearLayout llOnlyMe = ViewBindings.findChildViewById(rootView, id);
            if (llOnlyMe == null) {
                break missingId;
            }

            id = R.id.icon_only_me;
            ImageView iconOnlyMe = ViewBindings.findChildViewById(rootView, id);
            if (iconOnlyMe == null) {
                break missingId;
            }

            id = R.id.text_only_me;
            TextView textOnlyMe = ViewBindings.findChildViewById(rootView, id);
            if (textOnlyMe == null) {
                break missingId;
            }
            // Reached only when all thirteen children were found; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new PostActivityAuthorityBinding((LinearLayout) rootView, header, llEveryone, iconEveryone, textEveryone, llFollowersOnly, iconFollowersOnly, textFollowersOnly, llFriendsOnly, iconFriendsOnly, textFriendsOnly, llOnlyMe, iconOnlyMe, textOnlyMe);
        }
        // getResourceName turns the numeric id into its full name in package:id/name form, so the
        // message names the view and not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The same object as rootView, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
