// Stand-in for the Tornetra mediation SDK (not served): the adapter of its own ad server (the
// Hisavana SSP), banners.
package com.tornetra.adxlibrary.excuter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.bean.Network;

public class AdxBanner extends BaseBanner {
    private FrameLayout bannerView;

    public AdxBanner(Context context, Network network, int bannerSize) {
        super(context, network);
    }

    @Override
    public View getBanner() {
        if (bannerView == null && mContext.get() != null) {
            bannerView = new FrameLayout(mContext.get().getApplicationContext());
        }
        return bannerView;
    }

    @Override
    public void onBannerLoad() {
        AdxNoFill.answer(this);
    }

    @Override
    public void showBanner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBannerDestroy() {
        bannerView = null;
    }
}
