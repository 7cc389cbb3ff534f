/*
 * Wraps a row whose LinearLayout root holds a single comment-count TextView. It has only bind, so
 * the row view is made elsewhere and passed in already inflated; bind finds tv_comment_num below
 * the root and throws a NullPointerException naming it if it is absent.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galviza.news.more.ke.R;

/**
 * Binding for the "view all comments" row of the push news detail list.
 */
public final class NewsViewAllCommentsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvCommentNum;

    public NewsViewAllCommentsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCommentNum) {
        this.rootView = rootView;
        this.tvCommentNum = tvCommentNum;
    }

    @NonNull
    public static NewsViewAllCommentsBinding bind(@NonNull View rootView) {
        // Holds the id that was last looked up, so the shared error path can name it.
        int id;
        missingId: {
            id = R.id.tv_comment_num;
            TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentNum == null) {
                break missingId;
            }
            // The root is cast unchecked: a root that is not a LinearLayout throws
            // ClassCastException, not the missing-view exception.
            return new NewsViewAllCommentsBinding((LinearLayout) rootView, tvCommentNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
