/*
 * Maps each animation fraction to itself, so the timing is linear.
 */
package app.like.animation;

import android.animation.TimeInterpolator;

/**
 * 匀速的Interpolator,就是y=x的插值器。
 */
public final class IdentityInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
