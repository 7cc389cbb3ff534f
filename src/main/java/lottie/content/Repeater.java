package lottie.content;

import androidx.annotation.Nullable;

import animatable.AnimatableTransform;
import animatable.AnimatableValue;

import com.airbnb.lottie.f_2;
import com.airbnb.lottie.model.layer.a_2;

import rendering.Content;
import rendering.RepeaterContent;

public final class Repeater implements ContentModel {
    public final AnimatableValue copies;
    public final String name;
    public final AnimatableValue offset;
    public final AnimatableTransform transform;

    public Repeater(String name, AnimatableValue copies, AnimatableValue offset, AnimatableTransform transform) {
        this.name = name;
        this.copies = copies;
        this.offset = offset;
        this.transform = transform;
    }

    /**
     * Nullable only to match the interface; this implementation always returns a new
     * RepeaterContent.
     */
    @Override // lottie.content.ContentModel
    @Nullable
    public final Content toContent(f_2 drawable, a_2 layer) {
        return new RepeaterContent(drawable, layer, this);
    }
}
