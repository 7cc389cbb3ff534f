/*
 * A static helper that starts a VIEW intent for a deep link's URL and reports the click only after
 * the activity has started.
 */
package adx.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cloud.hisavana.sdk.common.tracking.DeepLink;
import com.cloud.hisavana.sdk.common.tracking.DownUpPointBean;
import com.cloud.hisavana.sdk.common.tracking.TrackingManager;
import com.cloud.hisavana.sdk.common.util.Logger2;

/** Opens an ad's landing page in the browser. */
public final class Synthesis {
    private Synthesis() {
    }

    /**
     * Opens the link's page; an application context needs a new task. With reportClick and the
     * touch points, the click is reported to the link's tracking address too.
     */
    public static void openLandingPage(Context context, boolean isAppContext, boolean reportClick,
                                       DownUpPointBean pointBean, DeepLink link) {
        // Nothing opens and no click is reported for a missing context or link, or for an empty
        // URL.
        if (context == null || link == null || TextUtils.isEmpty(link.getUrl())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getUrl()));
        if (isAppContext) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Any failure to start, such as no app handling the URL, is logged and ends the call
            // before any reporting.
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.getInstance().log(3, "ssp", "no browser for the landing page " + link.getUrl());
            return;
        }
        // TrackingManager.needsProcess must also accept the URL; what gets reported is the URL
        // processed with the touch points and the link.
        if (reportClick && pointBean != null && TrackingManager.needsProcess(link.getUrl())) {
            TrackingManager.reportUrl(TrackingManager.processUrl(pointBean, link, false));
        }
    }
}
