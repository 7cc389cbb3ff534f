/*
 * Parses a JSON response into the type argument that a subclass gives in its extends clause and
 * passes the result to onDataParsed. When the listener has a handler, that call is posted to the
 * handler's looper; otherwise it runs on the caller's thread. The target type is read by
 * reflection, so a subclass must give a concrete type argument directly, as in extends
 * CommonResponseListener<AdBean>.
 */
package com.cloud.hisavana.sdk.common.http.listener;

import android.os.Handler;
import android.util.Log;

import com.fentedex.news.JsonUtil;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.Logger2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CommonResponseListener<E> extends ResponseBaseListener {

    public abstract void onDataParsed(Object response);

    public final void parseResponse(final int rc, String json) {
        try {
            Logger2.getInstance().log(Log.DEBUG, "ssp", "*----> post responseString :" + json);
            // getClass() is the runtime subclass, so only its immediate generic superclass is
            // inspected; a superclass that is not parameterized leads to the Missing type
            // parameter error.
            Type superClass = getClass().getGenericSuperclass();
            if (superClass instanceof ParameterizedType) {
                Type type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
                Object object = null;
                try {
                    // A Gson failure is swallowed here, so onDataParsed receives null instead of
                    // an error.
                    object = JsonUtil.getGson().fromJson(json, type);
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
                final Object finalObject = object;
                if (null != handler) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onDataParsed(finalObject);
                        }
                    });
                } else {
                    onDataParsed(object);
                }
            } else {
                throw new RuntimeException("Missing type parameter.");
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            Logger2.logError(Log.getStackTraceString(ex));
            Logger2.logError("\u89e3\u6790\u7f51\u7edc\u8bf7\u6c42\u6570\u636e\u5f02\u5e38 --> CommonResponseListener --> parseResponse --> catch");
            // Other failures, including a missing type parameter, reach onRequestError directly on
            // the calling thread, not through the handler.
            onRequestError(TaErrorCode.AD_DATA_PARSE_RESPONSE_ERROR);
        }
    }

}
