/*
 * Implements ViewBinding with only a getRoot override, holding no view fields and no bind method.
 */
package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutSubscribeButton2Binding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
