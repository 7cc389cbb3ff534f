/*
 * Wraps the interest-hobbies layout: a LinearLayout root holding a RecyclerView, two TextViews and
 * a NestedScrollView. inflate builds the tree, optionally adds it to a parent, and hands it to
 * bind, which finds the four children by id and throws NullPointerException naming the first
 * absent one. getRoot returns the root bind was given.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class FragmentInterestHobbiesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerHobbies;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView skip;

    @NonNull
    public final NestedScrollView contentScroll;

    /**
     * Positional mapping: the third argument becomes tvCommit and the fourth becomes skip,
     * whatever the parameters are called.
     */
    public FragmentInterestHobbiesBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView hobbiesList, @NonNull TextView titleText, @NonNull TextView skipButton, @NonNull NestedScrollView contentScroll) {
        this.rootLayout = rootLayout;
        this.recyclerHobbies = hobbiesList;
        this.tvCommit = titleText;
        this.skip = skipButton;
        this.contentScroll = contentScroll;
    }

    @NonNull
    public static FragmentInterestHobbiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, while false defers the
        // add, so bind runs on the same inflated root whether or not it is attached.
        View root = inflater.inflate(R.layout.fragment_interest_hobbies, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInterestHobbiesBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run recycler_hobbies, tv_commit, skip, content_scroll; if only content_scroll is
        // absent, the thrown message names content_scroll.
        missingId: {
            id = R.id.recycler_hobbies;
            RecyclerView recyclerHobbies = ViewBindings.findChildViewById(rootView, id);
            if (recyclerHobbies == null) {
                break missingId;
            }

            id = R.id.tv_commit;
            TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.skip;
            TextView skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.content_scroll;
            NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
            if (contentScroll == null) {
                break missingId;
            }
            // The root cast assumes a LinearLayout top view and throws ClassCastException
            // otherwise.
            return new FragmentInterestHobbiesBinding((LinearLayout) rootView, recyclerHobbies, tvCommit, skip, contentScroll);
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
