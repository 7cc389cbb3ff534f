package lottie.content;

import android.graphics.PointF;

import animatable.AnimatableFloatValue;
import animatable.AnimatablePointValue;

import com.airbnb.lottie.f_2;
import com.airbnb.lottie.model.layer.a_2;

import rendering.Content;
import rendering.EllipseContent;

/**
 * Holds the circle's name, position, size and direction; toContent builds a new EllipseContent
 * from this model on every call.
 */
public final class CircleShape implements ContentModel {
    public final String name;
    public final AnimatablePointValue<PointF, PointF> position;
    public final boolean reversed;
    public final AnimatableFloatValue size;

    public CircleShape(String name, AnimatablePointValue<PointF, PointF> position, AnimatableFloatValue size, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
    }

    @Override // lottie.content.ContentModel
    public final Content toContent(f_2 drawable, a_2 layer) {
        return new EllipseContent(drawable, layer, this);
    }
}
