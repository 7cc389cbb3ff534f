/*
 * Derives cache keys for media data specs, reports in mode 0 whether the current thread holds the
 * database lock, and in any other mode serializes a Crashlytics report to JSON bytes.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import fd.JsonDataEncoder;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;

import com.google.android.datatransport.Transformer;

import wc.CrashlyticsReportJsonTransform;

public final class ReportSerializerFunction implements Function, CacheKeyFactory, Transformer {

    public final int mode;

    @Override
    public final String buildCacheKey(DataSpec dataSpec) {
        String str = dataSpec.key;
        // An explicit key wins; without one the URI string is the key, so two specs for the same
        // URI share a cache entry.
        return str != null ? str : dataSpec.uri.toString();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((SupportSQLiteDatabase)obj).isDbLockedByCurrentThread();
            default:
                {
                    CrashlyticsReport report = (CrashlyticsReport) obj;
                    // The shared JSON encoder writes into a StringWriter, so the whole report is
                    // built in memory first.
                    JsonDataEncoder encoder = CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER;
                    StringWriter writer = new StringWriter();
                    try {
                        encoder.encode(writer, report);
                    } catch (IOException e) {}
                    // The JSON text is encoded as UTF-8 before it is returned.
                    return writer.toString().getBytes(Charset.forName("UTF-8"));
                }
        }
    }


    public ReportSerializerFunction(int mode) {
        this.mode = mode;
    }
}
