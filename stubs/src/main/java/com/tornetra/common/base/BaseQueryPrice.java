// Stand-in for the Tornetra mediation SDK (not served): asks a network for a real-time bid price.
package com.tornetra.common.base;

import android.content.Context;
import android.os.Bundle;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.tornetra.common.bean.Network;
import com.tornetra.common.interfacz.QueryPriceListener;

public abstract class BaseQueryPrice {
    public QueryPriceListener mQueryPriceListener;

    public abstract void queryPrice(Context context, Network network);

    public void setQueryPriceListener(QueryPriceListener listener) {
        mQueryPriceListener = listener;
    }

    public void setBannerSize(int bannerSize) {
    }

    public void destroy() {
        mQueryPriceListener = null;
    }

    /** Records that a bid request was sent. */
    public void adBiddingTracking(Bundle bundle) {
        Logger2.getInstance().log(3, "bidding", "bid request " + bundle);
    }

    /** Records the answer to a bid request. */
    public void adBiddingReturnTracking(Bundle bundle) {
        Logger2.getInstance().log(3, "bidding", "bid return " + bundle);
    }
}
