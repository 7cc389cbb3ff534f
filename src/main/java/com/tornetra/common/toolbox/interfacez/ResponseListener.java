package com.tornetra.common.toolbox.interfacez;

import app.ads3.AdImageHolder;

/**
 * 功能描述:下载监听
 */

public interface ResponseListener {

    /**
     * 成功
     *
     * @param image 下载的图片
     */
    void onSuccess(AdImageHolder image);

    /**
     * 失败
     */
    void onFail();




}
