/*
 * Wraps an already inflated topic header layout in typed view fields. bind checks twelve required
 * child ids in a fixed order, hands the search_bar view to LayoutSearchBarBinding.bind, casts the
 * root to LeagueCollapsibleToolbar and passes everything to the constructor by position. The first
 * absent id stops the walk with a NullPointerException naming that id. getRoot hands back the
 * stored root.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.football.widget.LeagueCollapsibleToolbar;
import com.fentedex.news.widget.FollowButton;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class HeaderTopicBinding implements ViewBinding {
    /**
     * Root of the bound layout and the object getRoot returns; the constructor stores the same
     * reference in motionLayout.
     */
    @NonNull
    public final LeagueCollapsibleToolbar collapsibleToolbar;

    @NonNull
    public final View background;

    @NonNull
    public final FollowButton fbFollow;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * Nested binding over the search_bar child; views inside the search bar are reached through
     * it, not through fields of this class.
     */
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

    /** The root, the background and the follow button again, under the names other callers read. */
    @NonNull
    public final LeagueCollapsibleToolbar motionLayout;

    @NonNull
    public final View toolbarBackground;

    @NonNull
    public final FollowButton followButton;

    /** The special-topic tag, hidden unless a screen shows it. */
    @NonNull
    public final View topicTag;

    /**
     * Arguments are matched by position only: bind passes iv_bg as topicIcon, iv_share as
     * shareIcon, iv_back as backIcon, tv_name as titleText and tv_num as subtitleText, so swapping
     * two arguments of the same type still compiles but binds the wrong views.
     */
    public HeaderTopicBinding(@NonNull LeagueCollapsibleToolbar rootView,
            @NonNull View background, @NonNull FollowButton followButton,
            @NonNull AppCompatImageView topicIcon, @NonNull AppCompatImageView shareIcon,
            @NonNull View divider, @NonNull AppCompatImageView backIcon,
            @NonNull LayoutSearchBarBinding searchBar, @NonNull View statusBarSpace,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull TextView descriptionText, @NonNull View topicTag) {
        // Each alias pair is assigned from one parameter, so reading either name yields the
        // identical view; giving one field of a pair a different argument would split them.
        this.collapsibleToolbar = rootView;
        this.motionLayout = rootView;
        this.toolbarBackground = background;
        this.followButton = followButton;
        this.background = background;
        this.fbFollow = followButton;
        this.ivBg = topicIcon;
        this.ivShare = shareIcon;
        this.divider = divider;
        this.ivBack = backIcon;
        this.searchBar = searchBar;
        this.statusbarHolder = statusBarSpace;
        this.tvName = titleText;
        this.tvNum = subtitleText;
        this.tvDetail = descriptionText;
        this.topicTag = topicTag;
    }

    /**
     * Each findChildViewById call looks among rootView's descendants and returns null for an
     * absent id; its generic result is cast to the local's declared type, so a child of the wrong
     * class throws ClassCastException instead of reaching the missing-view path.
     */
    @NonNull
    public static HeaderTopicBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block with id still holding the id just tried;
        // only a complete walk returns from inside, so reaching the code after the block means
        // something was missing.
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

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

            id = R.id.topic_tag;
            View topicTag = ViewBindings.findChildViewById(rootView, id);
            if (topicTag == null) {
                break missingId;
            }
            // The root is cast only after all lookups succeed, so a missing child is reported even
            // when the root is also not a LeagueCollapsibleToolbar.
            return new HeaderTopicBinding((LeagueCollapsibleToolbar) rootView, background, fbFollow, ivBg, ivShare, divider, ivBack, searchBar, statusbarHolder, tvName, tvNum, tvDetail, topicTag);
        }
        // Example: with iv_share absent, background, fb_follow and iv_bg are found, the fourth
        // lookup breaks with id set to R.id.iv_share, and getResourceName turns it into the
        // package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Covariant override returning LeagueCollapsibleToolbar instead of View, so callers get
     * toolbar methods without a cast.
     */
    @Override
    @NonNull
    public LeagueCollapsibleToolbar getRoot() {
        return collapsibleToolbar;
    }
}
