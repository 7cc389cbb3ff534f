/*
 * Bottom-sheet action menu for one comment, passed as the "key_comment" parcelable, offering copy,
 * reply, delete and cancel. onViewCreated copies the comment's ids into fields, wires the buttons,
 * and shows delete only to the post owner or when the comment's role is 1. onClick then acts on
 * those fields. Reply swaps this sheet for a CommentInputDialogFragment in one transaction. Delete
 * asks for confirmation through an ActionDialog before sending the delete request with a
 * DeleteCommentCallback. A posted task makes the sheet container transparent and opens the sheet
 * at its full measured height.
 */
package com.fentedex.news.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.CommentInputDialogFragment;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.data.Comment;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.ActionDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galviza.news.more.ke.R;

public class ReplyCommentFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public String postId;
    public String targetId;
    public String replyerNickName;
    public String postUserId;
    public String commentId;
    public TextView copyButton, replyButton, deleteButton, cancelButton;
    public Comment comment;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_delete_comment, container, false);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy :
                // With no comment or empty text, copy only closes the sheet.
                if (comment == null || TextUtils.isEmpty(comment.text)) {
                    dismissAllowingStateLoss();
                    return;
                }
                ClipboardManager cm = (ClipboardManager) BaseApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    // The clip has a null label, and its text is the comment text as-is.
                    cm.setPrimaryClip(ClipData.newPlainText(null, comment.text));
                }
                dismissAllowingStateLoss();
                break;
            case R.id.reply:
                if (getFragmentManager() != null) {
                    // Removing this sheet and adding the input dialog in one transaction swaps
                    // them together. The input dialog is added with no tag and receives the ids
                    // saved in onViewCreated.
                    getFragmentManager()
                            .beginTransaction()
                            .remove(this)
                            .add(CommentInputDialogFragment.newInstance(postId, targetId, replyerNickName, postUserId, commentId), null)
                            .commitAllowingStateLoss();
                }
                break;
            case R.id.cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.delete:
                if (getActivity() != null) {
                    final ActionDialog dialog = new ActionDialog(getActivity(), getString(R.string.delete_comment), getString(R.string.delete_dialog_content),
                            getString(R.string.cancel), getString(R.string.delete));
                    dialog.dismissListener = new ActionDialog.DismissListener() {
                        @Override
                        public void onConfirm() {
                            // The id is read from the field when the user confirms, not when the
                            // dialog is built.
                            String commentId = ReplyCommentFragment.this.commentId;
                            // The request is enqueued asynchronously. The sheet closes right away,
                            // without waiting for DeleteCommentCallback.
                            ApiClient.createService(ApiService.class).deleteComment(commentId).enqueue(new DeleteCommentCallback(ReplyCommentFragment.this));
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onCancel() {

                        }
                    };

                    dialog.show();
                }
                break;
        }
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        // Without arguments or a comment, this returns before any button gets a listener. The
        // sheet then shows with no actions wired.
        if (getArguments() == null) return;
        comment = getArguments().getParcelable("key_comment");
        if (comment == null) {
            return;
        }

        // When referId is set, it becomes the target; otherwise the comment's own id is the
        // target.
        if (comment.referId != null) {
            targetId = comment.referId;
        } else {
            targetId = comment.commentId;
        }

        postId = comment.postId;
        replyerNickName = comment.replyerNickName;
        commentId = comment.commentId;
        postUserId = comment.postUserId;

        copyButton = view.findViewById(R.id.tv_copy);
        replyButton = view.findViewById(R.id.reply);
        deleteButton = view.findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);
        String loggedUserId = AccountManager.getInstance().userId;
        // && binds tighter than ||, so delete shows when the logged-in user owns the post, or
        // whenever the role is 1, even with no one logged in.
        if (loggedUserId != null && loggedUserId.equals(postUserId) || comment.role == 1) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        cancelButton = view.findViewById(R.id.cancel);
        replyButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // This is posted so it runs after layout, when the view has its bottom-sheet parent and a
        // measured height.
        view.post(new Runnable() {
            @Override
            public void run() {
                final View parent = (View) view.getParent();
                // The container's background is made transparent so the layout's own background
                // and shape show through.
                parent.setBackground(new ColorDrawable(Color.TRANSPARENT));
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
                if (behavior != null) {
                    // Setting the peek height to the content height opens the whole sheet at once.
                    // skipCollapsed makes hiding go straight to hidden, without the collapsed
                    // state.
                    behavior.setPeekHeight(view.getMeasuredHeight());
                    behavior.setSkipCollapsed(true);
                }

            }
        });

    }
}
