/*
 * A PhotoClickListener whose onClick has an empty body, so a photo tap changes nothing.
 */
package com.news.publication.ui;

import android.view.View;

/**
 * The photo post's tap on a chosen photo: it opens nothing; the photo is removed with its delete
 * badge and moved by dragging.
 */
public final class PhotoAdapterListener implements PhotoClickListener {
    @Override
    public void onClick(View view) {
    }
}
