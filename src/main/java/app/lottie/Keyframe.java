/*
 * Describes one animation segment: a start and end value, an optional interpolator, and the frames
 * where the segment begins and ends. getStartProgress and getEndProgress turn those frames into
 * fractions of the composition's frame range and cache the results on first use. Without a
 * composition, the keyframe spans 0 to 1.
 */
package app.lottie;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    @Nullable
    public final LottieComposition composition;

    @Nullable
    public final T endValue;
    /**
     * Float.MIN_VALUE marks a progress value that has not been computed yet; startProgress uses
     * the same marker.
     */
    public float endProgress = Float.MIN_VALUE;
    public final float startFrame;

    @Nullable
    public Float endFrame;
    @Nullable
    public final Interpolator interpolator;

    public PointF endControlPoint;

    public float startProgress = Float.MIN_VALUE;

    public PointF startControlPoint;

    @Nullable
    public final T startValue;

    public Keyframe(@Nullable LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame){
        startControlPoint = null;
        endControlPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
    /**
     * Static keyframe: the same value at both ends, with frames set to the widest float range.
     */
    public Keyframe(T value){
        startControlPoint = null;
        endControlPoint = null;
        composition = null;
        startValue = value;
        endValue = value;
        interpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress(){
        if(composition == null){
            return 1.0F;
        }
        if(endProgress == Float.MIN_VALUE){
            // A null endFrame means the segment runs to the end, so its end progress is 1.
            if(endFrame == null){
                endProgress = 1.0F;
            }else{
                float startProgress = getStartProgress();
                // Example: a composition spanning frames 0 to 60, with startFrame 15 and endFrame
                // 30, gives a startProgress of 0.25 and a length of 15/60 = 0.25, so endProgress
                // is 0.5.
                float progressLength = (endFrame.floatValue() - startFrame)/(composition.getEndFrame() - composition.getStartFrame());
                endProgress = progressLength+startProgress;
            }
        }
        return endProgress;
    }

    public final float getStartProgress(){
        if(composition == null){
            return 0.0F;
        }else{
            if(startProgress == Float.MIN_VALUE){
                // Position of startFrame within the composition's frame range.
                float compositionStartFrame = composition.getStartFrame();
                float progress = (startFrame - compositionStartFrame)/(composition.getEndFrame() - compositionStartFrame);
                startProgress = progress;
            }
            return startProgress;
        }
    }

    @Override
    public final String toString(){
        return "Keyframe{startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
