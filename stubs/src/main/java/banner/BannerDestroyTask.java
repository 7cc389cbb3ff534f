// Stand-in for the Hisavana ad SDK (not served): tears a banner down, dropping its ad and views.
package banner;

import com.cloud.hisavana.sdk.common.util.Preconditions;

public final class BannerDestroyTask implements Preconditions.Task {
    public final BannerEngine engine;

    public BannerDestroyTask(BannerEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onRun() {
        engine.adBean = null;
        engine.renderer.adBean = null;
        engine.canShow = false;
        engine.viewGroup.removeAllViews();
    }
}
