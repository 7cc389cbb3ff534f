// Stand-in for the Tornetra mediation SDK (not served): a banner adapter.
package com.tornetra.common.base;

import android.content.Context;
import android.view.View;

import com.tornetra.common.bean.Network;

public abstract class BaseBanner extends BaseAd {
    public BaseBanner(Context context, Network network) {
        super(context, network);
    }

    public abstract View getBanner();

    public abstract void onBannerLoad();

    public abstract void showBanner();

    public abstract void onBannerDestroy();

    @Override
    public void startLoad() {
        getBanner();
        onBannerLoad();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        onBannerDestroy();
    }
}
