/*
 * Captures the generic type List<ListArticle> so Gson can parse the cached article JSON into typed
 * elements.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.data.ListArticle;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ArticleListTypeToken extends TypeToken<List<ListArticle>> {}
