/*
 * RxJava map step that casts each item to AudioVO, throwing for any other type, and returns what
 * PodcastHelpers.toListArticle makes of it.
 */
package app.common.audio.mapper;

import com.fentedex.news.data.AudioVO;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.PodcastHelpers;

/**
 * Wraps each podcast audio in the list article that the player's playlist holds.
 */
public final class ListArticleMapper implements Function<Object, Object> {

    @Override
    public Object apply(Object obj) {
        return PodcastHelpers.toListArticle((AudioVO) obj);
    }
}
