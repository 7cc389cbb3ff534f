package com.tornetra.common.toolbox.interfacez;

import image.AdImage;

/**
 * 功能描述:下载监听
 */

public interface ResponseListener {

    /**
     * 成功
     *
     * @param image 下载的图片
     */
    void onSuccess(AdImage image);

    /**
     * 失败
     */
    void onFail();




}
