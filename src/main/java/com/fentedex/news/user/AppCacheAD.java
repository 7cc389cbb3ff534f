/*
 * Carries the cache size text, measured just before clearing, from CacheDialog to its listener.
 */
package com.fentedex.news.user;

/**
 * What a cache clearing freed, as the size text the settings page shows.
 */
public class AppCacheAD {
    public final String clearedSize;

    public AppCacheAD(String clearedSize) {
        this.clearedSize = clearedSize;
    }
}
