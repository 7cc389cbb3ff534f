/*
 * Holds the animated position and size of an ellipse, with a reversed flag, and turns them into
 * the library's ellipse content for a layer by wrapping them in the library's own circle model.
 */
package lottie.content;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.EllipseContent;

public final class CircleShape implements ContentModel {
    public final String name;
    public final AnimatableValue<PointF, PointF> position;
    public final boolean reversed;
    public final AnimatablePointValue size;

    public CircleShape(String name, AnimatableValue<PointF, PointF> position, AnimatablePointValue size, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
    }

    @Override // lottie.content.ContentModel
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // A new library model is built on every call from the same stored values; the reversed
        // flag is forwarded unchanged and the final boolean is always false.
        return new EllipseContent(drawable, layer, new com.airbnb.lottie.model.content.CircleShape(name, position, size, reversed, false));
    }
}
