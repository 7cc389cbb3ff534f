/*
 * Holds a solid fill's name, enabled flag, fill rule and optional animated color and opacity, and
 * converts them into the library's fill content for a layer.
 */
package lottie.content;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.FillContent;

public final class ShapeFill implements ContentModel {
    @Nullable
    public final AnimatableColorValue color;
    public final boolean enabled;
    public final Path.FillType fillType;
    public final String name;
    @Nullable
    public final AnimatableIntegerValue opacity;

    /**
     * Color and opacity may be null; both are stored and forwarded unchanged.
     */
    public ShapeFill(String name, boolean enabled, Path.FillType fillType, @Nullable AnimatableColorValue color, @Nullable AnimatableIntegerValue opacity) {
        this.name = name;
        this.enabled = enabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
    }

    @Override // lottie.content.ContentModel
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // A new library model is built on every call, with the final boolean fixed to false.
        return new FillContent(drawable, layer, new com.airbnb.lottie.model.content.ShapeFill(name, enabled, fillType, color, opacity, false));
    }

    @Override
    public final String toString() {
        // The color value itself is not printed; only the enabled flag is.
        return "ShapeFill{color=, fillEnabled=" + this.enabled + '}';
    }
}
