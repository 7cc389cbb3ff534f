// Stand-in for the Transsion http SDK (com.transsion.http, not served; named by its minified name):
// the request whose response a disk cache keeps, keyed by its URL.
package loader;

public final class CacheRequest {
    public final String url;

    public CacheRequest(String url) {
        this.url = url;
    }
}
