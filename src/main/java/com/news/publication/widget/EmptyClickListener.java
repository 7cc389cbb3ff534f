/*
 * Click listener whose handler does nothing, used to absorb taps.
 */
package com.news.publication.widget;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
