// Stand-in for the Transsion http SDK (com.transsion.http, not served; named by its minified name):
// loads a URL through the disk cache. A cached body is handed on as it is; otherwise
// http.RequestTask fetches it, a successful body is stored, and the headers follow the body.
package loader;

import com.transsion.http.impl.ResponseCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import diskcache.CacheBase;
import diskcache.DiskCache;
import http.RequestTask;
import request.Cache2;

public final class CacheLoader {
    private final Cache2 config;
    private final DiskCache cache;

    public CacheLoader(Cache2 config) {
        this.config = config;
        this.cache = DiskCache.get(config.context);
    }

    public CacheBase getCache() {
        return cache;
    }

    public void execute(final ResponseCallback callback) {
        final String key = cache.keyGenerator.generateKey(new CacheRequest(config.url));
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] cached = null;
                try {
                    cached = config.useCaches ? cache.getCache().read(key) : null;
                } catch (Exception ignored) {
                    // an unreadable entry is fetched again
                }
                if (cached != null) {
                    callback.deliver(200, cached, null);
                    return;
                }
                new RequestTask(config).execute(new ResponseCallback() {
                    private Map<String, List<String>> headers;

                    @Override
                    public void onHeaders(Map<String, List<String>> responseHeaders) {
                        headers = responseHeaders;
                    }

                    @Override
                    public void onSuccess(int statusCode, byte[] responseBytes) {
                        if (config.useCaches && responseBytes != null) {
                            try {
                                cache.getCache().put(key, responseBytes);
                            } catch (Exception ignored) {
                                // the body is handed on uncached
                            }
                        }
                        callback.deliver(statusCode, responseBytes, null);
                        callback.onHeaders(headers);
                    }

                    @Override
                    public void onFailure(int statusCode, byte[] responseBytes, Throwable throwable) {
                        callback.deliver(statusCode, responseBytes,
                                throwable != null ? throwable : new IOException("HTTP " + statusCode));
                        callback.onHeaders(headers);
                    }
                });
            }
        }, "CacheLoader").start();
    }
}
