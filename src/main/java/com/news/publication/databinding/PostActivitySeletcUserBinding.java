/*
 * Binds a user selection screen with a LinearLayout root: a back icon, a search EditText, a
 * default list, a search list, a content LinearLayout, a no-match TextView and an ImageView.
 * inflate hands the fresh layout to bind, which checks seven ids in turn and returns a binding or
 * throws, naming the first absent one. Unlike the tribe and search bindings, it declares no alias
 * fields.
 */
package com.news.publication.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class PostActivitySeletcUserBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView defaultList;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final TextView noMatchedResult;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView searchList;

    /**
     * By position: primaryList becomes defaultList, searchInput becomes etSearch, iconView becomes
     * ivBack, textView becomes noMatchedResult and secondaryList becomes searchList; contentLayout
     * and imageView keep their names.
     */
    public PostActivitySeletcUserBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView primaryList, @NonNull LinearLayout contentLayout, @NonNull EditText searchInput, @NonNull AppCompatImageView iconView, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull RecyclerView secondaryList) {
        this.rootView = rootView;
        this.defaultList = primaryList;
        this.contentLayout = contentLayout;
        this.etSearch = searchInput;
        this.ivBack = iconView;
        this.noMatchedResult = textView;
        this.imageView = imageView;
        this.searchList = secondaryList;
    }

    @NonNull
    public static PostActivitySeletcUserBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed and the view is not attached, so the caller must add getRoot itself.
        return bind(inflater.inflate(R.layout.post_activity_seletc_user, null, false));
    }

    @NonNull
    public static PostActivitySeletcUserBinding bind(@NonNull View rootView) {
        // Checks run default_list, content_layout, et_search, iv_back, no_matched_result,
        // image_view, search_list; id keeps the current one. The first gap ends the block and is
        // the one named, for example image_view when it and search_list are both missing.
        int id;
        missingId: {
            id = R.id.default_list;
            RecyclerView defaultList = ViewBindings.findChildViewById(rootView, id);
            if (defaultList == null) {
                break missingId;
            }

            id = R.id.content_layout;
            // ViewBindings.findChildViewById searches beneath rootView rather than matching the
            // root itself, so content_layout must be a nested LinearLayout.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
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

            id = R.id.no_matched_result;
            TextView noMatchedResult = ViewBindings.findChildViewById(rootView, id);
            if (noMatchedResult == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.search_list;
            RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
            if (searchList == null) {
                break missingId;
            }
            // The root cast throws ClassCastException unless the layout root is a LinearLayout.
            return new PostActivitySeletcUserBinding((LinearLayout) rootView, defaultList, contentLayout, etSearch, ivBack, noMatchedResult, imageView, searchList);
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
