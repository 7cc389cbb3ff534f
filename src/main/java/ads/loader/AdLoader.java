/*
 * Base class for one placement's ad load; it holds the request state that AdDefaultLoadTask and
 * AdLoaderCallback read and write. Subclasses supply the seat type, the request itself and the
 * handling of received ads. The constructor wires an AdLoaderCallback and a timer callback, so a
 * timer expiry goes through callback.onTimeOut into onTimeOut here. Both cancel and onTimeOut move
 * the state to 3.
 */
package ads.loader;

import com.cloud.hisavana.sdk.common.util.RunTimer;
import com.cloud.hisavana.sdk.common.util.b_2;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import config.AdListenerHolder;

import app.ads3.NativeAdInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AdLoader {
    public String placementId;
    public String sourceTag;
    public int count;
    // serve a cached default ad instead of sending a request
    public boolean useDefault = false;
    public AdListenerHolder adListener;
    public final RunTimer timer = new RunTimer();
    public final AdLoaderCallback callback;
    public final RunTimer.TimeoutCallback timeoutCallback;
    public boolean timedOut = false;
    // 1 = request sent, 2 = ads received, 3 = done
    public int state = 1;
    public boolean loaded = false;
    public boolean shown = false;

    /**
     * The holder is built from a default Builder, so its listener may be null until it is set;
     * every notify site checks for that.
     */
    public AdLoader(String placementId) {
        adListener = new AdListenerHolder(new AdListenerHolder.Builder());
        this.callback = new AdLoaderCallback(this);
        this.timeoutCallback = new RunTimer.TimeoutCallback() {
            @Override
            public void isTimeOut() {
                if (callback != null) {
                    callback.onTimeOut();
                }
            }
        };
        this.placementId = placementId;
    }

    public abstract int getSeatType();

    public abstract void load();

    public abstract void onAdsLoaded(List<AdsDTO> adsDTOList);

    public void onNativeLoaded(ArrayList<NativeAdInfo> adsDTOList) {

    }

    /**
     * The log and the move to state 3 happen only for states 1 or 2. Clearing adListener makes
     * every later AdLoaderCallback event find a null holder and notify nobody.
     */
    public void cancel() {
        if (state == 1 || state == 2) {
            b_2.a().d(3, "ssp", "request is being cancel,current step is:" + state);
            this.state = 3;
        }
        if (timer != null) {
            timer.release();
        }
        timedOut = false;
        loaded = false;
        shown = false;
        adListener = null;
    }

    public void onTimeOut() {
        // timedOut is set first so that late onAdLoaded, onAdError and list results in
        // AdLoaderCallback are dropped.
        this.timedOut = true;
        this.state = 3;
        if (adListener != null && adListener.listener != null) {
            b_2.a().d(3, "ssp", "onTimeOut");
            adListener.listener.onTimeOut();
        }
    }
}
