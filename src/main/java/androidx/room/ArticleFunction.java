/*
 * Gathers small helpers behind several single-method interfaces: an AC3 extractor factory, a
 * filter for playable audio articles, a function that returns a database's file path, and static
 * helpers for string building, checked list access and loading coroutine exception handlers. The
 * class has no fields, so none of these share state.
 */
package androidx.room;

import android.net.Uri;
import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.ListArticle;
import com.google.android.gms.internal.measurement.ArgumentChecks;
import com.google.android.gms.internal.measurement.Command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import io.reactivex.functions.Predicate;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;

public final class ArticleFunction implements Function, Predicate, ExtractorsFactory {
    /**
     * Appends the four parts in order with no separators; capacity only sizes the builder, so
     * buildString(8, "p", 1, "/", 3) returns "p1/3".
     */
    public static String buildString(int capacity, String text1, int number1, String text2, int number2) {
        return new StringBuilder(capacity).append(text1).append(number1).append(text2).append(number2).toString();
    }

    public static Object checkAndGet(Command command, int count, ArrayList list, int index) {
        // The argument count check runs before the read, and list.get still throws
        // IndexOutOfBoundsException for an index outside the list.
        ArgumentChecks.checkArgumentCount(count, command.name(), list);
        return list.get(index);
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new Ac3Extractor()};
    }


    @Override
    public boolean test(Object obj) {
        ListArticle listArticle = (ListArticle) obj;
        AudioVO audioVO = listArticle.audioVO;
        boolean isAudio = listArticle.isAudio;

        // An article passes only with an audio object, a non-empty audio URL and isAudio set; a
        // missing URL fails before isAudio is looked at.
        if (audioVO == null || TextUtils.isEmpty(audioVO.audioUrl)) {
            return false;
        }

        if (isAudio) {
            return true;
        }
        return false;
    }


    public static Iterator loadExceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            // Any failure while building the handler list is rethrown as
            // ServiceConfigurationError, the error type ServiceLoader uses.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    @Override
    public final Object apply(Object obj) {
        return ((SupportSQLiteDatabase)obj).getPath();
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

}
