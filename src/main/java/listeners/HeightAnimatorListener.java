/*
 * An update listener that copies an int animator's current value into the view's layout height.
 */
package listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Sets the view's height to each animated int value, so the view grows or shrinks with the animation. */
public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public HeightAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The animator must produce Integer values, because a float animator would throw a
        // ClassCastException here.
        params.height = (Integer) animation.getAnimatedValue();
        // Reassigning the params makes the view request a new layout on every frame.
        view.setLayoutParams(params);
    }
}
