/*
 * Wraps the views of a search screen whose root is a ConstraintLayout. bind looks up seven
 * required children by ID in a fixed order and throws if any is absent. Otherwise it passes them,
 * with the cast root, to the constructor, which stores each in a final field. The single
 * RecyclerView is stored twice, so ryRecommend and resultList reach the same list, and getRoot
 * hands back the root that bind received.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final ImageView clearText;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final RecyclerView ryRecommend;

    /** The same list as ryRecommend, under the name the search result observer reads. */
    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final TextView searchTip;

    @NonNull
    public final TextView searchBtn;

    /**
     * Parameter names differ from the fields they fill: backImage goes to btnBack, clearImage to
     * clearText, searchInput to etSearch, emptyText to searchTip and hintText to searchBtn, while
     * resultList fills both list fields.
     */
    public ActivitySearchBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView backImage,
                                 @NonNull ImageView clearImage, @NonNull View divider,
                                 @NonNull EditText searchInput, @NonNull RecyclerView resultList,
                                 @NonNull TextView emptyText, @NonNull TextView hintText) {
        this.rootLayout = rootLayout;
        this.btnBack = backImage;
        this.clearText = clearImage;
        this.divider = divider;
        this.etSearch = searchInput;
        this.ryRecommend = resultList;
        this.resultList = resultList;
        this.searchTip = emptyText;
        this.searchBtn = hintText;
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so when a break leaves the labeled
        // block it names the first view that was not found.
        int id;
        missingId: {
            // Lookups run in declaration order and stop at the first miss. For example, if
            // btn_back and clear_text are found but divider is not, id is R.id.divider at the
            // break, and the exception carries the full resource name of divider.
            id = R.id.btn_back;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.clear_text;
            ImageView clearText = ViewBindings.findChildViewById(rootView, id);
            if (clearText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ry_recommend;
            RecyclerView ryRecommend = ViewBindings.findChildViewById(rootView, id);
            if (ryRecommend == null) {
                break missingId;
            }

            id = R.id.search_tip;
            TextView searchTip = ViewBindings.findChildViewById(rootView, id);
            if (searchTip == null) {
                break missingId;
            }

            id = R.id.search_btn;
            TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a root of any other type fails here with a
            // ClassCastException rather than with the missing-view message.
            return new ActivitySearchBinding((ConstraintLayout) rootView, btnBack, clearText, divider, etSearch, ryRecommend, searchTip, searchBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
