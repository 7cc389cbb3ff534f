/*
 * Groups child shape models under a name and converts them into the library's content group, which
 * receives the same list of children.
 */
package lottie.content;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ContentGroup;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements ContentModel {
    public final String name;
    public final List<ContentModel> shapes;

    public ShapeGroup(String name, List<ContentModel> shapes) {
        this.name = name;
        this.shapes = shapes;
    }

    @Override // lottie.content.ContentModel
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // The raw cast lets the list of local models pass where the library's model list is
        // expected; each local model extends the library's model interface, so the elements fit.
        return new ContentGroup(drawable, layer, new com.airbnb.lottie.model.content.ShapeGroup(name, (List) shapes, false));
    }

    @Override
    public final String toString() {
        // Each child is printed through its own toString; a null shapes list would throw here.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + '}';
    }
}
