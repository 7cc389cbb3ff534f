/*
 * In-memory key-value cache backed by a HashMap; a lookup of any key not stored falls back to the
 * app key from the registered AppInfoProvider, or null when none is registered.
 */
package app.image;

import com.fentedex.common.utils.ServiceLocator;
import com.netease.tech.baseservice.GlobalCacheService;

import app.account.AppInfoProvider;

import java.util.HashMap;
import java.util.Set;

public final class GlobalCacheServiceImpl implements GlobalCacheService {
    public final HashMap<String, Object> values = new HashMap<>();

    @Override
    public final Object get(String key) {
        // containsKey is used instead of a null check, so a key stored with a null value returns
        // null rather than the app key.
        if (values.containsKey(key)) {
            return values.get(key);
        }
        AppInfoProvider appInfoProvider = ServiceLocator.getService(AppInfoProvider.class);
        return appInfoProvider == null ? null : appInfoProvider.getAppKey();
    }

    @Override
    public final Object getAndClean(String key) {
        return values.remove(key);
    }

    @Override
    public final Set<String> keySet() {
        return values.keySet();
    }

    @Override
    public final void put(String key, Object value) {
        values.put(key, value);
    }
}
