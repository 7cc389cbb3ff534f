/*
 * Supplies a DRM provider, an article filter, an ID3 frame filter and a database integrity check;
 * the class has no fields, so these share no state.
 */
package androidx.room;

import android.media.UnsupportedSchemeException;
import android.text.TextUtils;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fentedex.news.data.ListArticle;
import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

import java.util.UUID;

import io.reactivex.functions.Predicate;

public final class DrmFactoryFunction implements Function, Predicate, Id3Decoder.FramePredicate, ExoMediaDrm.Provider {

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        try {
            return FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
            // On an unsupported scheme the error is logged and a dummy DRM object is returned
            // instead of the exception reaching the caller.
            return new DummyExoMediaDrm();
        }
    }

    @Override
    public boolean test(Object obj) {
        ListArticle listArticle = (ListArticle) obj;
        // Types -9 and 20 pass whatever their text; any other type needs both a non-empty title
        // and a non-empty id, so type 5 with a title but an empty id is rejected.
        return listArticle.getType() == -9 || listArticle.getType() == 20 || (!TextUtils.isEmpty(listArticle.title) && !TextUtils.isEmpty(listArticle.id));
    }

    // Matches the COMM and MLLT frames
    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // When majorVersion is 2 the fourth id byte is not compared, so only the first three must
        // match.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
    }

    @Override
    public final Object apply(Object obj) {
        return ((SupportSQLiteDatabase) obj).isDatabaseIntegrityOk();
    }
}
