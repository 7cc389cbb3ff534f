/*
 * Groups several callbacks behind one type value. accept, apply and test branch on it, while
 * onEvent, extract and parse ignore it. One instance can stand in for an Rx consumer or predicate,
 * a statement function, a JSON mapper or an event listener, and each role uses only its own
 * method.
 */
package androidx.room;

import android.content.Context;
import android.text.TextUtils;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.event.ListItemBase;

import callbacks.EventSource;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.KeepAliveNotification;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.football.fragment.H2HFragment;
import com.fentedex.news.notification.NotificationHelper;
import com.fentedex.news.offline.OfflineSubFragment;
import com.fentedex.news.video.model.FullScreenVideoModel;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import eventstore.EventStore;

import java.io.IOException;

import io.reactivex.functions.Consumer;

import io.reactivex.functions.Predicate;

import bus.EventBus;

import com.google.android.datatransport.Encoding;

import analytics.AnalyticsHub;

public final class SwitchCallbacks implements Function, Predicate, EventStore.Mapper, EventSource.Listener, EventBus.EventConsumer, AnalyticsHub.UriArrayProvider, Consumer {

    public final int type;

    public SwitchCallbacks(int type) {
        this.type = type;
    }

    /**
     * Does nothing when notified.
     */
    @Override
    public final void onEvent() {
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 only casts the value to ListItemBase; a value of another class raises
                // ClassCastException.
                ListItemBase listItemBase = (ListItemBase) obj;
                return;
            case 1:
                BaseResponse baseResponse = (BaseResponse) obj;
                int defaultValue = H2HFragment.DEFAULT_VALUE;
                // Type 1 accepts only a bizCode of 10000 and throws otherwise; the response data
                // is not checked.
                if (baseResponse.bizCode != 10000) {
                    throw new RuntimeException("code err");
                }
                return;
            default:
                int defaultCode = OfflineSubFragment.DEFAULT_CODE;
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 returns the statement's single long result, boxed as Long.
                return ((SupportSQLiteStatement) obj).simpleQueryForLong();
            default:
                Throwable throwable = (Throwable) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Other types always throw, keeping the given Throwable as the cause.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", throwable);
        }
    }

    @Override
    public final String extract(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // Spaces and slashes become underscores, so "a b/c" becomes "a_b_c"; when there is no
        // installer, the result is an empty string.
        return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
    }

    @Override
    public final boolean test(Object obj) {
        // test ties type 1 to notifications, while apply ties type 0 to statements, so a type-0
        // instance tests related-video articles here.
        switch (this.type) {
            case 1:
                KeepAliveNotification keepAliveNotification = (KeepAliveNotification) obj;
                int zero = NotificationHelper.ZERO;
                // Keeps a notification only when both title and picUrl are non-empty.
                return (TextUtils.isEmpty(keepAliveNotification.title) || TextUtils.isEmpty(keepAliveNotification.picUrl)) ? false : true;
            default:
                return FullScreenVideoModel.isRelatedVideoArticle((ListArticle) obj);
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        return AnalyticsHub.parseEntry(jsonReader);
    }
}
