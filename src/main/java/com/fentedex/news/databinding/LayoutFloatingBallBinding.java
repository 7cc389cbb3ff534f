/*
 * Inflates the floating ball layout and binds its views: a ball container, cover and status
 * images, a circular progress view and a count text. inflate is the only way shown to build it. It
 * inflates with no parent, checks five child ids in order, and either returns the binding or
 * throws a NullPointerException naming the first id it could not find. getRoot returns the
 * inflated root.
 */
package com.fentedex.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentedex.news.download.floating.view.CircularProgressView;
import com.galviza.news.more.ke.R;

public final class LayoutFloatingBallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clBall;
    @NonNull
    public final AppCompatImageView ivCover;
    @NonNull
    public final AppCompatImageView ivStatus;
    @NonNull
    public final CircularProgressView pbProgress;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvCount;

    public LayoutFloatingBallBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull CircularProgressView circularProgressView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.clBall = constraintLayout2;
        this.ivCover = appCompatImageView;
        this.ivStatus = appCompatImageView2;
        this.pbProgress = circularProgressView;
        this.tvCount = textView;
    }

    @NonNull
    public static LayoutFloatingBallBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the view is not attached anywhere and the
        // root's layout_* attributes are not turned into LayoutParams, so the caller must add it
        // to a container and supply its own parameters.
        View inflate = layoutInflater.inflate(R.layout.layout_floating_ball, null, false);
        // Each lookup first records its id in missingId; for example, if the first three views are
        // found but pb_progress is absent, the message names pb_progress.
        int missingId = R.id.cl_ball;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cl_ball);
        if (constraintLayout != null) {
            missingId = R.id.iv_cover;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_cover);
            if (appCompatImageView != null) {
                missingId = R.id.iv_status;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_status);
                if (appCompatImageView2 != null) {
                    missingId = com.tornetra.common.R.id.pb_progress;
                    // This id comes from a different module's R class, so the layout must give the
                    // progress view that module's id.
                    CircularProgressView circularProgressView = (CircularProgressView) ViewBindings.findChildViewById(inflate, com.tornetra.common.R.id.pb_progress);
                    if (circularProgressView != null) {
                        missingId = R.id.tv_count;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_count);
                        if (textView != null) {
                            // The inflated root is cast to ConstraintLayout; if the layout had a
                            // different root type, this cast would throw ClassCastException.
                            return new LayoutFloatingBallBinding((ConstraintLayout) inflate, constraintLayout, appCompatImageView, appCompatImageView2, circularProgressView, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
