/*
 * With change animations off, a changed item is rebound in its own holder instead of being
 * animated between two views.
 */
package com.fentedex.news.base;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator that redraws a changed item in place instead of cross-fading it.
 */
public class NoSnapItemAnimator extends DefaultItemAnimator {
    public NoSnapItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
