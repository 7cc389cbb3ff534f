// Stand-in for the Hisavana ad SDK (not served): a request to the ad server for the ads of one
// code seat. No ad server is reached, so every request ends in the listener's failure callback with
// RESPONSE_AD_IS_EMPTY (no fill), or NETWORK_ERROR when the device is offline.
package com.cloud.hisavana.sdk.common.http;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.listener.ResponseBaseListener;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;

public class AdServerRequest extends BaseRequest<ResponseBaseListener> {
    /** Gives the address the request goes to. */
    public interface UrlProvider {
        String getUrl();
    }

    /** Gives the body of the request. */
    public interface a_2 {
        String a();
    }

    public String url;
    public UrlProvider urlProvider;
    public a_2 params;
    public AdxImpBean impBean;
    public boolean debug;
    public boolean cacheEnabled;

    @Override
    public void doRequest() {
        ResponseBaseListener target = listener;
        if (target == null) {
            return;
        }
        String address = urlProvider != null ? urlProvider.getUrl() : url;
        Logger2.getInstance().log(3, "ssp", "*----> ad request for " + (impBean == null ? null : impBean.pmid) + " to " + address + ": no fill");
        target.onServerRequestStart(impBean == null ? 0 : impBean.requestType);
        target.onServerRequestFailure(TaErrorCode.RESPONSE_AD_IS_EMPTY);
    }
}
