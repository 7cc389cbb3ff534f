/*
 * RxJava filter predicate over list articles: it casts each item to ListArticle, so any other type
 * throws, and keeps those whose audio URL is neither null nor empty.
 */
package app.chat.send;

import android.text.TextUtils;

import com.fentedex.news.data.ListArticle;

import io.reactivex.functions.Predicate;

/**
 * Keeps only list articles that can be played: they carry an audio with a non-empty audio URL.
 */
public final class AudioRxCallback implements Predicate<Object> {

    @Override
    public boolean test(Object obj) {
        ListArticle article = (ListArticle) obj;
        return article.audioVO != null && !TextUtils.isEmpty(article.audioVO.audioUrl);
    }
}
