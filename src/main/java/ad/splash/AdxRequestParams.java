/*
 * Keeps the impression bean given at construction and, from a(), returns the string
 * AppInfo.toRequestBody builds from it for AdServerRequest.
 */
package ad.splash;

import com.cloud.hisavana.sdk.common.http.AdServerRequest;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;

import request.AppInfo;

public final class AdxRequestParams implements AdServerRequest.a_2 {

    public final AdxImpBean impBean;

    public AdxRequestParams(AdxImpBean adxImpBean) {
        impBean = adxImpBean;
    }

    @Override
    public final String a() {
        return AppInfo.toRequestBody(impBean);
    }
}
