/*
 * Gives the ad server request its URL by passing the owning loader's requestBean to
 * AppInfo.buildUrl.
 */
package adx.loader;

import app.AppInfo;

import com.cloud.hisavana.sdk.common.http.AdServerRequest;

public final class AdxRequestUrlProvider implements AdServerRequest.UrlProvider {

    /**
     * The loader whose bean is read; the provider keeps no other state.
     */
    public final AdxAdLoader adRequest;

    public AdxRequestUrlProvider(AdxAdLoader adxAdLoader) {
        adRequest = adxAdLoader;
    }

    @Override
    public final String getUrl() {
        // requestBean is read at each call, so the URL reflects the loader's current bean.
        return AppInfo.buildUrl(adRequest.requestBean);
    }
}
