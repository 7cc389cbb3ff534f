/*
 * Bundles several unrelated callbacks in one class, so one instance can act as a JSON mapper, a
 * statement function, an article filter, an Rx consumer, an extractor factory or a context value
 * source. The type chosen at construction selects the branch only in accept and apply; extract,
 * createExtractors, test and parse behave the same for every type.
 */
package androidx.room;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.adapter.LocalNewsModel;
import com.fentedex.news.data.AuthorAudio;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.offline.OfflineSubFragment;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.f_2;

import eventstore.EventStore;

import java.io.IOException;
import java.util.Map;

import io.reactivex.functions.Consumer;

import io.reactivex.functions.Predicate;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import bus.EventBus;

import com.google.android.datatransport.Encoding;

import analytics.AnalyticsHub;

import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;

public final class MixedCallbacks implements Function, Predicate, EventStore.Mapper, f_2, ExtractorsFactory, EventBus.EventConsumer, AnalyticsHub.UriArrayProvider, Consumer {

    /**
     * Selects the branch in accept and apply: 0 takes the first case, and any other value takes
     * the default.
     */
    public final int type;

    public MixedCallbacks(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 validates an author-audio response by throwing. A bizCode other than
                // 10000, a null data, or data whose audios are null each raise RuntimeException,
                // and a valid response returns silently.
                BaseResponse baseResponse = (BaseResponse) obj;
                if (baseResponse.bizCode != 10000) {
                    throw new RuntimeException("err");
                }
                if (baseResponse.data == null || ((AuthorAudio) baseResponse.data).getAudios() == null) {
                    throw new RuntimeException("err");
                }
                return;
            default:
                // Other types only cast the value to Throwable and return; a non-Throwable input
                // raises ClassCastException.
                Throwable throwable = (Throwable) obj;
                int defaultCode = OfflineSubFragment.DEFAULT_CODE;
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 returns the statement's single string result.
                return ((SupportSQLiteStatement) obj).simpleQueryForString();
            default:
                Throwable throwable = (Throwable) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Other types never return: the given Throwable becomes the cause of a
                // SynchronizationException.
                throw new SynchronizationException("Timed out while trying to open db.", throwable);
        }
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Yields the target SDK level as text, for example "30", or an empty string when no
        // ApplicationInfo is available.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new Mp4Extractor()};
    }

    @Override
    public final boolean test(Object obj) {
        ListArticle listArticle = (ListArticle) obj;
        int typeDefault = LocalNewsModel.TYPE_DEFAULT;
        // Articles of type -9 pass regardless of content; any other article passes only when both
        // title and id are non-empty.
        return listArticle.getType() == -9 || (!TextUtils.isEmpty(listArticle.title) && !TextUtils.isEmpty(listArticle.id));
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Ignores the uri and map, so every source gets the same single MP4 extractor.
        return createExtractors();
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        return AnalyticsHub.parseRecord(jsonReader);
    }
}
