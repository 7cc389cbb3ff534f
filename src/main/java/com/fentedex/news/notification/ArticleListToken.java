/*
 * Gson type token capturing ListArticle for Gson deserialization.
 */
package com.fentedex.news.notification;

import com.fentedex.news.data.ListArticle;
import com.google.gson.reflect.TypeToken;

public final class ArticleListToken extends TypeToken<ListArticle> {
}
