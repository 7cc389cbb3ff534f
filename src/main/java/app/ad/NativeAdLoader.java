/*
 * Holder with no logic; the controller and load callbacks read and write its fields directly, so
 * all of them see the same request state.
 */
package app.ad;

import com.cloud.hisavana.sdk.common.util.RunTimer;

import ads.loader.AdLoaderCallback;
import adx.loader.AdxAdLoader;

/**
 * The state of one native ad request that its controller and load callbacks share: the listener
 * told of loads and clicks, the loader that opens a clicked ad, the request's timer, its step (3
 * when done) and whether its ads loaded.
 */
public final class NativeAdLoader {
    public AdLoaderCallback callback;
    public AdxAdLoader clickHandler;
    public RunTimer timer;
    public int state;
    public boolean loaded;
}
