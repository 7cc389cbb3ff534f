package com.fentedex.news.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.football.widget.LeagueCollapsibleToolbar;
import com.fentedex.news.widget.CircleImageView;
import com.fentedex.news.widget.FollowButton;

/**
 * Tribe header binding rooted at the collapsible toolbar. It nests two other bindings, fameHeader
 * and searchBar, which are reached through their own fields.
 */
public final class HeaderTribeBinding implements ViewBinding {

    @NonNull
    public final LeagueCollapsibleToolbar collapsibleToolbar;

    @NonNull
    public final View background;

    /**
     * A nested binding. Its own avatarImage is separate from this class's avatarImage field.
     */
    @NonNull
    public final HeaderTribeFameBinding fameHeader;

    @NonNull
    public final FollowButton followButton;

    @NonNull
    public final AppCompatImageView topIcon;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final LayoutSearchBarBinding searchBar;

    @NonNull
    public final View statusBarSpace;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Argument order matches field order, with rootView first. Swapping two arguments of the same
     * type would compile but bind the wrong view.
     */
    public HeaderTribeBinding(@NonNull LeagueCollapsibleToolbar rootView,
            @NonNull View background, @NonNull HeaderTribeFameBinding fameHeader,
            @NonNull FollowButton followButton, @NonNull AppCompatImageView topIcon,
            @NonNull AppCompatImageView badgeIcon, @NonNull CircleImageView avatarImage,
            @NonNull View divider, @NonNull AppCompatImageView backIcon,
            @NonNull LayoutSearchBarBinding searchBar, @NonNull View statusBarSpace,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull TextView descriptionText) {
        this.collapsibleToolbar = rootView;
        this.background = background;
        this.fameHeader = fameHeader;
        this.followButton = followButton;
        this.topIcon = topIcon;
        this.badgeIcon = badgeIcon;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.backIcon = backIcon;
        this.searchBar = searchBar;
        this.statusBarSpace = statusBarSpace;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the toolbar passed in as rootView.
        return collapsibleToolbar;
    }
}
