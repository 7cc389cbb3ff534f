/*
 * Binds a tribe selection screen with a LinearLayout root: a back icon, a search EditText, a tips
 * TextView, a default list, a search list and a no-match TextView. inflate hands the new layout to
 * bind, which checks six ids in turn and either builds the binding or throws, naming the first
 * absent one. Besides the root, eight view fields refer to six distinct views.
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

public final class PostActivitySelectTribeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView defaultList;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final RecyclerView searchList;

    /** The same view as searchList, under the name TribeSearchResultConsumer reads. */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView noMatchedResult;

    /** The same view as noMatchedResult, under the name TribeSearchResultConsumer reads. */
    @NonNull
    public final TextView emptyView;

    /**
     * primaryText becomes tvTips and secondaryText fills both noMatchedResult and emptyView, so
     * the two TextView arguments must not be swapped; secondaryList likewise fills searchList and
     * recyclerView.
     */
    public PostActivitySelectTribeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView primaryList, @NonNull EditText searchInput, @NonNull AppCompatImageView iconView, @NonNull TextView primaryText, @NonNull RecyclerView secondaryList, @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.defaultList = primaryList;
        this.etSearch = searchInput;
        this.ivBack = iconView;
        this.tvTips = primaryText;
        this.searchList = secondaryList;
        // Each alias pair is one object: hiding emptyView hides noMatchedResult, and an adapter
        // set on recyclerView is the one searchList shows.
        this.recyclerView = secondaryList;
        this.noMatchedResult = secondaryText;
        this.emptyView = secondaryText;
    }

    @NonNull
    public static PostActivitySelectTribeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and left unattached; the caller must place getRoot.
        return bind(inflater.inflate(R.layout.post_activity_select_tribe, null, false));
    }

    @NonNull
    public static PostActivitySelectTribeBinding bind(@NonNull View rootView) {
        // Checks run default_list, et_search, iv_back, tv_tips, search_list, no_matched_result; id
        // holds the one being checked, so with both tv_tips and no_matched_result absent, the
        // message names tv_tips.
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

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.search_list;
            RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
            if (searchList == null) {
                break missingId;
            }

            id = R.id.no_matched_result;
            TextView noMatchedResult = ViewBindings.findChildViewById(rootView, id);
            if (noMatchedResult == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new PostActivitySelectTribeBinding((LinearLayout) rootView, defaultList, etSearch, ivBack, tvTips, searchList, noMatchedResult);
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
