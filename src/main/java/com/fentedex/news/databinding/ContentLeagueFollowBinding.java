/*
 * Binds an included content layout whose LinearLayout root holds a divider, an icon, a TabLayout
 * and an RtlViewPager. bind finds the four children by ID through nested checks and returns a
 * binding, or throws naming the first view that is absent. The activity bindings call it on their
 * included content view. The pager is exposed as both contentPager and viewPager.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentedex.news.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;
import com.galviza.news.more.ke.R;

public final class ContentLeagueFollowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView marketIcon;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final RtlViewPager contentPager;

    /** The same pager as contentPager, under the name the tribe page reads. */
    @NonNull
    public final RtlViewPager viewPager;

    public ContentLeagueFollowBinding(@NonNull LinearLayout rootLayout,
                                      @NonNull View divider,
                                      @NonNull ImageView marketIcon,
                                      @NonNull TabLayout tabLayout,
                                      @NonNull RtlViewPager contentPager) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.marketIcon = marketIcon;
        this.tabLayout = tabLayout;
        this.contentPager = contentPager;
        this.viewPager = contentPager;
    }

    @NonNull
    public static ContentLeagueFollowBinding bind(@NonNull View rootView) {
        // missingViewId is set to each ID just before that ID is looked up, so whichever check
        // fails leaves it naming the absent view.
        int missingViewId = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider != null) {
            missingViewId = R.id.iv_market;
            ImageView marketIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_market);
            if (marketIcon != null) {
                // For example, with divider and iv_market found but tab absent, missingViewId is
                // R.id.tab and the exception names tab; vp_content is then never checked.
                missingViewId = R.id.tab;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tab);
                if (tabLayout != null) {
                    missingViewId = R.id.vp_content;
                    RtlViewPager contentPager = (RtlViewPager) ViewBindings.findChildViewById(rootView, R.id.vp_content);
                    if (contentPager != null) {
                        // The root must be a LinearLayout for this cast to succeed.
                        return new ContentLeagueFollowBinding((LinearLayout) rootView, divider, marketIcon, tabLayout, contentPager);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
