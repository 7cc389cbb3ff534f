/*
 * In mode 0 reads a database's maximum size; in any other mode joins the blobs in column 0 of
 * every remaining cursor row into one byte array. It also supplies an AMR extractor factory.
 */
package androidx.room;

import android.database.Cursor;
import android.net.Uri;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import eventstore.EventStore;

import java.util.ArrayList;
import java.util.Map;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

public final class BlobCursorFunction implements Function, EventStore.Mapper, ExtractorsFactory {

    public final int mode;

    public BlobCursorFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((SupportSQLiteDatabase) obj).getMaximumSize();
            default:
                {
                    Cursor cursor = (Cursor) obj;
                    ArrayList list = new ArrayList<>();
                    int totalLength = 0;
                    // moveToNext moves on from the cursor's current position, so rows already
                    // passed before this call are not included.
                    while (cursor.moveToNext()) {
                        byte[] blob = cursor.getBlob(0);
                        list.add(blob);
                        totalLength += blob.length;
                    }
                    // Join all chunks into one array
                    byte[] bytes = new byte[totalLength];
                    int offset = 0;
                    // Chunks keep row order: blobs of 3 and 5 bytes give an 8-byte array with the
                    // second starting at offset 3, and an empty cursor gives a zero-length array.
                    for (int i = 0; i < list.size(); i++) {
                        byte[] chunk = (byte[]) list.get(i);
                        System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                        offset += chunk.length;
                    }
                    return bytes;
                }
        }
    }

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new AmrExtractor()};
    }


    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }


}
