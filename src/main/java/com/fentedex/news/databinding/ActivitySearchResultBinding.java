/*
 * Holds the views of a search result screen under a ConstraintLayout root: a back image, a second
 * image, a divider, tabs, a title text and a ViewPager2. inflate builds the layout from its
 * resource and hands the new root to bind. bind finds six required children by ID, throws for the
 * first one absent, and passes the rest to the constructor. getRoot returns the stored root.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class ActivitySearchResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final ImageView clearText;

    @NonNull
    public final View divider;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The constructor only stores its arguments. searchImage fills clearText and titleText fills
     * tvSearch, so parameter names and field names do not line up.
     */
    public ActivitySearchResultBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull AppCompatImageView backImage,
                                       @NonNull ImageView searchImage,
                                       @NonNull View divider,
                                       @NonNull TabLayout tabLayout,
                                       @NonNull TextView titleText,
                                       @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.btnBack = backImage;
        this.clearText = searchImage;
        this.divider = divider;
        this.tab = tabLayout;
        this.tvSearch = titleText;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToParent false returns the layout's own root,
        // unattached, so the caller must add getRoot to a window or container itself.
        return bind(inflater.inflate(R.layout.activity_search_result, null, false));
    }

    @NonNull
    public static ActivitySearchResultBinding bind(@NonNull View rootView) {
        // On a miss, break leaves the block with id still set to the failed lookup, so the message
        // below names that view.
        int id;
        missingId: {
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

            // A TabLayout and a ViewPager2 are both required here. If, say, the tab is found but
            // view_pager is absent, the exception names view_pager.
            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout.
            return new ActivitySearchResultBinding((ConstraintLayout) rootView, btnBack, clearText, divider, tab, tvSearch, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

}
