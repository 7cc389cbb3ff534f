/*
 * Binds a search screen with a LinearLayout root: a back icon, a search EditText, a tips TextView
 * and two RecyclerViews, a default list and a search list. inflate builds the layout and passes it
 * to bind. bind looks up five ids in order and either returns a binding or throws, naming the
 * first missing one.
 */
package com.news.publication.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class PostActivitySearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView defaultList;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final RecyclerView searchList;

    /** The same view as searchList, under the name EmptyHashtagQueryHandler reads. */
    @NonNull
    public final RecyclerView searchResultView;
    @NonNull
    public final TextView tvTips;

    /**
     * Mapping by position: primaryList becomes defaultList, searchInput becomes etSearch, iconView
     * becomes ivBack, secondaryList fills both searchList and searchResultView, and textView
     * becomes tvTips.
     */
    public PostActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView primaryList, @NonNull EditText searchInput, @NonNull AppCompatImageView iconView, @NonNull RecyclerView secondaryList, @NonNull TextView textView) {
        this.rootView = rootView;
        this.defaultList = primaryList;
        this.etSearch = searchInput;
        this.ivBack = iconView;
        this.searchList = secondaryList;
        // Aliases the same list, so an adapter or visibility set through either field shows on the
        // one RecyclerView.
        this.searchResultView = secondaryList;
        this.tvTips = textView;
    }

    @NonNull
    public static PostActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller adds getRoot to the window or
        // a container.
        return bind(inflater.inflate(R.layout.post_activity_search, null, false));
    }

    @NonNull
    public static PostActivitySearchBinding bind(@NonNull View rootView) {
        // Lookups run default_list, et_search, iv_back, search_list, tv_tips; id keeps the current
        // one, so if both search_list and tv_tips are absent, the message names only search_list.
        int id;
        missingId: {
            id = R.id.default_list;
            RecyclerView defaultList = ViewBindings.findChildViewById(rootView, id);
            if (defaultList == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.search_list;
            RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
            if (searchList == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new PostActivitySearchBinding((LinearLayout) rootView, defaultList, etSearch, ivBack, searchList, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
