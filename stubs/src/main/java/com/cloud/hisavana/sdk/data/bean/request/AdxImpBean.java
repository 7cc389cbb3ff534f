// Stand-in for the Hisavana ad SDK (not served): one ad request (an impression request) to the ad
// server.
package com.cloud.hisavana.sdk.data.bean.request;

public class AdxImpBean {
    /** The code seat (placement) id. */
    public String pmid;
    /** The ad type: 1 native, 4 splash. */
    public int adt;
    public String requestId;
    public int requestType;
    public long requestTs;
    public boolean defaultAd;
    /** 1 when the request timed out. */
    public int isTimeOut;
    public int mAdCount = 1;
}
