/*
 * Gates each request on network availability: when offline, request() reports a network error to
 * the listener (if any) and stops; otherwise it runs the subclass's doRequest().
 */
package com.cloud.hisavana.sdk.common.http;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.listener.ResponseBaseListener;
import com.transsion.core.utils.NetworkUtils;

public abstract class BaseRequest<T extends ResponseBaseListener> {

    public T listener = null;

    public abstract void doRequest();

    public void request() {
        if (!NetworkUtils.isNetworkAvailable()) {
            if (null != listener) {
                listener.onServerRequestFailure(TaErrorCode.NETWORK_ERROR);
            }
            return;
        }
        doRequest();
    }
}
