/*
 * Turns native ad info into ad assets, starts image loads for single ads, and handles taps on ad
 * views. AdTouchListener writes the down and up coordinates into the controller's fields, and
 * AdClickListener reads them to build the point data it sends to the click handler and to the
 * loader callback. Both listeners must therefore belong to the same controller for a click to
 * carry real positions, and every AdClickListener of one controller shares the same lastClickTime
 * throttle.
 */
package app.ad;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.cloud.hisavana.sdk.common.tracking.DownUpPointBean;
import com.cloud.hisavana.sdk.common.util.b_2;
import com.cloud.hisavana.sdk.common.util.h_2;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import ads.loader.AdLoaderCallback;
import ads.model.AdAsset;
import app.ads3.NativeAdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AdController {
    public final HashMap adStates = new HashMap<>();
    public final NativeAdLoader adConfig;

    public List<AdsDTO> adList;
    public ArrayList pendingAds = null;
    /**
     * Starts at 0, so the first click always passes the 2000 ms check.
     */
    public long lastClickTime;
    /**
     * The touch coordinates stay at -1 until AdTouchListener records a touch.
     */
    public float downX = -1.0f;
    public float downY = -1.0f;
    public float upX = -1.0f;
    public float upY = -1.0f;

    public AdController(NativeAdLoader adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * Sets fields on each asset object itself: the kind (2 for sponsored, 1 for source) and the
     * request id of its ad. Null entries are skipped. For two infos that each have both assets,
     * with both flags true, the list holds four assets in the order sponsored, source, sponsored,
     * source.
     */
    public static ArrayList<AdAsset> collectAds(final List<NativeAdInfo> uniqueAds, boolean shouldCollectSponsored, boolean shouldCollectSource) {
        final ArrayList<AdAsset> ads = new ArrayList<>();
        for (NativeAdInfo adInfo : uniqueAds) {
            if (adInfo == null)
                continue;
            AdAsset sponsoredAd = adInfo.sponsoredAsset;
            if (sponsoredAd != null && shouldCollectSponsored) {
                sponsoredAd.type = 2;
                sponsoredAd.requestId = adInfo.requestId;
                ads.add(sponsoredAd);
            }
            AdAsset sourceAd = adInfo.sourceAsset;
            if (sourceAd != null && shouldCollectSource) {
                sourceAd.type = 1;
                sourceAd.requestId = adInfo.requestId;
                sourceAd.dataSource = 1;
                ads.add(sourceAd);
            }
        }
        return ads;
    }

    public void loadAd(NativeAdInfo adInfo) {
        // Null info or an empty image URL starts no load; otherwise the result comes back to an
        // AdLoadCallback of type 2, which only sets or clears imageLoaded.
        int size = adInfo != null && !TextUtils.isEmpty(adInfo.imageUrl) ? 1 : 0;
        if (size == 0) {
            return;
        }
        // 下载广告素材，结果交给 AdLoadCallback 处理
        h_2.a(adInfo.imageUrl, adInfo.requestId, 3, new AdLoadCallback(this, 2, adInfo, null));
    }

    /**
     * 广告点击事件处理
     */
    public class AdClickListener implements View.OnClickListener {
        public final AdsDTO ad;

        public AdClickListener(AdsDTO adsDTO) {
            this.ad = adsDTO;
        }

        @Override
        public void onClick(View v) {
            if (v == null || ad == null) {
                return;
            }
            long millis = System.currentTimeMillis();
            if (millis - lastClickTime > 2000) { // 忽略2秒内的重复点击
                try {
                    // Height is passed before width in both point beans.
                    adConfig.clickHandler.handleClick(v.getContext(), ad, new DownUpPointBean(downX, downY, upX, upY, v.getMeasuredHeight(), v.getMeasuredWidth()));
                    final AdLoaderCallback adLoaderCallback = adConfig.callback;
                    if (adLoaderCallback != null) {
                        adLoaderCallback.onAdClicked(new DownUpPointBean(downX, downY, upX, upY, v.getMeasuredHeight(), v.getMeasuredWidth()));
                    }
                    // This is set only after the handler and the callback both return, so a click
                    // that throws leaves the throttle open and the next tap is tried at once.
                    lastClickTime = millis;
                } catch (Throwable e) {
                    b_2.a().b(Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * 记录按下与抬起时的坐标
     */
    public class AdTouchListener implements View.OnTouchListener {
        public AdTouchListener() { }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // ACTION_DOWN also goes on to the code after the switch, so a press sets the
                    // up point to the press position until the finger lifts.
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                // Moves and all other actions return here and leave the stored points unchanged.
                default:
                    return false;
            }
            upX = event.getX();
            upY = event.getY();
            // Returning false leaves the event unconsumed, so the view's click listener still
            // fires.
            return false;
        }
    }
}
