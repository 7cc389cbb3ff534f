/*
 * Contract for shape models that build drawable content for a layer; implementations may return
 * null, as the annotation allows.
 */
package lottie.content;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.animation.content.Content;

public interface ContentModel extends com.airbnb.lottie.model.content.ContentModel {
    @Nullable
    Content toContent(LottieDrawable drawable, BaseLayer layer);
}
