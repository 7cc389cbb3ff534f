/*
 * An RxJava observer for the common-config request that finds the tribe channel list by its key,
 * filters it, caches its raw JSON and, when asked, puts it on screen. The cache and the screen are
 * handled apart: the cache is written whenever a matching entry yields a non-empty filtered list,
 * while the fragment is touched only when needRefresh is set. Errors likewise change the page only
 * when needRefresh is set.
 */
package callbacks;

import android.text.TextUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.ChannelData;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.tribe.ChannelListTypeToken;
import com.fentedex.news.tribe.TribesFragment;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Takes the tribe channels from the config the server gives under the version key: caches them
 * and, when no cached tabs are on screen (needRefresh), shows them, or the empty or error page.
 */
public final class ChannelsConfigCallback implements Observer<BaseResponse<List<CommonConfigResponse>>> {
    public final TribesFragment fragment;
    public final String configKey;
    public final boolean needRefresh;

    public ChannelsConfigCallback(TribesFragment fragment, String configKey, boolean needRefresh) {
        this.fragment = fragment;
        this.configKey = configKey;
        this.needRefresh = needRefresh;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<List<CommonConfigResponse>> response) {
        // Stays null unless a matching entry parses; when several entries match, the last one
        // parsed decides what is shown.
        ArrayList<ChannelData> channels = null;
        if (response != null && response.data != null) {
            for (CommonConfigResponse config : response.data) {
                if (config != null && TextUtils.equals(configKey, config.getConfigKey()) && config.getConfigValue() != null) {
                    // The value is parsed by Gson as a list of ChannelData, using the list type
                    // from ChannelListTypeToken.
                    channels = new Gson().fromJson(config.getConfigValue(), new ChannelListTypeToken().getType());
                    if (channels != null) {
                        // Channels that need a newer app version are left out, as with the cache.
                        for (Iterator<ChannelData> iter = channels.iterator(); iter.hasNext(); ) {
                            // Example: channels with versions 0, 2 and 0 leave the two with
                            // version 0.
                            if (iter.next().version > 0) {
                                iter.remove();
                            }
                        }
                        if (!channels.isEmpty()) {
                            // The raw config JSON is cached, not the filtered list, so readers of
                            // TRIBE_TABS_CACHE must filter it again.
                            PreferenceUtils.getAppPrefs().edit().putString("TRIBE_TABS_CACHE", config.getConfigValue()).apply();
                        }
                    }
                }
            }
        }
        // Without needRefresh the tabs on screen are left alone, and only the cache was updated.
        if (!needRefresh) {
            return;
        }
        if (channels != null && !channels.isEmpty()) {
            fragment.showTabs(channels);
        } else if (fragment.loadService != null) {
            // A missing, unparsable or fully filtered list shows the empty page; a fragment
            // without loadService shows nothing.
            fragment.loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failure keeps whatever is on screen unless needRefresh asks for a page, and the cache
        // is left untouched.
        if (needRefresh && fragment.loadService != null) {
            fragment.loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onComplete() {
    }
}
