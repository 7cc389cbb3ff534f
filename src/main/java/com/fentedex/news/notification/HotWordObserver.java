/*
 * Handles the common-config response requested by HotSearchBar.requestHotSearchConfig. For each
 * entry keyed notification_hot_bar with a non-empty value, it updates the hot search bar through
 * CoreReceiver and caches the word and the current time in the given preferences, which the
 * request's freshness check reads later. Errors are ignored, so a failed request leaves the old
 * cache in place.
 */
package com.fentedex.news.notification;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.App;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.receiver.CoreReceiver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class HotWordObserver implements Observer<BaseResponse<List<CommonConfigResponse>>> {
    private final SharedPreferences sharedPreferences;

    public HotWordObserver(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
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
    public void onNext(BaseResponse<List<CommonConfigResponse>> response) {
        final  SharedPreferences preferences = this.sharedPreferences;
        List<CommonConfigResponse> data = response.data;
        // Only bizCode 10000 is accepted; any other code, or null data, leaves the cache
        // unchanged.
        if (response.bizCode != 10000 || data == null) {
            return;
        }
        // Every matching entry is applied in order, so with duplicate keys the last non-empty
        // value is the one cached.
        for (int i = 0; i < data.size(); i++) {
            final CommonConfigResponse config = data.get(i);
            if ("notification_hot_bar".equals(config.getConfigKey())) {
                try {
                    final String hotWord = config.getConfigValue();
                    if (!TextUtils.isEmpty(hotWord)) {
                        int appState = App.state;
                        CoreReceiver.updateHotSearchBar(BaseApp.getAppContext(), hotWord);
                        // Two separate synchronous commits, with the word written before its
                        // timestamp.
                        preferences.edit().putString("hot_word", hotWord).commit();
                        preferences.edit().putLong("last_time", System.currentTimeMillis()).commit();
                    }
                } catch (Exception e) {
                    Log.e("HotSearchBar", Log.getStackTraceString(e));
                }
            }
        }
    }
}
