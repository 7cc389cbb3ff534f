package lottie.content;

import android.graphics.Path;

import androidx.annotation.Nullable;

import animatable.AnimatableColorValue;
import animatable.GradientPointValue;

import com.airbnb.lottie.f_2;
import com.airbnb.lottie.model.layer.a_2;

import rendering.Content;
import rendering.FillContent;

public final class ShapeFill implements ContentModel {
    @Nullable
    public final AnimatableColorValue color;
    public final boolean enabled;
    public final Path.FillType fillType;
    public final String name;
    @Nullable
    public final GradientPointValue opacity;

    /**
     * Color and opacity may be null; code reading this model has to check both.
     */
    public ShapeFill(String name, boolean enabled, Path.FillType fillType, @Nullable AnimatableColorValue color, @Nullable GradientPointValue opacity) {
        this.name = name;
        this.enabled = enabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
    }

    @Override // lottie.content.ContentModel
    public final Content toContent(f_2 drawable, a_2 layer) {
        // A new FillContent is created per call; the enabled flag is not checked here.
        return new FillContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // Only the enabled flag is printed.
        return "ShapeFill{color=, fillEnabled=" + this.enabled + '}';
    }
}
