// Stand-in for the Transsion http SDK (com.transsion.http, not served; named by its minified name):
// where a loader keeps the responses it fetched.
package diskcache;

public abstract class CacheBase {
}
