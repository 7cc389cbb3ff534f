package com.tornetra.common.interfacz;

/**
 * A loaded ad kept in a cache, carrying its placement, source, type, price and expiry, so it can
 * be served later or destroyed.
 */
public interface ICacheAd {


    /**
     * 广告是否过期
     *
     * @return true 已过期，否则未过期
     */
    boolean isExpired();


    /**
     * 获取代码位ID
     *
     * @return 代码位ID
     */
    String getPlacementId();

    /**
     * 是否是默认代码位广告
     *
     * @return true 是默认代码位广告，否则不是
     */
    boolean isDefaultAd();

    /**
     * 是否是默认代码位广告
     *
     * @param defaultAd true 是默认代码位广告，否则不是
     */
    void setDefaultAd(boolean defaultAd);

    /**
     * 获取广告源
     *
     * @return 广告源
     */
    int getAdSource();

    /**
     * 设置广告源
     *
     * @param adSource 广告源
     */
    void setAdSource(int adSource);

    /**
     * 设置请求广告的ID
     *
     * @param requestId 请求广告的ID
     */
    void setRequestId(String requestId);

    /**
     * 广告类型
     *
     * @return 广告类型
     */
    int getAdType();

    /**
     * 销毁广告对象，释放缓存广告资源
     */
    void destroyAd();

    /**
     * The eCPM is read and written here, while the second price is write-only through this
     * interface.
     */
    double getEcpmPrice();

    void setEcpmPrice(double ecpmPrice);

    void setSecondPrice(double secondPrice);

    void setRequestType(int type);

    /**
     * The unit of this limit is not fixed by this interface.
     */
    long getValidTimeLimit();

    void setTimeOut(boolean isTimeOut);
}
