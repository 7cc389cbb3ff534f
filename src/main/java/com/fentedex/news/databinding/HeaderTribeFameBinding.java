package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.widget.CircleImageView;
import com.fentedex.news.widget.HeaderImageView;

/**
 * Binding rooted at a ConstraintLayout that holds three HeaderImageView slots, an avatar, name,
 * rank and score texts, a crown icon and four dividers.
 */
public final class HeaderTribeFameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final HeaderImageView firstImage;

    @NonNull
    public final HeaderImageView secondImage;

    @NonNull
    public final HeaderImageView thirdImage;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView rankText;

    @NonNull
    public final AppCompatTextView scoreText;

    @NonNull
    public final AppCompatImageView crownIcon;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View middleDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View footerDivider;

    /**
     * The three HeaderImageView arguments and the four View dividers share a type each, so their
     * order is only checked by position. Swapping two of them would compile and bind the wrong
     * view.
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
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.rankText = rankText;
        this.scoreText = scoreText;
        this.crownIcon = crownIcon;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.footerDivider = footerDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout given as rootLayout.
        return rootLayout;
    }
}
