/*
 * A base for bottom-sheet dialog fragments that can nest inside one another. While a child sheet
 * is shown, its parent sheet's view is hidden, and the view is shown again when the child is
 * dismissed. dismiss() cancels the dialog, and onCancel dismisses a parent of this type, so
 * closing an inner sheet closes the sheets around it. onCreateDialog registers this fragment as
 * the show listener and attaches a BottomDialogKeyListener, and onStart posts a RunnableTask2 onto
 * the content view.
 */
package com.fentedex.news.detailmore;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fentedex.news.adapter.RunnableTask2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base BottomDialog
 * <br> add DialogInterface.OnShowListener method onShow,onDismiss
 * <br> handle key event filter --> BottomDialogKeyListener
 */
public class BaseBottomDialogFragment extends BottomSheetDialogFragment implements DialogInterface.OnShowListener {
    /**
     * This class never assigns it, but bottomSheetCallback dereferences it, so it has to be set
     * before that callback sees a dragging state.
     */
    public BottomSheetBehavior behavior;

    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // As soon as the user starts dragging, the sheet is pushed back to collapsed, so a
            // drag cannot move it by hand.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Returns true only when newState is 4 and the fragment's parent is a
     * BaseBottomDialogFragment. In that case the child is dismissed through superDismiss, so
     * onCancel and the parent dismissal it causes are skipped. With no parent, a parent of another
     * type or any other state, nothing happens and false is returned.
     */
    public static boolean handleHiddenState(BaseBottomDialogFragment fragment, int newState) {
        if (4 == newState) {
            final Fragment parent = fragment.getParentFragment();
            if (parent == null) {
                return false;
            } else {
                if (parent instanceof BaseBottomDialogFragment) {
                    fragment.superDismiss();
                    return true;
                }
            }
        }
        return false;
    }

    // Bypasses the dismiss() override below, which cancels the dialog instead.
    private void superDismiss() {
        super.dismiss();
    }

    /**
     * Cancelling a nested sheet calls the parent's dismiss(), which cancels the parent in turn.
     * This walks up the chain until a fragment has no BaseBottomDialogFragment parent.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        final Fragment parent = getParentFragment();
        if (parent != null) {
            if (parent instanceof BaseBottomDialogFragment) {
                ((BaseBottomDialogFragment) parent).dismiss();
            }
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // onShow below runs only because of this registration.
        dialog.setOnShowListener(this);
        dialog.setOnKeyListener(new BottomDialogKeyListener(this));
        return dialog;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Undoes onShow: the parent sheet's view becomes visible again once this sheet goes away.
        final Fragment parent = getParentFragment();
        if (parent != null) {
            if (parent instanceof BaseBottomDialogFragment) {
                final View parentView = parent.getView();
                if (parentView != null) {
                    parentView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onShow(@NonNull DialogInterface dialog) {

        // Hides the parent sheet's view while this sheet is on screen, so only the innermost sheet
        // shows.
        final Fragment parent = getParentFragment();
        if (parent != null) {
            if (parent instanceof BaseBottomDialogFragment) {
                final View parentView = parent.getView();
                if (parentView != null) {
                    parentView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        View contentView = getView();
        // Without a content view there is nothing to post to, so the task is skipped.
        if (contentView == null) return;

        // Posting defers the task to the view's message queue, so it runs after onStart has
        // returned.
        contentView.post(new RunnableTask2(1, this, contentView));
    }

    @Override
    public final void dismiss() {
        // Cancels instead of dismissing so that onCancel runs and also closes a parent sheet. It
        // assumes getDialog() returns a dialog at this point.
        getDialog().cancel();
    }
}
