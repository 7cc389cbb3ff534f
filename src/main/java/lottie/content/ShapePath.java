package lottie.content;

import androidx.core.graphics.g_2;

import animatable.AnimatableShapeValue;

import com.airbnb.lottie.f_2;
import com.airbnb.lottie.model.layer.a_2;

import rendering.Content;
import rendering.ShapePathContent;

public final class ShapePath implements ContentModel {
    public final int index;
    public final String name;
    public final AnimatableShapeValue shapePath;

    /**
     * Name, index and shape value are stored as given; toString reports only name and index.
     */
    public ShapePath(String name, int index, AnimatableShapeValue shapePath) {
        this.name = name;
        this.index = index;
        this.shapePath = shapePath;
    }

    @Override // lottie.content.ContentModel
    public final Content toContent(f_2 drawable, a_2 layer) {
        // A new ShapePathContent is created on every call from this model.
        return new ShapePathContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShapePath{name=");
        sb.append(this.name);
        sb.append(", index=");
        return g_2.b(sb, this.index, '}');
    }
}
