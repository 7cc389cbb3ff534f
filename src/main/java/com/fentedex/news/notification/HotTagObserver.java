/*
 * Receives hot-tag responses and, when they contain hashtags, starts HotTagService with the data
 * and two flags read from remote config. Errors, subscription and completion are ignored.
 */
package com.fentedex.news.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.ManufacturerUtil;
import com.fentedex.news.data.HotTag;
import com.fentedex.news.data.HotTagData;

import config.ConfigManager;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public final class HotTagObserver implements Observer<BaseResponse<HotTagData>> {
    /**
     * May be null; onNext then falls back to the application context.
     */
    private final Context sourceContext;

    public HotTagObserver(Context context) {
        this.sourceContext = context;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(BaseResponse<HotTagData> baseResponse) {
        HotTagData hotTagData = baseResponse.data;
        // Null data or an empty hashtag list drops the response without starting the service.
        if (hotTagData == null || hotTagData.hashTags == null || hotTagData.hashTags.isEmpty())
            return;
        int defaultTag = HotTagService.defaultTag;
        ArrayList<HotTag> hashTags = hotTagData.hashTags;
        if (hashTags == null || hashTags.isEmpty())
            return;
        Context sourceContext;
        if (this.sourceContext != null)
            sourceContext = this.sourceContext;
        else
            sourceContext = BaseApp.getAppContext();
        Intent intent = new Intent(sourceContext, HotTagService.class);
        // The whole HotTagData object travels as an Intent extra, so it has to be a type that
        // putExtra accepts.
        intent.putExtra("hot_tag_data", hotTagData);
        intent.putExtra("ab_test", ConfigManager.getInstance().getBoolean("notification_hot_tag"));
        int hotTag = KeepAliveConfig.ZERO;
        // show_close is true only when a positive close interval is configured, the device passes
        // the manufacturer check, and the OS is Android 9 (P) or newer.
        intent.putExtra("show_close", ConfigManager.getInstance().getLong("ongoing_tag_close_interval") > 0L && ManufacturerUtil.isSupportedDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
        sourceContext.startService(intent);
    }
}
