package com.fentedex.news.config;

import com.fentedex.news.data.ListArticle;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the generic List<ListArticle.Ad> type for Gson at runtime.
 */
public final class AdListTypeToken extends TypeToken<List<ListArticle.Ad>> {
}
