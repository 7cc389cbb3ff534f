/*
 * Wraps the follow-recommend layout: a FrameLayout root with a loading FrameLayout, a RecyclerView
 * held in tabLayout, a LinearLayout and two TextViews. inflate builds the view tree from
 * R.layout.fragment_follow_recommend and passes it to bind, which finds the five children by id
 * and throws NullPointerException naming the first one missing. getRoot returns the root that bind
 * received.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class FragmentFollowRecommendBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final FrameLayout loadingContainer;

    @NonNull
    public final RecyclerView tabLayout;

    @NonNull
    public final LinearLayout topicsFollowing;

    @NonNull
    public final TextView topicsText;

    @NonNull
    public final TextView topicsNum;

    /**
     * Fields are filled by position, not by parameter name: the third argument goes to tabLayout,
     * the fourth to topicsFollowing, the fifth to topicsText and the sixth to topicsNum.
     */
    public FragmentFollowRecommendBinding(@NonNull FrameLayout rootContainer, @NonNull FrameLayout loadingContainer, @NonNull RecyclerView recommendList, @NonNull LinearLayout bottomBar, @NonNull TextView titleText, @NonNull TextView actionText) {
        this.rootContainer = rootContainer;
        this.loadingContainer = loadingContainer;
        this.tabLayout = recommendList;
        this.topicsFollowing = bottomBar;
        this.topicsText = titleText;
        this.topicsNum = actionText;
    }

    @NonNull
    public static FragmentFollowRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build layout params from, so the
        // root's layout_ attributes are ignored and the caller must attach the returned view
        // itself.
        return bind(inflater.inflate(R.layout.fragment_follow_recommend, null, false));
    }

    @NonNull
    public static FragmentFollowRecommendBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so the break leaves id at the first child not
        // found, e.g. topics_text when the first three exist.
        missingId: {
            id = R.id.loading_container;
            FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            RecyclerView tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.topics_following;
            LinearLayout topicsFollowing = ViewBindings.findChildViewById(rootView, id);
            if (topicsFollowing == null) {
                break missingId;
            }

            id = R.id.topics_text;
            TextView topicsText = ViewBindings.findChildViewById(rootView, id);
            if (topicsText == null) {
                break missingId;
            }

            id = R.id.topics_num;
            TextView topicsNum = ViewBindings.findChildViewById(rootView, id);
            if (topicsNum == null) {
                break missingId;
            }
            // Reached only when all five lookups succeed; the root cast throws ClassCastException
            // for a non-FrameLayout root.
            return new FragmentFollowRecommendBinding((FrameLayout) rootView, loadingContainer, tabLayout, topicsFollowing, topicsText, topicsNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootContainer;
    }
}
