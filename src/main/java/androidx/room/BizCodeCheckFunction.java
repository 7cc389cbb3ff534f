/*
 * Provides an ADTS extractor factory, a response check that throws for every bizCode other than
 * 10000, and a function that yields a contended database.
 */
package androidx.room;

import android.net.Uri;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fentedex.common.data.BaseResponse;

import java.util.Map;

import io.reactivex.functions.Consumer;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;

public final class BizCodeCheckFunction implements Function, ExtractorsFactory, Consumer {

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new AdtsExtractor()};
    }


    @Override
    public final void accept(Object obj) {
        if (((BaseResponse) obj).bizCode != 10000) {
            throw new RuntimeException("code err");
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Returns the boxed result of yieldIfContendedSafely, which yields the transaction only
        // when another thread is waiting for the database.
        return ((SupportSQLiteDatabase)obj).yieldIfContendedSafely();
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

}
