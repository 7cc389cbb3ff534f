/*
 * Click listener whose onClick is empty, so a tap on its view does nothing.
 */
package com.fentedex.news.football.adapter;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
