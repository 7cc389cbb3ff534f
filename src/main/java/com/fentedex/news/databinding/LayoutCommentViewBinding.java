/*
 * Binds the views of layout_comment_view, a merge layout with no root of its own: its avatar,
 * name, label, time, comment text, reply controls and like controls go straight into the ViewGroup
 * that hosts them. inflate merges them into the given parent and then binds that same parent, so
 * the binding's root is the host view. bind finds each required child in order and throws naming
 * the first id it cannot find, which makes the host class and this layout depend on each other's
 * ids.
 */
package com.fentedex.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentedex.news.widget.HeaderImageView;
import com.galviza.news.more.ke.R;
import com.like.LikeButton;

/**
 * Binding for the merge layout of CommentView; its views are inflated straight into the CommentView.
 */
public final class LayoutCommentViewBinding implements ViewBinding {
    /**
     * Typed as View rather than a concrete layout because the root is whatever ViewGroup the merge
     * was inflated into.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final HeaderImageView avatar;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView commentTime;

    @NonNull
    public final TextView userComment;

    @NonNull
    public final TextView replyBtn;

    @NonNull
    public final TextView replyCount;

    @NonNull
    public final LinearLayout likeContainer;

    @NonNull
    public final LikeButton likeImg;

    @NonNull
    public final TextView likeCnt;

    /**
     * Takes the already-found views in bind's lookup order; nothing here checks them, so callers
     * should go through bind or inflate.
     */
    public LayoutCommentViewBinding(@NonNull View rootView, @NonNull HeaderImageView avatar, @NonNull TextView userName, @NonNull TextView label, @NonNull TextView commentTime, @NonNull TextView userComment, @NonNull TextView replyBtn, @NonNull TextView replyCount, @NonNull LinearLayout likeContainer, @NonNull LikeButton likeImg, @NonNull TextView likeCnt) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.userName = userName;
        this.label = label;
        this.commentTime = commentTime;
        this.userComment = userComment;
        this.replyBtn = replyBtn;
        this.replyCount = replyCount;
        this.likeContainer = likeContainer;
        this.likeImg = likeImg;
        this.likeCnt = likeCnt;
    }

    /** The layout is a merge: its views are inflated straight into parent, which is the root. */
    @NonNull
    public static LayoutCommentViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout must be inflated into a parent and attached at once; the two-argument
        // inflate attaches whenever parent is not null, and parent is required here.
        inflater.inflate(R.layout.layout_comment_view, parent);
        // Binding the parent, not a returned child, is what makes the host view the root of this
        // binding.
        return bind(parent);
    }

    @NonNull
    public static LayoutCommentViewBinding bind(@NonNull View rootView) {
        // Ends up holding the id of the lookup that failed, which is what the error message
        // reports.
        int id;
        missingId: {
            id = R.id.avatar;
            HeaderImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.comment_time;
            TextView commentTime = ViewBindings.findChildViewById(rootView, id);
            if (commentTime == null) {
                break missingId;
            }

            id = R.id.user_comment;
            TextView userComment = ViewBindings.findChildViewById(rootView, id);
            if (userComment == null) {
                break missingId;
            }

            id = R.id.reply_btn;
            TextView replyBtn = ViewBindings.findChildViewById(rootView, id);
            if (replyBtn == null) {
                break missingId;
            }

            id = R.id.reply_count;
            TextView replyCount = ViewBindings.findChildViewById(rootView, id);
            if (replyCount == null) {
                break missingId;
            }

            id = R.id.like_container;
            LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
            if (likeContainer == null) {
                break missingId;
            }

            // likeImg sits inside likeContainer; both are required, so the container must keep the
            // like_img id among its descendants.
            id = R.id.like_img;
            LikeButton likeImg = ViewBindings.findChildViewById(rootView, id);
            if (likeImg == null) {
                break missingId;
            }

            id = R.id.like_cnt;
            TextView likeCnt = ViewBindings.findChildViewById(rootView, id);
            if (likeCnt == null) {
                break missingId;
            }
            // No cast is applied to the root, so any View holding these children can be bound,
            // unlike the bindings whose roots are FrameLayout or LinearLayout.
            return new LayoutCommentViewBinding(rootView, avatar, userName, label, commentTime, userComment, replyBtn, replyCount, likeContainer, likeImg, likeCnt);
        }
        // getResourceName turns the numeric id into a readable package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
