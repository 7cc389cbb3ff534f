// Stand-in for the Hisavana ad SDK (not served): one ad as the ad server returns it, with what
// the SDK notes about it while it is cached and shown.
package com.cloud.hisavana.sdk.data.bean.response;

import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;

import java.util.List;
import java.util.Map;

public class AdsDTO {
    private String rid;
    private String codeSeatId;
    private Integer codeSeatType;
    private int cacheTime;
    private Integer id;
    private long advertiserId;
    private long planId;
    private long adGroupId;
    private long adCreativeId;
    private String packageName;
    private String clickUrl;
    private String showTrackingSecretKey;
    private String defaultAdExpirationTime;
    private int defaultAdShowCount;
    private int isDefaultAdFirstShow;
    private String adImgUrl;
    private int adImageWidth;
    private int adImageHeight;
    private NativeBean nativeObject;
    private Integer isDefaultAd;
    private int actualShowRate;
    private int isEffectiveShow;
    private List<String> storeDeeplink;
    private Map<String, Object> abTest;
    private String extInfo;
    private AdxImpBean impBeanRequest;
    private Boolean aCReady;
    private String adChoiceClickUrl;
    private String adChoiceImageUrl;
    private List<String> clickTrackingUrls;
    private String deepLinkUrl;
    private String deepLinkUrlFirst;
    public int fill;
    private long fill_ts;
    private long imp_ts;
    private double firstPrice;
    private double secondPrice;
    private boolean imageIsDownload;
    private int installApk;
    private String newPrice_Click;
    private String materialStyle;
    private int splashCountTime;

    public String getRid() {
        return rid;
    }

    public String getCodeSeatId() {
        return codeSeatId;
    }

    public Integer getCodeSeatType() {
        return codeSeatType;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public Integer getId() {
        return id;
    }

    public long getAdvertiserId() {
        return advertiserId;
    }

    public long getPlanId() {
        return planId;
    }

    public long getAdGroupId() {
        return adGroupId;
    }

    public long getAdCreativeId() {
        return adCreativeId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getShowTrackingSecretKey() {
        return showTrackingSecretKey;
    }

    public String getDefaultAdExpirationTime() {
        return defaultAdExpirationTime;
    }

    public int getDefaultAdShowCount() {
        return defaultAdShowCount;
    }

    public int getIsDefaultAdFirstShow() {
        return isDefaultAdFirstShow;
    }

    public void setIsDefaultAdFirstShow(int isDefaultAdFirstShow) {
        this.isDefaultAdFirstShow = isDefaultAdFirstShow;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public int getAdImageWidth() {
        return adImageWidth;
    }

    public int getAdImageHeight() {
        return adImageHeight;
    }

    public NativeBean getNativeObject() {
        return nativeObject;
    }

    public Integer getIsDefaultAd() {
        return isDefaultAd;
    }

    public int getActualShowRate() {
        return actualShowRate;
    }

    public int getIsEffectiveShow() {
        return isEffectiveShow;
    }

    public void setIsEffectiveShow(int isEffectiveShow) {
        this.isEffectiveShow = isEffectiveShow;
    }

    public List<String> getStoreDeeplink() {
        return storeDeeplink;
    }

    public Map<String, Object> getAbTest() {
        return abTest;
    }

    public void setAbTest(Map<String, Object> abTest) {
        this.abTest = abTest;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public AdxImpBean getImpBeanRequest() {
        return impBeanRequest;
    }

    public void setImpBeanRequest(AdxImpBean impBeanRequest) {
        this.impBeanRequest = impBeanRequest;
    }

    public Boolean getACReady() {
        return aCReady;
    }

    public void setACReady(Boolean aCReady) {
        this.aCReady = aCReady;
    }

    public String getAdChoiceClickUrl() {
        return adChoiceClickUrl;
    }

    public String getAdChoiceImageUrl() {
        return adChoiceImageUrl;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrlFirst(String deepLinkUrlFirst) {
        this.deepLinkUrlFirst = deepLinkUrlFirst;
    }

    public long getFill_ts() {
        return fill_ts;
    }

    public void setFill_ts(long fill_ts) {
        this.fill_ts = fill_ts;
    }

    public void setImp_ts(long imp_ts) {
        this.imp_ts = imp_ts;
    }

    public double getFirstPrice() {
        return firstPrice;
    }

    public void setSecondPrice(double secondPrice) {
        this.secondPrice = secondPrice;
    }

    public boolean getImageIsDownload() {
        return imageIsDownload;
    }

    public void setImageIsDownload(boolean imageIsDownload) {
        this.imageIsDownload = imageIsDownload;
    }

    public int getInstallApk() {
        return installApk;
    }

    public String getNewPrice_Click() {
        return newPrice_Click;
    }

    public String getMaterialStyle() {
        return materialStyle;
    }

    public int getSplashCountTime() {
        return splashCountTime;
    }

    @Override
    public String toString() {
        return "AdsDTO{id=" + id + ", codeSeatId='" + codeSeatId + "', codeSeatType=" + codeSeatType
                + ", rid='" + rid + "', isDefaultAd=" + isDefaultAd + ", fill_ts=" + fill_ts + "}";
    }
}
