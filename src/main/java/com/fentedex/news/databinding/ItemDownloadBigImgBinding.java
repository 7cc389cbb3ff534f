/*
 * Wraps an inflated list item, a ConstraintLayout root holding two NiceImageView covers, a status
 * icon and a text view, in typed fields. bind looks up the four children in order and returns a
 * new binding when all are found. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.widget.NiceImageView;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class ItemDownloadBigImgBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NiceImageView ivCover;

    @NonNull
    public final NiceImageView ivCoverForground;

    @NonNull
    public final AppCompatImageView ivStatus;

    @NonNull
    public final TextView tvDur;

    /**
     * Matched by position: bind passes iv_cover as coverImage and iv_cover_forground as
     * thumbnailImage; both are NiceImageView, so swapping them compiles but swaps the fields.
     */
    public ItemDownloadBigImgBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull NiceImageView coverImage, @NonNull NiceImageView thumbnailImage,
            @NonNull AppCompatImageView downloadIcon, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.ivCover = coverImage;
        this.ivCoverForground = thumbnailImage;
        this.ivStatus = downloadIcon;
        this.tvDur = titleText;
    }

    @NonNull
    public static ItemDownloadBigImgBinding bind(@NonNull View rootView) {
        int id;
        // Example: if iv_status is absent, the two cover lookups succeed, the third breaks out
        // with id = R.id.iv_status, and the message names it; the root is cast to ConstraintLayout
        // only after all four are found.
        missingId: {
            id = R.id.iv_cover;
            NiceImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_cover_forground;
            NiceImageView ivCoverForground = ViewBindings.findChildViewById(rootView, id);
            if (ivCoverForground == null) {
                break missingId;
            }

            id = R.id.iv_status;
            AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tv_dur;
            TextView tvDur = ViewBindings.findChildViewById(rootView, id);
            if (tvDur == null) {
                break missingId;
            }
            return new ItemDownloadBigImgBinding((ConstraintLayout) rootView, ivCover, ivCoverForground, ivStatus, tvDur);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
