/*
 * Wraps a single Chip that is the whole root of the item_hobby layout, so the chip field and
 * getRoot return the same view. inflate builds the view tree and hands it to bind, which only
 * casts the root, so no child lookups are needed.
 */
package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.galviza.news.more.ke.R;

public final class ItemHobbyBinding implements ViewBinding {
    @NonNull
    public final Chip chip;

    public ItemHobbyBinding(@NonNull Chip chip) {
        this.chip = chip;
    }

    @NonNull
    public static ItemHobbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets the inflater build layout params from
        // it; the view is added by hand only when asked, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_hobby, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHobbyBinding bind(@NonNull View rootView) {
        // The root must itself be a Chip, otherwise this cast throws ClassCastException.
        return new ItemHobbyBinding((Chip) rootView);
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return chip;
    }
}
