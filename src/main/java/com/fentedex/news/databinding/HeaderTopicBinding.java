package com.fentedex.news.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.football.widget.LeagueCollapsibleToolbar;
import com.fentedex.news.widget.FollowButton;

/**
 * Binding for a header whose root is the collapsible toolbar. Every field is set once in the
 * constructor and never reassigned.
 */
public final class HeaderTopicBinding implements ViewBinding {
    @NonNull
    public final LeagueCollapsibleToolbar collapsibleToolbar;

    @NonNull
    public final View background;

    @NonNull
    public final FollowButton followButton;

    @NonNull
    public final AppCompatImageView topicIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView backIcon;

    /**
     * A nested binding, not a view, so its own root is reached through searchBar.getRoot().
     */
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
     * The rootView argument is stored as collapsibleToolbar, so that same toolbar is what getRoot
     * returns.
     */
    public HeaderTopicBinding(@NonNull LeagueCollapsibleToolbar rootView,
            @NonNull View background, @NonNull FollowButton followButton,
            @NonNull AppCompatImageView topicIcon, @NonNull AppCompatImageView shareIcon,
            @NonNull View divider, @NonNull AppCompatImageView backIcon,
            @NonNull LayoutSearchBarBinding searchBar, @NonNull View statusBarSpace,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull TextView descriptionText) {
        this.collapsibleToolbar = rootView;
        this.background = background;
        this.followButton = followButton;
        this.topicIcon = topicIcon;
        this.shareIcon = shareIcon;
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
        // Returns the constructor's rootView, so the root type stays LeagueCollapsibleToolbar.
        return collapsibleToolbar;
    }
}
