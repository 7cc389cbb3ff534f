// Stand-in for the Transsion GSLB SDK (global server load balancing, not served): it maps a
// service URL to the host the balancer picks. With no balancer to ask, the URL stays as given.
package gslb;

public final class GslbResolver {
    private GslbResolver() {
    }

    public static String resolve(String url, boolean refresh) {
        return url;
    }
}
