// Stand-in for the Tornetra mediation SDK (not served): the adapter of its own ad server (the
// Hisavana SSP). The server is not reached, so a load answers no fill on the main thread.
package com.tornetra.adxlibrary.excuter;

import android.os.Handler;
import android.os.Looper;

import com.tornetra.common.base.BaseAd;
import com.tornetra.common.bean.TAdErrorCode;

final class AdxNoFill {
    static void answer(final BaseAd ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ad.adFailedToLoad(TAdErrorCode.AD_FILL_FAILED);
            }
        });
    }
}
