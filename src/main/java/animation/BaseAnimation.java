package animation;

import java.util.List;

import app.lottie.Keyframe;

/**
 * A value animated over keyframes: the progress, from 0 to 1, falls in one keyframe, and a subclass
 * gives the value there.
 */
public abstract class BaseAnimation<T> {
    public final List<? extends Keyframe<T>> keyframes;
    public float progress;

    protected BaseAnimation(List<? extends Keyframe<T>> keyframes) {
        this.keyframes = keyframes;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /** The last keyframe that starts at or before the progress, else the first one. */
    public Keyframe<T> currentKeyframe() {
        Keyframe<T> current = keyframes.get(0);
        for (Keyframe<T> keyframe : keyframes) {
            if (keyframe.getStartProgress() <= progress) {
                current = keyframe;
            }
        }
        return current;
    }

    /** How far through the current keyframe the progress is, from 0 to 1. */
    public float keyframeProgress(Keyframe<T> keyframe) {
        float span = keyframe.getEndProgress() - keyframe.getStartProgress();
        if (span <= 0f) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (progress - keyframe.getStartProgress()) / span));
    }

    public abstract T getValue();
}
