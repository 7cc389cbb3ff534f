/*
 * The click handler for the empty area above the replies sheet.
 */
package com.fentedex.news.fragment;

import android.view.View;

import com.fentedex.news.comment.RepliesActivity;

/**
 * A tap on the empty space above the replies sheet closes it, and its host too when that is a
 * RepliesActivity, the same as the back icon.
 */
public final class PostRetryClickListener implements View.OnClickListener {
    public final RepliesFragment fragment;

    public PostRetryClickListener(RepliesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The sheet is always dismissed first. Only a RepliesActivity host is finished as well, so
        // any other host stays open.
        fragment.dismiss();
        if (fragment.getActivity() instanceof RepliesActivity) {
            fragment.getActivity().finish();
        }
    }
}
