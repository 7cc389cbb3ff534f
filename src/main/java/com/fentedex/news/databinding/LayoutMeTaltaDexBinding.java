/*
 * Binds a layout whose root is a ConstraintLayout by looking up four direct descendants of the
 * root: cl_inner, iv_arrow, rv_hor and tv_downloads, in that order. The first one missing ends the
 * lookup and is reported by resource name in a NullPointerException. On success the binding keeps
 * the root, clInner, ivArrow and rvHor. tv_downloads has to exist, but it is not stored.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentedex.news.widget.FollowListRecyclerView;
import com.galviza.news.more.ke.R;

public final class LayoutMeTaltaDexBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clInner;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final FollowListRecyclerView rvHor;

    /**
     * Takes the views as given; only bind checks them against the inflated layout.
     */
    public LayoutMeTaltaDexBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clInner, @NonNull AppCompatImageView ivArrow, @NonNull FollowListRecyclerView rvHor) {
        this.rootView = rootView;
        this.clInner = clInner;
        this.ivArrow = ivArrow;
        this.rvHor = rvHor;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMeTaltaDexBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Breaking out of this block skips the return and leaves id set to the lookup that failed.
        missingId: {
            id = R.id.cl_inner;
            ConstraintLayout clInner = ViewBindings.findChildViewById(rootView, id);
            if (clInner == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.rv_hor;
            FollowListRecyclerView rvHor = ViewBindings.findChildViewById(rootView, id);
            if (rvHor == null) {
                break missingId;
            }

            // Only checked for presence. A layout lacking tv_downloads fails bind even though the
            // binding never exposes it.
            id = R.id.tv_downloads;
            TextView tvDownloads = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloads == null) {
                break missingId;
            }

            // The root cast comes after every lookup has passed, so a non-ConstraintLayout root
            // throws ClassCastException rather than the missing-view error.
            return new LayoutMeTaltaDexBinding((ConstraintLayout) rootView, clInner, ivArrow,
                    rvHor);
        }
        // Resolves the id saved before the failed lookup into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
