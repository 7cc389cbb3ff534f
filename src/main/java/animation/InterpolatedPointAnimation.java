package animation;

import android.graphics.PointF;

import java.util.List;

import app.lottie.Keyframe;

/** A point that moves from each keyframe's start value to its end value along its interpolator. */
public final class InterpolatedPointAnimation extends BaseAnimation<PointF> {
    public InterpolatedPointAnimation(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue() {
        Keyframe<PointF> keyframe = currentKeyframe();
        PointF start = keyframe.startValue;
        PointF end = keyframe.endValue;
        if (start == null || end == null) {
            return start != null ? start : end;
        }
        float t = keyframeProgress(keyframe);
        if (keyframe.interpolator != null) {
            t = keyframe.interpolator.getInterpolation(t);
        }
        return new PointF(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t);
    }
}
