package lottie.content;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.RectangleContent;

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
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // A new RectangleContent is created per call from this model.
        return new RectangleContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // Only position and size are printed; name and roundness are left out.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
