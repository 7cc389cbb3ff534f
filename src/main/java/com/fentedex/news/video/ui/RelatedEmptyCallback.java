/*
 * Extends BaseCallback so the created view gets a transparent background and isReloadable answers
 * false in every case.
 */
package com.fentedex.news.video.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fentedex.news.lannetro.loadsir.BaseCallback;
import com.galviza.news.more.ke.R;

public class RelatedEmptyCallback extends BaseCallback {
    /**
     * Passes icon id 0 and the retry string resource for the icon and the button.
     */
    public RelatedEmptyCallback(int stringRes) {
        super(0, stringRes, R.string.retry);
    }

    public RelatedEmptyCallback(@DrawableRes int iconId, @StringRes int stringRes, @StringRes int buttonStringRes) {
        super(iconId, stringRes, buttonStringRes);
    }

    @Override
    public final void onViewCreated(final Context context, View onCreateView) {
        super.onViewCreated(context, onCreateView);
        // This runs after the base setup, so the transparent background replaces any background
        // set there.
        onCreateView.setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final boolean isReloadable() {
        return false;
    }

}
