/*
 * A stateless click listener whose onClick does nothing; the private constructor leaves the shared
 * INSTANCE as the only one.
 */
package com.news.publication.ui;

import android.view.View;

/**
 * The "no matching place" line takes the tap, so it does not reach the list below it.
 */
public final class NoMatchClickListener implements View.OnClickListener {
    public static final NoMatchClickListener INSTANCE = new NoMatchClickListener();

    private NoMatchClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
