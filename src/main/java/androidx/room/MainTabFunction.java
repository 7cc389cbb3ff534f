/*
 * Bundles callbacks whose behavior depends on mode, and each interface method reads mode its own
 * way. accept forwards a tab reset event in mode 0 and otherwise checks a response code; apply
 * returns attached databases, checks a cursor for rows or encodes to protobuf; test filters
 * articles by images or by playable audio. The same mode means different things to different
 * methods, so a caller must choose the mode for the method it will use.
 */
package androidx.room;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ResetMainTabEvent;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;

import eventstore.EventStore;

import gd.ProtoDataEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import com.google.android.datatransport.Transformer;

public final class MainTabFunction implements Function, Predicate, EventStore.Mapper, Transformer, Consumer {

    public final int mode;


    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 0:
                MainActivity.onResetMainTabStatic((ResetMainTabEvent) obj);
                return;
            default:
                // Any bizCode other than 10000 throws.
                if (((BaseResponse) obj).bizCode != 10000) {
                    throw new RuntimeException("code err");
                }
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((SupportSQLiteDatabase) obj).getAttachedDbs();
            // Mode 3 reports whether the cursor has any rows; an empty cursor gives false.
            case 3:
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
            // Modes other than 0 and 3 encode a messaging event extension to protobuf bytes with
            // the shared encoder.
            default:
                {
                    MessagingClientEventExtension extension = (MessagingClientEventExtension) obj;
                    ProtoDataEncoder encoder = ProtoEncoderDoNotUse.ENCODER;
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    try {
                        encoder.encode(stream, extension);
                    } catch (IOException e) {}
                    return stream.toByteArray();
                }
        }
    }


    @Override
    public boolean test(Object obj) {
        boolean result = false;
        switch (this.mode) {
            case 1:
                {
                    List<String> imgUrls = ((ListArticle) obj).imgUrls;
                    // Mode 1 passes an article only when its image list is non-null and non-empty.
                    if (imgUrls != null && imgUrls.size() > 0) {
                        result = true;
                    }
                    return result;
                }
            default:
                {
                    // Every other mode passes an audio article with a non-empty audio URL, the
                    // same condition ArticleFunction.test applies.
                    ListArticle article = (ListArticle) obj;
                    if (article.isAudio) {
                        AudioVO audioVO = article.audioVO;
                        if (audioVO != null && !TextUtils.isEmpty(audioVO.audioUrl)) {
                            result = true;
                        }
                    }
                    return result;
                }
        }
    }

    public MainTabFunction(int mode) {
        this.mode = mode;
    }
}
