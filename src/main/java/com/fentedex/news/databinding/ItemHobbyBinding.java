package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * Binding whose root view is the chip itself, with no wrapper layout.
 */
public final class ItemHobbyBinding implements ViewBinding {
    @NonNull
    public final Chip chip;

    /**
     * The chip passed in becomes both the only field and the root view.
     */
    public ItemHobbyBinding(@NonNull Chip chip) {
        this.chip = chip;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The same chip object as the field, so callers may use either.
        return chip;
    }
}
