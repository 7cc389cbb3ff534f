package com.news.publication.ui;

import android.view.View;

/**
 * Hears taps on a chosen photo of the photo post; the tile's tag holds the photo's path.
 */
public interface PhotoClickListener extends View.OnClickListener {
}
