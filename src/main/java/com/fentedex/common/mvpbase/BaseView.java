package com.fentedex.common.mvpbase;

/**
 * Marker of the views that a presenter shows its results on.
 */
public interface BaseView {
}
