package com.fentedex.news.adapter;

import com.google.gson.reflect.TypeToken;

/**
 * Declares an empty Gson TypeToken subclass with no type argument.
 */
public final class KeyValueStore extends TypeToken {
}
