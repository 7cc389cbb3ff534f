/*
 * Builds a dialog holding a four-column grid of backgrounds from the fragment's arguments. A tap
 * forwards the item to a listener found at that moment and always closes the dialog.
 */
package com.news.publication.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.news.publication.adapter.BackGroundDialogAdapter;
import com.news.publication.data.Background;

import java.util.ArrayList;

/**
 * The full list of text backgrounds ("BACKGROUND_LSIT" in the arguments), in a grid; the picked
 * one goes to the posting fragment (or activity) that shows the dialog.
 */
public class BgImageListDialogFragment extends DialogFragment {

    /**
     * Implemented by the parent fragment or the hosting activity to receive the choice.
     */
    public interface OnBackgroundSelectListener {
        void setBackground(@NonNull Background bg);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With no arguments, or no list under the key, the grid is simply empty.
        ArrayList<Background> backgrounds = getArguments() == null ? null
                : getArguments().getParcelableArrayList("BACKGROUND_LSIT");
        BackGroundDialogAdapter adapter = new BackGroundDialogAdapter(backgrounds != null ? backgrounds : new ArrayList<>());
        adapter.listener = item -> {
            // The parent fragment is asked first, then the activity; the lookup happens at tap
            // time, so it follows the current host after recreation.
            OnBackgroundSelectListener listener = getParentFragment() instanceof OnBackgroundSelectListener
                    ? (OnBackgroundSelectListener) getParentFragment()
                    : getActivity() instanceof OnBackgroundSelectListener ? (OnBackgroundSelectListener) getActivity() : null;
            // A null item or a missing listener still reaches dismiss, so the dialog never stays
            // open after a tap.
            if (listener != null && item != null) {
                listener.setBackground((Background) item);
            }
            dismiss();
        };
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        list.setAdapter(adapter);
        // The grid is the dialog's whole content; no buttons are set on the builder.
        return new AlertDialog.Builder(requireContext()).setView(list).create();
    }
}
