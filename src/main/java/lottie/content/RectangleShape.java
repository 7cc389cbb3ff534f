package lottie.content;

import android.graphics.PointF;

import animatable.AnimatableFloatValue;
import animatable.AnimatablePointValue;
import animatable.AnimatableValue;

import com.airbnb.lottie.f_2;
import com.airbnb.lottie.model.layer.a_2;

import rendering.Content;
import rendering.RectangleContent;

public final class RectangleShape implements ContentModel {
    public final String name;
    public final AnimatablePointValue<PointF, PointF> position;
    public final AnimatableFloatValue size;
    public final AnimatableValue roundness;

    /**
     * Roundness is an untyped animatable value, unlike size, which is a float value.
     */
    public RectangleShape(String name, AnimatablePointValue<PointF, PointF> position, AnimatableFloatValue size, AnimatableValue roundness) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.roundness = roundness;
    }

    @Override // lottie.content.ContentModel
    public final Content toContent(f_2 drawable, a_2 layer) {
        // A new RectangleContent is created per call from this model.
        return new RectangleContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // Only position and size are printed; name and roundness are left out.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
