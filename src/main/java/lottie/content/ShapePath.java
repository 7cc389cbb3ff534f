/*
 * Pairs an animated shape path with a name and an index and converts it into the library's shape
 * content for a layer.
 */
package lottie.content;

import androidx.core.graphics.StringLogHelpers;

import com.airbnb.lottie.model.animatable.AnimatableShapeValue;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ShapeContent;

public final class ShapePath implements ContentModel {
    public final int index;
    public final String name;
    public final AnimatableShapeValue shapePath;

    /**
     * Arguments are stored as given; the index reaches the library model unchanged.
     */
    public ShapePath(String name, int index, AnimatableShapeValue shapePath) {
        this.name = name;
        this.index = index;
        this.shapePath = shapePath;
    }

    @Override // lottie.content.ContentModel
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // A new ShapeContent is created on every call from this model.
        return new ShapeContent(drawable, layer, new com.airbnb.lottie.model.content.ShapePath(name, index, shapePath, false));
    }

    @Override
    public final String toString() {
        // Text is built piece by piece; the helper on the last step finishes it from the builder,
        // the index and the closing brace character.
        StringBuilder sb = new StringBuilder("ShapePath{name=");
        sb.append(this.name);
        sb.append(", index=");
        return StringLogHelpers.appendNumberAndEnd(sb, this.index, '}');
    }
}
