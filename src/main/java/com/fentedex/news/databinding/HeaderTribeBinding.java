/*
 * Wraps an already inflated tribe header layout in typed view fields. bind looks up thirteen
 * required children in a fixed order, turning the fame_container and search_bar views into nested
 * bindings through HeaderTribeFameBinding.bind and LayoutSearchBarBinding.bind as it reaches them.
 * It then casts the root to LeagueCollapsibleToolbar and passes all fourteen values to the
 * constructor by position. The first absent id stops the walk with a NullPointerException naming
 * it, and getRoot returns the stored root.
 */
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
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class HeaderTribeBinding implements ViewBinding {

    @NonNull
    public final LeagueCollapsibleToolbar collapsibleToolbar;

    @NonNull
    public final View background;

    /**
     * Nested binding over the fame_container child; its bind casts that child to ConstraintLayout
     * and requires twelve views inside it.
     */
    @NonNull
    public final HeaderTribeFameBinding fameContainer;

    @NonNull
    public final FollowButton fbFollow;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final CircleImageView ivLogo;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final LayoutSearchBarBinding searchBar;

    @NonNull
    public final View statusbarHolder;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvNum;

    @NonNull
    public final TextView tvDetail;

    /**
     * Arguments are matched by position: bind passes iv_bg as topIcon, iv_share as badgeIcon and
     * iv_logo as avatarImage, and the two AppCompatTextView parameters take tv_name then tv_num,
     * so reordering same-typed arguments compiles yet binds the wrong views.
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
        this.fameContainer = fameHeader;
        this.fbFollow = followButton;
        this.ivBg = topIcon;
        this.ivShare = badgeIcon;
        this.ivLogo = avatarImage;
        this.divider = divider;
        this.ivBack = backIcon;
        this.searchBar = searchBar;
        this.statusbarHolder = statusBarSpace;
        this.tvName = titleText;
        this.tvNum = subtitleText;
        this.tvDetail = descriptionText;
    }

    /**
     * Each findChildViewById searches rootView's descendants and returns null for an absent id;
     * its result is cast to the declared local type, so a child of another class throws
     * ClassCastException rather than taking the missing-view path.
     */
    @NonNull
    public static HeaderTribeBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out with id left at the failing id, so the message after the
        // block names exactly that view; a full walk returns from inside the block.
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.fame_container;
            View fameContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fameContainerView == null) {
                break missingId;
            }
            // Runs before fb_follow and the later lookups, so if a view inside the fame container
            // is missing, HeaderTribeFameBinding.bind throws for that inner id first, even when
            // outer views further down are also absent.
            HeaderTribeFameBinding fameContainer = HeaderTribeFameBinding.bind(fameContainerView);

            id = R.id.fb_follow;
            FollowButton fbFollow = ViewBindings.findChildViewById(rootView, id);
            if (fbFollow == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_share;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            CircleImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.search_bar;
            View searchBarView = ViewBindings.findChildViewById(rootView, id);
            if (searchBarView == null) {
                break missingId;
            }
            LayoutSearchBarBinding searchBar = LayoutSearchBarBinding.bind(searchBarView);

            id = R.id.statusbar_holder;
            View statusbarHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusbarHolder == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }
            // The cast throws ClassCastException unless the layout's top view is a
            // LeagueCollapsibleToolbar; it runs only after every lookup and both nested binds
            // succeed.
            return new HeaderTribeBinding((LeagueCollapsibleToolbar) rootView, background, fameContainer, fbFollow, ivBg, ivShare, ivLogo, divider, ivBack, searchBar, statusbarHolder, tvName, tvNum, tvDetail);
        }
        // Example: with only tv_detail absent, the first twelve lookups and both nested binds
        // succeed, the last lookup breaks with id = R.id.tv_detail, and the message ends with that
        // id's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Covariant override returning the LeagueCollapsibleToolbar type, so callers need no cast.
     */
    @Override
    @NonNull
    public LeagueCollapsibleToolbar getRoot() {
        return collapsibleToolbar;
    }
}
