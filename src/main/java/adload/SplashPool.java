/*
 * Wraps one placement's cache loader. hasAd asks the loader for an ad and copies its list size
 * into adCount. release destroys the loader, after which every lookup misses and adCount stays 0
 * until a new loader is set.
 */
package adload;

import ad.splash.SplashCacheLoader;

/**
 * The splash ads kept on disk for one placement, read through its cache loader. A hit delivers
 * the first valid ad to the loader's listener.
 */
public final class SplashPool {
    /** The placement's cache loader; null once released. */
    public SplashCacheLoader loader;
    /** How many valid ads the last look found. */
    public int adCount;

    public boolean hasAd(int requestType, String requestId) {
        if (loader == null) {
            adCount = 0;
            return false;
        }
        boolean found = loader.loadAd(requestType, requestId);
        // Read after loadAd whether or not an ad was found, so it reflects the list this lookup
        // read.
        adCount = loader.adListSize;
        return found;
    }

    public void release() {
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
        adCount = 0;
    }
}
