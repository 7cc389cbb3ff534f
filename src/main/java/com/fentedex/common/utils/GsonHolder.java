/*
 * Holds one shared Gson instance, created when the class first loads.
 */
package com.fentedex.common.utils;

import com.google.gson.Gson;

public final class GsonHolder {
    public static final Gson GSON = new Gson();
}
