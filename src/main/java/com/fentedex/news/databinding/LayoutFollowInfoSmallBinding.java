/*
 * Binds an existing author-info row whose root is a LinearLayout, and exposes a follow button, a
 * logo image, name, role and time texts, and an author group. bind looks up nine child ids in a
 * fixed order and builds the binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first id that was not found. getRoot returns the view that was
 * given to bind.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.HeaderImageView;
import com.galviza.news.more.ke.R;

public final class LayoutFollowInfoSmallBinding implements ViewBinding {
    @NonNull
    public final LinearLayout authorGroup;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FollowButton followButton;
    @NonNull
    public final HeaderImageView ivLogo;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRole;
    @NonNull
    public final TextView tvTime;

    /**
     * Parameter order differs from field order: the last parameter becomes authorGroup, and the
     * three TextViews become tvName, tvRole and tvTime in that order.
     */
    public LayoutFollowInfoSmallBinding(@NonNull LinearLayout linearLayout, @NonNull FollowButton followButton, @NonNull HeaderImageView headerImageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.followButton = followButton;
        this.ivLogo = headerImageView;
        this.tvName = textView;
        this.tvRole = textView2;
        this.tvTime = textView3;
        this.authorGroup = linearLayout2;
    }

    @NonNull
    public static LayoutFollowInfoSmallBinding bind(@NonNull View view) {
        // missingId starts at fb_follow and changes only in the else branch of the lookup that
        // failed, so the reported id is always the first one missing.
        int missingId = R.id.fb_follow;
        FollowButton followButton = (FollowButton) ViewBindings.findChildViewById(view, R.id.fb_follow);
        if (followButton != null) {
            // iv_follow_recommend, tv_free and view_group_role must exist for bind to succeed, but
            // the binding does not keep them.
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_follow_recommend);
            if (appCompatImageView != null) {
                HeaderImageView headerImageView = (HeaderImageView) ViewBindings.findChildViewById(view, R.id.iv_logo);
                if (headerImageView != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_free);
                    if (textView != null) {
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                        if (textView2 != null) {
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_role);
                            if (textView3 != null) {
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_time);
                                if (textView4 != null) {
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.view_group_author);
                                    if (linearLayout != null) {
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.view_group_role);
                                        if (linearLayout2 != null) {
                                            // The view is cast to LinearLayout, so bind must be
                                            // given the row's root itself. textView (tv_free) is
                                            // passed over, while textView2, textView3 and
                                            // textView4 fill name, role and time.
                                            return new LayoutFollowInfoSmallBinding((LinearLayout) view, followButton, headerImageView, textView2, textView3, textView4, linearLayout);
                                        }
                                        missingId = R.id.view_group_role;
                                    } else {
                                        missingId = R.id.view_group_author;
                                    }
                                } else {
                                    missingId = R.id.tv_time;
                                }
                            } else {
                                // For example, if every view up to tv_name is found but tv_role is
                                // absent, this branch sets missingId to tv_role and the exception
                                // message names that resource.
                                missingId = R.id.tv_role;
                            }
                        } else {
                            missingId = R.id.tv_name;
                        }
                    } else {
                        missingId = R.id.tv_free;
                    }
                } else {
                    missingId = R.id.iv_logo;
                }
            } else {
                missingId = R.id.iv_follow_recommend;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
