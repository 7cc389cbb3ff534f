package lottie.content;

import androidx.annotation.Nullable;

import com.airbnb.lottie.f_2;
import com.airbnb.lottie.model.layer.a_2;

import rendering.Content;

public interface ContentModel {
    /**
     * Implementations may return null, so callers must check the result.
     */
    @Nullable
    Content toContent(f_2 drawable, a_2 layer);
}
