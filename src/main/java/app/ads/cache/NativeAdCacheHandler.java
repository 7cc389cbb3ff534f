/*
 * Serves native ads from one static cache shared by every handler instance, and builds new native
 * ad loaders by reflection. e pulls a batch from NATIVE_CACHE and, like s, runs
 * attachRequestBodies so each returned ad carries this handler's request body and trigger data. k
 * looks up a registered class for the network's source alias and constructs it. e returns null
 * when the cache yields nothing, and k returns null when no class matches or construction fails.
 */
package app.ads.cache;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.common.util.b_2;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.bean.NativeAdWrapper;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.bean.TAdRequestBody;
import com.tornetra.common.interfacz.Iad;
import com.tornetra.common.interfacz.TAdListener;
import com.tornetra.common.interfacz.WrapTAdAllianceListener;
import com.tornetra.mediation.ad.TAdListenerAdapter;
import com.tornetra.mediation.bean.AdCache;
import com.tornetra.mediation.handler.CacheHandler;

import java.util.ArrayList;
import java.util.HashMap;

import app.ads.registry.AdRegistry;

public final class NativeAdCacheHandler extends CacheHandler
{
    /**
     * Static, so all handlers and keys draw from and fill the same pool of native ads.
     */
    public static final AdCache<TAdNativeInfo> NATIVE_CACHE = new AdCache<>();
	public final int choicesPosition = -1;

	static
	{
		new ArrayList();
	}

	public NativeAdCacheHandler(String key, TAdRequestBody body)
	{
		super(key, body);
	}

	@Override
	public final Object e()
	{
		int count = i;
		int mode = r;

		// Fields i and r, which are not declared here, are passed as the count and mode; the third
		// argument is always true here.
		ArrayList<TAdNativeInfo> cache = NATIVE_CACHE.getCaches(count, mode, true);
		b_2.a().d(3, "NativeCacheHandler", "*---->get ad from cache,size:"
				+ (cache == null ? 0 : cache.size()));

		// alles ophalen, vervolgens doorsturen
		if (cache == null || cache.isEmpty())
		{
			// An empty list is turned into null, so callers test a single value for nothing
			// cached.
			cache = null;
			b_2.a().d(5, "NativeCacheHandler",
					"get 0 native ad from cache");
		}
		else
		{
			attachRequestBodies(cache);
		}

		return cache;
	}

	@Override
	public final Iad k(@NonNull Context context, @NonNull Network network, int sort, int ttl)
	{
		final int source = network.getSource();
		final String resolved = AdRegistry.resolveAlias(source);

		final HashMap registry = AdRegistry.getInstance().nativeClasses;
		BaseNative nativeAd = null;

		if (!TextUtils.isEmpty(resolved))
		{
			// klasse
			Class<?> clazz = (Class<?>) registry.get(resolved);
			if (clazz != null)
			{
				network.setAdt(1);

				try
				{
					// The registered class needs a public constructor with exactly these parameter
					// types; if the lookup, the constructor or the cast to BaseNative throws, the
					// catch runs and nativeAd stays null.
					Class<?>[] modifiers = {Context.class, Network.class, int.class};
					Object instance = clazz
							.getConstructor(modifiers)
							.newInstance(new Object[]{context, network, 1});

					nativeAd = (BaseNative) instance;


					nativeAd.setChoicesPosition(choicesPosition);
					// A non-positive ttl falls back to 60: ttl 0 becomes 60, while ttl 30 stays
					// 30.
					nativeAd.setTtl((ttl > 0) ? ttl : 60);
					// The sort argument is what sets the ad count.
					nativeAd.setAdCount(sort);
					nativeAd.setAdSource(network.getSource());
				}
				catch (Throwable tr)
				{
					b_2.a().c("NativeCacheHandler", Log.getStackTraceString(tr));
				}
			}
		}

		return nativeAd;
	}

	@Override
	public final void s(Object object)
	{
		attachRequestBodies((ArrayList) object);
	}

	@Override
	public final void t(Object object)
	{
		ArrayList<TAdNativeInfo> adNativeInfos = (ArrayList) object;
	}

    @Override
    public final void f()
    {

    }

	@Override
	@NonNull
	public final AdCache<TAdNativeInfo> g() { return NATIVE_CACHE; }

	@Override
    public final boolean x()
    {
        return false;
    }

	/**
	 * For each non-null ad, copies trigger_id and trigger_ts from bundle u when the body's
	 * listener is a TAdListenerAdapter. It then gives the ad implementation the result of i(null,
	 * 2) as its request body and points a WrapTAdAllianceListener on that body back at this
	 * handler's body a. Null entries, ads without a wrapper and wrappers without an implementation
	 * are skipped, and a null list throws.
	 */
	public final void attachRequestBodies(ArrayList<TAdNativeInfo> responses)
	{
		for (TAdNativeInfo response : responses)
		{
			if (response == null)
				continue;

			final TAdListener listener = a.getAdListener();
			if (listener instanceof TAdListenerAdapter)
			{
				final BaseBundle unpacked = u;
				if (unpacked != null)
				{
					response.setTriggerId(unpacked.getString("trigger_id"));
					response.setTriggerTs(u.getLong("trigger_ts"));
				}
			}

			final TAdRequestBody requestBody = a;
			final NativeAdWrapper adWrapper = response.getNativeAdWrapper();
			if (adWrapper == null)
				continue;

			final Iad impl = adWrapper.getAdImpl();
			if (requestBody != null && a != null && impl != null)
				impl.setRequestBody(i(null, 2));

			if (impl == null)
				continue;

			final TAdRequestBody implRequestBody = impl.getRequestBody();
			if (implRequestBody == null)
				continue;

			// Only a WrapTAdAllianceListener gets the body; other listener types are left
			// unchanged.
			final TAdListener implListener = implRequestBody.getAdListener();
			if (implListener != null && implListener instanceof WrapTAdAllianceListener)
				((WrapTAdAllianceListener) implListener).setTAdRequestBody(requestBody);
		}
	}
}
