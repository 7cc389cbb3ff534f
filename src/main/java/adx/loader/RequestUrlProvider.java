/*
 * Supplies the request URL by calling AppInfo.buildUrl with the cache's impBean, read again on
 * each getUrl call.
 */
package adx.loader;

import app.AppInfo;

import com.cloud.hisavana.sdk.common.http.AdServerRequest;

public final class RequestUrlProvider implements AdServerRequest.UrlProvider {

    public final AdCache loader;

    public RequestUrlProvider(AdCache adCache) {
        this.loader = adCache;
    }

    @Override
    public final String getUrl() {
        return AppInfo.buildUrl(loader.impBean);
    }
}
