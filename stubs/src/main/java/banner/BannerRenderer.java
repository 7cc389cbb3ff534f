// Stand-in for the Hisavana ad SDK (not served): shows a banner's ad; it holds the ad it shows.
package banner;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

public final class BannerRenderer {
    public AdsDTO adBean;
}
