/*
 * Carries one native ad as public mutable fields with no logic: text, image and icon urls, the two
 * aspect ratio parts, ids, primary and backup images, asset records and an event listener.
 */
package app.ads3;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import ads.model.AdAsset;
import app.ad.AdEventListener;

public final class NativeAdInfo {
    public String packageName;
    public String imageUrl;
    public String iconUrl;
    public String description;
    public double ratioX;
    public double ratioY;
    public String title;
    public boolean clickable;
    public String slotId;
    public AdsDTO adsDto;
    public String adId;
    public AdImageHolder image;
    public AdImageHolder backupImage;
    public AdEventListener adListener;
    public String trackingId;
    public String requestId;
    public AdAsset sponsoredAsset;
    public AdAsset sourceAsset;
    public boolean imageLoaded;
}
