// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served:
// the registry's versions hold no classes): how native ad videos play.
package com.google.android.gms.ads;

/**
 * The SDK's VideoOptions gives these values through getters such as getStartMuted and
 * getClickToExpandRequested, not through public fields.
 */
public final class VideoOptions {
    public final boolean startMuted;
    public final boolean clickToExpandRequested;

    VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
        clickToExpandRequested = builder.clickToExpandRequested;
    }

    public static final class Builder {
        boolean startMuted = true;
        boolean clickToExpandRequested;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public Builder setClickToExpandRequested(boolean requested) {
            this.clickToExpandRequested = requested;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
