// Stand-in for the Tornetra mediation SDK (not served): what every network adapter shares. It holds the
// context (weakly) and the network, loads through the subclass, and hands the network's events on
// to the listener of its request body.
package com.tornetra.common.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdRequestBody;
import com.tornetra.common.interfacz.Iad;
import com.tornetra.common.interfacz.TAdListener;

import java.lang.ref.WeakReference;

public abstract class BaseAd implements Iad {
    public WeakReference<Context> mContext;
    public Network mNetwork;
    public Bundle mBundle;
    public TAdRequestBody mRequestBody;
    public int mLoadStatus;
    public int mTtl = 60;
    public int mAdSource;
    public boolean mDefaultAd;
    public String mRequestId;
    public int mRequestType;
    public double mEcpmPrice;
    public double mSecondPrice;
    public boolean mTimeOut;
    /** When the network answered with an ad, or 0 before that. */
    public long mLoadedTime;

    public BaseAd(Context context, Network network) {
        mContext = new WeakReference<>(context);
        mNetwork = network;
    }

    /** Starts the network's own load; its answer comes back through adLoaded or adFailedToLoad. */
    public abstract void startLoad();

    @Override
    public void loadAd() {
        mLoadStatus = 1;
        mLoadedTime = 0;
        startLoad();
    }

    /** Runs the task on the handler's thread, or here when there is no handler. */
    public void post(Handler handler, Runnable task) {
        if (handler != null) {
            handler.post(task);
        } else {
            task.run();
        }
    }

    public boolean supportTimer() {
        return false;
    }

    @Override
    public boolean isSupportRtBidding() {
        return false;
    }

    public int getTtl() {
        return mTtl;
    }

    public void setTtl(int ttl) {
        mTtl = ttl;
    }

    private TAdListener listener() {
        return mRequestBody == null ? null : mRequestBody.getAdListener();
    }

    public void adLoaded() {
        mLoadStatus = 2;
        mLoadedTime = System.currentTimeMillis();
        TAdListener listener = listener();
        if (listener != null) {
            listener.onLoad();
        }
    }

    public void adFailedToLoad(TAdErrorCode error) {
        mLoadStatus = 3;
        TAdListener listener = listener();
        if (listener != null) {
            listener.onError(error);
        }
    }

    public void adClicked() {
        TAdListener listener = listener();
        if (listener != null) {
            listener.onClicked();
        }
    }

    public void adClosed() {
        TAdListener listener = listener();
        if (listener != null) {
            listener.onClosed();
        }
    }

    public void adImpression() {
        TAdListener listener = listener();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public TAdRequestBody getRequestBody() {
        return mRequestBody;
    }

    @Override
    public void setRequestBody(TAdRequestBody requestBody) {
        mRequestBody = requestBody;
    }

    @Override
    public void setLoadStatus(int status) {
        mLoadStatus = status;
    }

    @Override
    public int getLoadStatus() {
        return mLoadStatus;
    }

    @Override
    public Network getNetwork() {
        return mNetwork;
    }

    @Override
    public void stopLoader() {
        mRequestBody = null;
    }

    @Override
    public void setTrackingBundle(Bundle bundle) {
        mBundle = bundle;
    }

    /** An ad is good for its ttl (in minutes) after it loaded. */
    @Override
    public long getValidTimeLimit() {
        return mTtl * 60_000L;
    }

    @Override
    public boolean isExpired() {
        return mLoadedTime > 0 && System.currentTimeMillis() - mLoadedTime > getValidTimeLimit();
    }

    @Override
    public String getPlacementId() {
        return mNetwork == null ? null : mNetwork.codeSeatId;
    }

    @Override
    public boolean isDefaultAd() {
        return mDefaultAd;
    }

    @Override
    public void setDefaultAd(boolean defaultAd) {
        mDefaultAd = defaultAd;
    }

    @Override
    public int getAdSource() {
        return mAdSource;
    }

    @Override
    public void setAdSource(int adSource) {
        mAdSource = adSource;
    }

    @Override
    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    @Override
    public int getAdType() {
        return mNetwork == null ? 0 : mNetwork.getAdt();
    }

    @Override
    public void destroyAd() {
        mLoadStatus = 0;
        mRequestBody = null;
    }

    @Override
    public double getEcpmPrice() {
        return mEcpmPrice;
    }

    @Override
    public void setEcpmPrice(double ecpmPrice) {
        mEcpmPrice = ecpmPrice;
    }

    @Override
    public void setSecondPrice(double secondPrice) {
        mSecondPrice = secondPrice;
    }

    @Override
    public void setRequestType(int type) {
        mRequestType = type;
    }

    @Override
    public void setTimeOut(boolean isTimeOut) {
        mTimeOut = isTimeOut;
    }
}
