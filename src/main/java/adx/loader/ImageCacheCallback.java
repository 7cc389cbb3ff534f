/*
 * Callback for one ad's main-image download that feeds the shared AdCache counters. On success it
 * marks the ad's image as downloaded and increments downloadedCount; on failure it only logs.
 * Either way it then calls AdCache.checkCacheFinished with the same ad list, so a failed download
 * still counts toward completion.
 */
package adx.loader;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.ImageDownloadHelper;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.List;

/**
 * 图片缓存事件
 */
public final class ImageCacheCallback implements ImageDownloadHelper.DownloadCallback {

    public final AdCache loader;
    public final AdsDTO ad;
    public final List adBeans;

    public ImageCacheCallback(AdCache adCache, AdsDTO adsDTO, List adList) {
        loader = adCache;
        ad = adsDTO;
        adBeans = adList;
    }

    @Override
    public final void onFailure(TaErrorCode throwable) {
        Logger2.getInstance()
                .log(3, "ssp_default",
                        "dealAdResponse() - Default Ad cache failed");
        //图片下载失败
        AdCache.checkCacheFinished(loader, adBeans);
    }

    @Override
    public final void onSuccess(byte[] bytes) {
        ad.setImageIsDownload(true);
        loader.downloadedCount.incrementAndGet();
        AdCache.checkCacheFinished(loader, adBeans);
    }
}
