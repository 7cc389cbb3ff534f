/*
 * Carries the animated settings of a gradient fill (color stops, gradient type, fill rule, an
 * integer value and the start and end points) and converts them into the library's gradient fill
 * content for a layer. The constructor only stores its arguments, and each conversion builds a
 * fresh library model from them.
 */
package lottie.content;

import android.graphics.Path;

import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.GradientFillContent;

public final class GradientFill implements ContentModel {
    public final AnimatableGradientColorValue gradientColor;
    public final GradientType gradientType;
    public final Path.FillType fillType;
    public final AnimatablePointValue startPoint;
    public final AnimatablePointValue endPoint;
    /**
     * Integer animated value handed to the library model directly after the gradient colors, in
     * the same argument slot order used by the constructor here.
     */
    public final AnimatableIntegerValue cachedGradientColors;
    public final String name;

    /**
     * Argument order differs from field order: name comes first and the two point values come
     * last, start before end, so positional callers must keep this order.
     */
    public GradientFill(String name, GradientType gradientType, Path.FillType fillType, AnimatableGradientColorValue gradientColor, AnimatableIntegerValue cachedGradientColors, AnimatablePointValue startPoint, AnimatablePointValue endPoint) {
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.gradientColor = gradientColor;
        this.cachedGradientColors = cachedGradientColors;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.name = name;
    }

    @Override // lottie.content.ContentModel
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Each call builds a new library model; the two trailing nulls and the false flag are
        // fixed, so those inputs cannot be set through this class.
        return new GradientFillContent(drawable, layer, new com.airbnb.lottie.model.content.GradientFill(name, gradientType, fillType, gradientColor,
                cachedGradientColors, startPoint, endPoint, null, null, false));
    }
}
