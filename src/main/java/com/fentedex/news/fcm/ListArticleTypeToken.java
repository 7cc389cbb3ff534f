/*
 * Concrete TypeToken subclass so Gson can read the ListArticle type at runtime.
 */
package com.fentedex.news.fcm;

import com.fentedex.news.data.ListArticle;
import com.google.gson.reflect.TypeToken;

public final class ListArticleTypeToken extends TypeToken<ListArticle> {
}
