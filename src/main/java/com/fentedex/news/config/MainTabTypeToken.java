package com.fentedex.news.config;

import com.google.gson.reflect.TypeToken;

/**
 * Object token, so Gson parses the tab config without an element type.
 */
public final class MainTabTypeToken extends TypeToken<Object> {
}
