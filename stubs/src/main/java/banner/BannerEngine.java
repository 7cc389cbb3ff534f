// Stand-in for the Hisavana ad SDK (not served): the state of one banner placement. It loads no
// ad (no fill), so the banner it serves stays hidden.
package banner;

import android.content.Context;
import android.view.ViewGroup;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import config.AdListenerHolder;

public final class BannerEngine {
    public final Context context;
    public final ViewGroup viewGroup;
    public String placementId;
    public final RequestInfo requestInfo = new RequestInfo();
    public final BannerRenderer renderer = new BannerRenderer();
    public AdsDTO adBean;
    public AdListenerHolder adListener;
    public String sourceTag;
    public boolean useDefault;
    public boolean pendingMeasure;
    public boolean canShow;
    public int count;

    public BannerEngine(Context context, ViewGroup viewGroup, String placementId) {
        this.context = context;
        this.viewGroup = viewGroup;
        this.placementId = placementId;
        requestInfo.placementId = placementId;
    }

    /** What a request asks for. */
    public static final class RequestInfo {
        public String placementId;
    }
}
