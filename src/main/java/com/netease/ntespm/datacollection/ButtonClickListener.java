/*
 * Click listener that MainActivity attaches to its button view.
 */
package com.netease.ntespm.datacollection;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
