/*
 * The LoadSir empty state for the timeline, which passes its icon, hint and reload-hint resource
 * ids to BaseCallback unchanged.
 */
package com.fentedex.news.football.loadsir;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fentedex.news.widget.loadsir.customcallback.BaseCallback;

public class TimelineEmptyCallback extends BaseCallback {
    public TimelineEmptyCallback(@DrawableRes int iconResid, @StringRes int hintResid, @StringRes int reloadHintResid) {
        super(iconResid, hintResid, reloadHintResid);
    }
}
