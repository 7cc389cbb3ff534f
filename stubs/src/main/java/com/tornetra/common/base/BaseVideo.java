// Stand-in for the Tornetra mediation SDK (not served): a rewarded video adapter.
package com.tornetra.common.base;

import android.content.Context;

import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.interfacz.IadVideo;
import com.tornetra.common.interfacz.TAdListener;

public abstract class BaseVideo extends BaseAd implements IadVideo {
    public BaseVideo(Context context, Network network) {
        super(context, network);
    }

    public abstract void initVideo();

    public abstract void onVideoStartLoad();

    public abstract void onVideoShow();

    @Override
    public void startLoad() {
        initVideo();
        onVideoStartLoad();
    }

    @Override
    public void show() {
        onVideoShow();
    }

    public void onReward() {
        TAdListener listener = mRequestBody == null ? null : mRequestBody.getAdListener();
        if (listener != null) {
            listener.onRewarded();
        }
    }

    /** A failed show reaches the listener as an error. */
    public void onAdShowError(TAdErrorCode error) {
        TAdListener listener = mRequestBody == null ? null : mRequestBody.getAdListener();
        if (listener != null) {
            listener.onError(error);
        }
    }
}
