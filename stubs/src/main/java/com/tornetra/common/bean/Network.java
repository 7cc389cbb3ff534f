// Stand-in for the Tornetra mediation SDK (not served): one ad network configured for a code seat, with
// the price and bid it got in an auction.
package com.tornetra.common.bean;

import com.tornetra.common.interfacz.IBidWithNotify;

public class Network {
    public String codeSeatId;
    public String applicationId;
    /** The ad source: 0 is the SDK's own ad server, others are mediated networks. */
    public int source;
    public int adt;
    public double price;
    public transient IBidWithNotify bidInfo;

    public String getCodeSeatId() {
        return codeSeatId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public int getSource() {
        return source;
    }

    public int getAdt() {
        return adt;
    }

    public void setAdt(int adt) {
        this.adt = adt;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public IBidWithNotify getBidInfo() {
        return bidInfo;
    }

    public void setBidInfo(IBidWithNotify bidInfo) {
        this.bidInfo = bidInfo;
    }
}
