/*
 * A DialogFragment whose AlertDialog has a save button and a discard button. Neither button holds
 * a listener; each click looks one up at that moment, trying the parent fragment before the host
 * activity. The dialog therefore needs no arguments and calls whichever host shows it when the
 * button is pressed.
 */
package com.news.publication.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galviza.news.more.ke.R;

/**
 * Asks, on leaving a post with content, whether to keep it as a draft or discard it; the answer
 * goes to the posting fragment (or activity) that shows it.
 */
public class SaveDraftFragment extends DialogFragment {

    public interface DraftActionListener {
        void onDiscardDraft();

        void onSaveDraftConfirmed();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.discard_content)
                .setPositiveButton(R.string.save_for_later, (dialog, which) -> {
                    DraftActionListener listener = listener();
                    if (listener != null) {
                        listener.onSaveDraftConfirmed();
                    }
                })
                .setNegativeButton(R.string.discard, (dialog, which) -> {
                    DraftActionListener listener = listener();
                    if (listener != null) {
                        listener.onDiscardDraft();
                    }
                })
                .create();
    }

    @Nullable
    private DraftActionListener listener() {
        // A parent fragment that implements the interface wins, even if the activity implements it
        // too.
        if (getParentFragment() instanceof DraftActionListener) {
            return (DraftActionListener) getParentFragment();
        }
        // With no implementing host the result is null, and the button only closes the dialog.
        return getActivity() instanceof DraftActionListener ? (DraftActionListener) getActivity() : null;
    }
}
