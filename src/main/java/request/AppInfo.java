/*
 * Serializes the bean with a new default Gson on each call, so null fields are left out of the
 * JSON.
 */
package request;

import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.google.gson.Gson;

/** Builds the body of an ad request. */
public final class AppInfo {
    private AppInfo() {
    }

    /** The impression bean as JSON. */
    public static String toRequestBody(AdxImpBean impBean) {
        return new Gson().toJson(impBean);
    }
}
