package app.chat.send;

import android.net.Uri;
import android.text.TextUtils;

import com.fentedex.news.data.ListArticle;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.Map;

import io.reactivex.functions.Predicate;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

/**
 * Several unrelated callback contracts are implemented by this one class.
 */
public final class AudioExtractorFactory implements Predicate, ExtractorsFactory, com.google.android.exoplayer2.f_2 {
    public Extractor[] createExtractors() {
        return new Extractor[]{new com.google.android.exoplayer2.extractor.mp3.Mp3Extractor(0)};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return createExtractors();
    }

    /**
     * Scores are only 0 or 1, so all non-matching decoders tie. (A decoder score as MediaCodecUtil's
     * score provider gives it; that interface is private in exoplayer 2.19.)
     */
    public int getScore(Object o) {
        com.google.android.exoplayer2.mediacodec.MediaCodecInfo decoderInfo = (com.google.android.exoplayer2.mediacodec.MediaCodecInfo) o;
        // Prefer the Google software decoders
        return decoderInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public boolean test(Object o) {
        ListArticle article = (ListArticle) o;
        if (article.isAudio && article.audioVO != null && !TextUtils.isEmpty(article.audioVO.audioUrl)) {
            return true;
        }
        return false;
    }
}
