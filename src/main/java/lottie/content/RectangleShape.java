/*
 * Describes an animated rectangle by position, size and corner roundness and converts it into the
 * library's rectangle content for a layer.
 */
package lottie.content;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.RectangleContent;

public final class RectangleShape implements ContentModel {
    public final String name;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableValue<PointF, PointF> size;
    public final AnimatableFloatValue roundness;

    /**
     * Roundness is a float value, unlike position and size, which are points.
     */
    public RectangleShape(String name, AnimatableValue<PointF, PointF> position, AnimatableValue<PointF, PointF> size, AnimatableFloatValue roundness) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.roundness = roundness;
    }

    @Override // lottie.content.ContentModel
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Every call wraps the same stored animated values in a new library model, with the final
        // boolean always false.
        return new RectangleContent(drawable, layer, new com.airbnb.lottie.model.content.RectangleShape(name, position, size, roundness, false));
    }

    @Override
    public final String toString() {
        // Only position and size appear in the text; name and roundness are left out, so two
        // shapes differing only in those print the same.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
