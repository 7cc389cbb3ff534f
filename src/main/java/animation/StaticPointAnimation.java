package animation;

import android.graphics.PointF;

import java.util.List;

import app.lottie.Keyframe;

/** A point that holds each keyframe's start value for the whole keyframe. */
public final class StaticPointAnimation extends BaseAnimation<PointF> {
    public StaticPointAnimation(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue() {
        return currentKeyframe().startValue;
    }
}
