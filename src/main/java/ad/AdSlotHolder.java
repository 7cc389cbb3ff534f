/*
 * Holds a PlatformAdLoader created from the given string at construction.
 */
package ad;

import app.ads.ssp.PlatformAdLoader;

public final class AdSlotHolder {
    public PlatformAdLoader adSource = null;

    public AdSlotHolder(String str) {
        this.adSource = new PlatformAdLoader(str);
    }
}
