/*
 * Wraps the fame_container view that HeaderTribeBinding.bind hands over, a ConstraintLayout, in
 * typed fields for its images, avatar, text views, crown icon and dividers. bind checks twelve
 * required child ids in order, casts the root and builds the binding; the first absent id throws a
 * NullPointerException naming it. Because the outer bind makes no attempt to catch it, that
 * exception ends the whole tribe header binding with this inner id in the message.
 */
package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.widget.CircleImageView;
import com.fentedex.news.widget.HeaderImageView;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class HeaderTribeFameBinding implements ViewBinding {
    /**
     * The bound root itself; getRoot returns it typed only as View.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * firstImage, secondImage and thirdImage share the HeaderImageView type, so only the order of
     * lookups and constructor arguments tells them apart.
     */
    @NonNull
    public final HeaderImageView firstImage;

    @NonNull
    public final HeaderImageView secondImage;

    @NonNull
    public final HeaderImageView thirdImage;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView tvRank;

    @NonNull
    public final AppCompatTextView scoreText;

    @NonNull
    public final AppCompatImageView crownIcon;

    /**
     * The four divider fields are plain Views, each from its own id; like the images, they differ
     * only by their position in the constructor.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View middleDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View footerDivider;

    /**
     * bind passes iv_avatar as avatarImage and tv_rank as rankText; nameText, rankText and
     * scoreText are all AppCompatTextView and the dividers all View, so reordering them compiles
     * but binds the wrong views.
     */
    public HeaderTribeFameBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull HeaderImageView firstImage, @NonNull HeaderImageView secondImage,
            @NonNull HeaderImageView thirdImage, @NonNull CircleImageView avatarImage,
            @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView rankText,
            @NonNull AppCompatTextView scoreText, @NonNull AppCompatImageView crownIcon,
            @NonNull View topDivider, @NonNull View middleDivider, @NonNull View bottomDivider,
            @NonNull View footerDivider) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.ivAvatar = avatarImage;
        this.nameText = nameText;
        this.tvRank = rankText;
        this.scoreText = scoreText;
        this.crownIcon = crownIcon;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.footerDivider = footerDivider;
    }

    /**
     * Lookups search only rootView's descendants and cast each result to the local's type, so a
     * child of the wrong class throws ClassCastException rather than NullPointerException.
     */
    @NonNull
    public static HeaderTribeFameBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left by the first null lookup with id still set to that lookup's
        // id; a complete walk returns from inside.
        missingId: {
            id = R.id.first_image;
            HeaderImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.second_image;
            HeaderImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.third_image;
            HeaderImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.name_text;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.score_text;
            AppCompatTextView scoreText = ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }

            id = R.id.crown_icon;
            AppCompatImageView crownIcon = ViewBindings.findChildViewById(rootView, id);
            if (crownIcon == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.middle_divider;
            View middleDivider = ViewBindings.findChildViewById(rootView, id);
            if (middleDivider == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.footer_divider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }
            // The root is cast only after all twelve children are found, so a missing child is
            // reported even when the root is also not a ConstraintLayout.
            return new HeaderTribeFameBinding((ConstraintLayout) rootView, firstImage, secondImage, thirdImage, ivAvatar, nameText, tvRank, scoreText, crownIcon, topDivider, middleDivider, bottomDivider, footerDivider);
        }
        // Example: if crown_icon is absent, the seven lookups before it succeed, the eighth breaks
        // with id = R.id.crown_icon, and the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Declared to return View, unlike the header bindings, so callers that need ConstraintLayout
     * methods read rootLayout directly.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
