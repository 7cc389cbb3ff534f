// Stand-in for the Transsion http SDK (com.transsion.http, not served; the push SDK names this part by
// its minified name): what one request asks for. http.RequestTask carries it out.
package request;

import android.content.Context;

import com.transsion.http.request.HttpMethod;

import java.util.Map;

public final class Cache2 {
    public final Context context;
    public final String url;
    public final boolean useCaches;
    public final HttpMethod method;
    public final Map<String, String> headers;
    public final boolean debug;
    public final int connectTimeout;
    public final int readTimeout;
    public final String body;
    public final boolean followRedirects;

    public Cache2(Context context, String url, boolean useCaches, HttpMethod method, Map<String, String> headers,
                  boolean debug, int connectTimeout, int readTimeout, String body, boolean followRedirects) {
        this.context = context;
        this.url = url;
        this.useCaches = useCaches;
        this.method = method;
        this.headers = headers;
        this.debug = debug;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.body = body;
        this.followRedirects = followRedirects;
    }
}
