/*
 * Mutable record for one native ad slot, shared between the code that registers ad views and
 * AdDestroyTask, which reads controller and slotId when an ad is destroyed. Only slotId is fixed
 * at construction.
 */
package app.ad;

import com.cloud.hisavana.sdk.common.tranmeasure.ImpressionListener;

/**
 * State of one native ad slot: its id, the controller of its loaded ads, and the flags that
 * registering an ad's views checks. Until a controller is set, registering does nothing.
 */
public final class AdEventListener {
    public final String slotId;
    public AdController controller;
    /** Whether ads are loaded and their views may be registered. */
    public boolean registering;
    public boolean showed;
    /** Counts every ad as valid when its views are registered. */
    public boolean forceShow;
    /** Hears the first impression of a registered ad. */
    public ImpressionListener adChoices;

    public AdEventListener(String slotId) {
        this.slotId = slotId;
    }
}
