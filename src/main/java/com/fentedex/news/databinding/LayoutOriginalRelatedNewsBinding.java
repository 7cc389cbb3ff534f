/*
 * Binds a layout with a ConstraintLayout root holding a dot indicator, a FollowListRecyclerView
 * and two spacer views. bind looks each one up by id from the root in a fixed order. The first one
 * it cannot find is reported by name in a NullPointerException. Every view found is kept in the
 * binding, and getRoot hands back the root already typed as ConstraintLayout.
 */
package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.widget.DotIndicatorView;
import com.fentedex.news.widget.FollowListRecyclerView;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class LayoutOriginalRelatedNewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DotIndicatorView dotIndicatorView;

    @NonNull
    public final FollowListRecyclerView recyclerView;

    @NonNull
    public final View spacerView;

    @NonNull
    public final View spacerView2;

    /**
     * The dotIndicator parameter is stored in the field dotIndicatorView; the other arguments map
     * to fields of the same name.
     */
    public LayoutOriginalRelatedNewsBinding(@NonNull ConstraintLayout rootView, @NonNull DotIndicatorView dotIndicator, @NonNull FollowListRecyclerView recyclerView, @NonNull View spacerView, @NonNull View spacerView2) {
        this.rootView = rootView;
        this.dotIndicatorView = dotIndicator;
        this.recyclerView = recyclerView;
        this.spacerView = spacerView;
        this.spacerView2 = spacerView2;
    }

    @NonNull
    public static LayoutOriginalRelatedNewsBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block past the return, so the throw below sees the
        // id of the view that was not found.
        missingId: {
            id = R.id.dot_indicator_view;
            DotIndicatorView dotIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (dotIndicatorView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            FollowListRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.spacer_view;
            View spacerView = ViewBindings.findChildViewById(rootView, id);
            if (spacerView == null) {
                break missingId;
            }

            // spacer_view2 is a separate id from spacer_view. Both must be present, and each is
            // stored in its own field.
            id = R.id.spacer_view2;
            View spacerView2 = ViewBindings.findChildViewById(rootView, id);
            if (spacerView2 == null) {
                break missingId;
            }
            // Casting the root only after all four lookups succeed means a root of another type
            // raises ClassCastException, not the missing-view exception.
            return new LayoutOriginalRelatedNewsBinding((ConstraintLayout) rootView, dotIndicatorView, recyclerView, spacerView, spacerView2);
        }
        // Converts the last attempted id into its resource name so the message identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
