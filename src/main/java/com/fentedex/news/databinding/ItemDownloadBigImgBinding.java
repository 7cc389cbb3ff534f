package com.fentedex.news.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.widget.NiceImageView;

/**
 * Download item binding with two NiceImageView fields and one icon. The two images share a type,
 * so their constructor order is only checked by position.
 */
public final class ItemDownloadBigImgBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NiceImageView coverImage;

    @NonNull
    public final NiceImageView thumbnailImage;

    @NonNull
    public final AppCompatImageView downloadIcon;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are stored unchanged, and getRoot returns the rootLayout given here.
     */
    public ItemDownloadBigImgBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull NiceImageView coverImage, @NonNull NiceImageView thumbnailImage,
            @NonNull AppCompatImageView downloadIcon, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.thumbnailImage = thumbnailImage;
        this.downloadIcon = downloadIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
