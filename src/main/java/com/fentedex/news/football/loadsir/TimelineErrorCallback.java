/*
 * The LoadSir error state for the timeline, which passes icon, hint and reload-hint resource ids
 * to BaseCallback. Its onViewCreated only delegates to BaseCallback, and because it is final,
 * subclasses cannot change it.
 */
package com.fentedex.news.football.loadsir;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fentedex.news.widget.loadsir.customcallback.BaseCallback;

public class TimelineErrorCallback extends BaseCallback {
    public TimelineErrorCallback(@DrawableRes int iconResid, @StringRes int hintResid, @StringRes int reloadHintResid) {
        super(iconResid, hintResid, reloadHintResid);
    }

    @Override
    public final void onViewCreated(Context context, View view) {
        super.onViewCreated(context, view);
    }
}
