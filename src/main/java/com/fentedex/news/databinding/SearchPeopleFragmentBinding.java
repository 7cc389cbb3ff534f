/*
 * Binds the search_people_fragment layout, whose FrameLayout root holds one RecyclerView. inflate
 * inflates the layout without a parent and passes the new root to bind, which finds the list below
 * it and returns both, or throws a NullPointerException naming recycler_view when it is absent.
 */
package com.fentedex.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galviza.news.more.ke.R;

/**
 * Binding for a search results tab: one list in a frame that the load state covers.
 */
public final class SearchPeopleFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public SearchPeopleFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static SearchPeopleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes produce no LayoutParams, so whoever
        // adds this root to a container supplies the params or gets that container's defaults.
        return bind(inflater.inflate(R.layout.search_people_fragment, null, false));
    }

    @NonNull
    public static SearchPeopleFragmentBinding bind(@NonNull View rootView) {
        // Keeps the last id looked up so the thrown message names the view that was not found.
        int id;
        missingId: {
            id = R.id.recycler_view;
            // The list must be a descendant of the root; findChildViewById does not match the root
            // view itself.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root is cast unchecked, so a layout whose root is not a FrameLayout throws
            // ClassCastException here.
            return new SearchPeopleFragmentBinding((FrameLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the concrete FrameLayout so callers can use it as a frame without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
