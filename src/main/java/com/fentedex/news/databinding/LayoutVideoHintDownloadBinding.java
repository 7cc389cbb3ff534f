/*
 * A ViewBinding storing no views; callers of getRoot always receive null from it.
 */
package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class LayoutVideoHintDownloadBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }

}
