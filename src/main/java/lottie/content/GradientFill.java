package lottie.content;

import android.graphics.Path;

import animatable.AnimatableFloatValue;
import animatable.GradientColorValue;
import animatable.GradientPointValue;

import com.airbnb.lottie.f_2;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.a_2;

import rendering.Content;
import rendering.GradientFillContent;

public final class GradientFill implements ContentModel {
    public final GradientColorValue gradientColor;
    public final GradientType gradientType;
    public final Path.FillType fillType;
    public final AnimatableFloatValue startPoint;
    public final AnimatableFloatValue endPoint;
    public final GradientPointValue cachedGradientColors;
    public final String name;

    /**
     * Argument order differs from field order: name comes first and the two float values come
     * last, start before end, so positional callers must keep this order.
     */
    public GradientFill(String name, GradientType gradientType, Path.FillType fillType, GradientColorValue gradientColor, GradientPointValue cachedGradientColors, AnimatableFloatValue startPoint, AnimatableFloatValue endPoint) {
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.gradientColor = gradientColor;
        this.cachedGradientColors = cachedGradientColors;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.name = name;
    }

    @Override // lottie.content.ContentModel
    public final Content toContent(f_2 drawable, a_2 layer) {
        // Each call builds a fresh GradientFillContent; the model holds no rendering state.
        return new GradientFillContent(drawable, layer, this);
    }
}
