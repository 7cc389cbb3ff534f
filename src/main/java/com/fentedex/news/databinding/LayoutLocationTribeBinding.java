/*
 * Binds a row layout whose root is a LinearLayout. bind checks seven ids in a fixed order, two of
 * them inside intermediate containers, and stops at the first one it cannot find. It reports that
 * one by throwing a NullPointerException that names it. When all are present it returns a binding
 * holding only the root, containerReadNum and tvReadNum, so the other lookups act purely as
 * presence checks.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galviza.news.more.ke.R;

public final class LayoutLocationTribeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerReadNum;

    @NonNull
    public final TextView tvReadNum;

    /**
     * Stores the given views without checking them; bind is the path that verifies they exist
     * first.
     */
    public LayoutLocationTribeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerReadNum, @NonNull TextView tvReadNum) {
        this.rootView = rootView;
        this.containerReadNum = containerReadNum;
        this.tvReadNum = tvReadNum;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLocationTribeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block and skips the return, so control
        // reaches the throw with id still naming the absent view.
        missingId: {
            id = R.id.container_read_num;
            LinearLayout containerReadNum = ViewBindings.findChildViewById(rootView, id);
            if (containerReadNum == null) {
                break missingId;
            }

            id = R.id.location_container;
            View locationContainer = ViewBindings.findChildViewById(rootView, id);
            if (locationContainer == null) {
                break missingId;
            }
            LinearLayout locationContainerLayout = (LinearLayout) locationContainer;
            id = R.id.location_info;
            // Searched under locationContainer rather than the root, so location_info must be
            // nested inside location_container.
            TextView locationInfo = ViewBindings.findChildViewById(locationContainer, id);
            if (locationInfo == null) {
                break missingId;
            }

            // Runs only after the first three lookups pass; a root of another type fails here with
            // ClassCastException, not the missing-view exception.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.tribe_ll;
            View tribeLl = ViewBindings.findChildViewById(rootView, id);
            if (tribeLl == null) {
                break missingId;
            }
            LinearLayout tribeLayout = (LinearLayout) tribeLl;
            id = R.id.tv_tribe_name;
            // Like location_info, this view is looked up inside its container, here tribe_ll, not
            // from the root.
            TextView tvTribeName = ViewBindings.findChildViewById(tribeLl, id);
            if (tvTribeName == null) {
                break missingId;
            }

            id = R.id.tv_read_num;
            TextView tvReadNum = ViewBindings.findChildViewById(rootView, id);
            if (tvReadNum == null) {
                break missingId;
            }

            id = R.id.tv_time_bottom;
            TextView tvTimeBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeBottom == null) {
                break missingId;
            }

            return new LayoutLocationTribeBinding(rootLayout, containerReadNum, tvReadNum);
        }
        // getResourceName turns the saved id into its full name in the form package:id/entry, for
        // example ending in id/tv_read_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
