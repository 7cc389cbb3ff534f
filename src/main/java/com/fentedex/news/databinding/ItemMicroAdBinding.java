/*
 * Declares the ViewBinding contract with a getRoot that returns null, while its only constructor
 * throws a NullPointerException.
 */
package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMicroAdBinding implements ViewBinding {

    public ItemMicroAdBinding() {
        throw null;
    }

    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
