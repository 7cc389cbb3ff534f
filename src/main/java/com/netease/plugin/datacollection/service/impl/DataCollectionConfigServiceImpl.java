/*
 * Applies configuration to the Sprite data-collection singleton. Each method fetches
 * Sprite.getInstance() and forwards to it, most of them only after dropping calls whose string
 * arguments are empty. The app key is instead written into the SDK's appKey field.
 */
package com.netease.plugin.datacollection.service.impl;

import android.text.TextUtils;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.plugin.datacollection.service.DataCollectionCustomService;

import java.lang.reflect.Field;

public class DataCollectionConfigServiceImpl implements DataCollectionCustomService {

    /**
     * TextUtils.isEmpty treats null and zero length alike, so a missing URL or title drops the
     * call; msg is forwarded even when it is empty.
     */
    @Override
    public void addWebViewMsg(String url, String title, String msg) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
            return;
        }
        Sprite.getInstance().addWebViewMsg(url, title, msg);
    }

    /**
     * getDeclaredField searches only the runtime class itself, not its superclasses; if the field
     * is absent or cannot be set, the trace is printed and the key is left as it was.
     */
    @Override
    public void resetAppkey(String appkey) {
        try {
            // The SDK exposes no setter for its app key, so it is overwritten via reflection
            Field field = Sprite.getInstance().getClass().getDeclaredField("appKey");
            field.setAccessible(true);
            field.set(Sprite.getInstance(), appkey);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPageAlias(Object object, String alias, boolean addToSdk) {
        if (object == null || TextUtils.isEmpty(alias)) {
            return;
        }
        Sprite.getInstance().setPageAlias(object, alias);
    }

    @Override
    public void uploadABTestList(String abTestList) {
        if (TextUtils.isEmpty(abTestList)) {
            return;
        }
        Sprite.getInstance().forwardABTestContent(abTestList);
    }

    /**
     * This method has no guard, so the activity string reaches the SDK exactly as given.
     */
    @Override
    public void addBlockedActivity(String activity) {
        Sprite.getInstance().addBlockedActivity(activity);
    }

}
