// Stand-in for the Tornetra mediation SDK (not served): an ad unit (code seat) that the app loads. No
// ad network is served here, so a load always ends in the listener's onError: AD_UNIT_CONFIG_EMPTY
// when the cloud-control config has no such seat, else AD_FILL_FAILED.
package com.tornetra.mediation.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdRequestBody;
import com.tornetra.common.interfacz.TAdListener;
import com.tornetra.mediation.config.CloudControlConfigStore;

public abstract class TBaseAd {
    public final Context context;
    public final String codeSeatId;
    public TAdRequestBody requestBody;

    public TBaseAd(Context context, String codeSeatId) {
        this.context = context;
        this.codeSeatId = codeSeatId;
    }

    public void setRequestBody(TAdRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void loadAd() {
        final TAdListener listener = requestBody == null ? null : requestBody.getAdListener();
        if (listener == null) {
            return;
        }
        final TAdErrorCode error = CloudControlConfigStore.findCodeSeat(codeSeatId) == null
                ? TAdErrorCode.AD_UNIT_CONFIG_EMPTY : TAdErrorCode.AD_FILL_FAILED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onError(error);
            }
        });
    }

    /** No ad is ever filled, so there is never one to show. */
    public boolean isReady() {
        return false;
    }

    public void destroy() {
        requestBody = null;
    }
}
