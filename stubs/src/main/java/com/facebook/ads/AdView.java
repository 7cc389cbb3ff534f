// Stand-in for the Facebook Audience Network SDK (audience-network-sdk, not served): no ad is ever
// served here, so every load ends in the listener's onError with AdError.NO_FILL.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    /**
     * Requests nothing, unlike the real SDK; the listener only ever gets NO_FILL.
     */
    public void loadAd(LoadAdConfig config) {
        LoadAdConfig.answerNoFill(this, config);
    }

    /** Nothing was loaded, so there is never a live ad to show. */
    public boolean isAdInvalidated() {
        return true;
    }

    public void destroy() {
        removeAllViews();
    }
}
