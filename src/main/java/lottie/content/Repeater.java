/*
 * Holds a repeater's name, animated copy count, animated offset and per-copy transform, and
 * converts them into the library's repeater content for a layer.
 */
package lottie.content;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.RepeaterContent;

public final class Repeater implements ContentModel {
    public final AnimatableFloatValue copies;
    public final String name;
    public final AnimatableFloatValue offset;
    public final AnimatableTransform transform;

    /**
     * Argument order name, copies, offset, transform is the same order the library model receives
     * them in below.
     */
    public Repeater(String name, AnimatableFloatValue copies, AnimatableFloatValue offset, AnimatableTransform transform) {
        this.name = name;
        this.copies = copies;
        this.offset = offset;
        this.transform = transform;
    }

    @Override // lottie.content.ContentModel
    @Nullable
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Though the interface allows null, this always returns a new content object, built with
        // the final boolean set to false.
        return new RepeaterContent(drawable, layer, new com.airbnb.lottie.model.content.Repeater(name, copies, offset, transform, false));
    }
}
