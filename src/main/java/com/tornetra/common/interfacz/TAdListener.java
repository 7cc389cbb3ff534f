/*
 * Base for ad event callbacks: subclasses must handle click, show, close and error, while both
 * load variants, start and reward have empty bodies, so overriding them is optional.
 */
package com.tornetra.common.interfacz;

import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;

import java.util.List;

/**
 * 广告事件监听接口
 */
public abstract class TAdListener {



    public  void onLoad(List<TAdNativeInfo> list){

    }
    public  void onLoad(){

    }


    /**
     * 广告开始请求
     */
    public void onStart() {
    }

    public abstract void onClicked();

    public abstract void onShow();

    public abstract void onClosed();

    public abstract void onError(TAdErrorCode error);

    public void onRewarded() {
    }
}
