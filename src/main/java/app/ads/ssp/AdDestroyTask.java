/*
 * Tears down a PlatformAdLoader when run as a Preconditions callback. It destroys the splash
 * loader, cancels the loader, releases the impression tracker and then logs the teardown.
 */
package app.ads.ssp;

import ad.splash.SplashLoaderTypeThree;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.common.util.Preconditions;

public final class AdDestroyTask implements Preconditions.Callback {
    public final PlatformAdLoader loader;

    public AdDestroyTask(PlatformAdLoader platformAdLoader) {
        this.loader = platformAdLoader;
    }

    @Override
    public final void onRun() {
        final SplashLoaderTypeThree splashLoaderTypeThree = loader.nativeLoader;
        splashLoaderTypeThree.destroy();
        loader.cancel();
        ImpressionTracker impressionTracker = loader.impressionTracker;
        impressionTracker.release();
        // Level 3 with tag "ssp" matches the other log lines in this package.
        Logger2.getInstance().log(3, "ssp", "destroy");
    }
}
