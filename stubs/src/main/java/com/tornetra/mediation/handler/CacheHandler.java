// Stand-in for the Tornetra mediation SDK (not served): serves one ad request from the cache or from the
// networks, for a request key and its body. A subclass says how its ad type is cached and built.
package com.tornetra.mediation.handler;

import android.content.Context;
import android.os.Bundle;

import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdRequestBody;
import com.tornetra.common.interfacz.Iad;
import com.tornetra.common.interfacz.TAdListener;
import com.tornetra.mediation.bean.AdCache;

public abstract class CacheHandler {
    public final String key;
    /** The request body. */
    public TAdRequestBody a;
    /** How many ads are asked for. */
    public int i = 1;
    /** How the request is served from the cache. */
    public int r;
    /** The tracking data of the request. */
    public Bundle u;

    public CacheHandler(String key, TAdRequestBody body) {
        this.key = key;
        this.a = body;
    }

    /** The request body for an ad that serves this request, with the given listener if any. */
    public TAdRequestBody i(TAdListener listener, int type) {
        if (listener == null) {
            return a;
        }
        return new TAdRequestBody.AdRequestBodyBuild().setAdListener(listener).build();
    }

    /** The ads taken from the cache, or null. */
    public abstract Object e();

    public abstract void f();

    public abstract AdCache g();

    /** The adapter that loads from a network, or null. */
    public abstract Iad k(Context context, Network network, int sort, int ttl);

    /** The ads a network loaded, before they are handed on. */
    public abstract void s(Object ads);

    public abstract void t(Object ads);

    public abstract boolean x();
}
