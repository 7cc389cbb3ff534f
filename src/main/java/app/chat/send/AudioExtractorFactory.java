package app.chat.send;

import android.net.Uri;
import android.text.TextUtils;

import com.fentedex.news.data.ListArticle;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.Map;

import nh.Predicate;
import o8.Transform;
import o8.TransformProvider;

/**
 * Several unrelated callback contracts are implemented by this one class.
 */
public final class AudioExtractorFactory implements Predicate, com.google.android.exoplayer2.mediacodec.MediaCodecUtil.e_2, TransformProvider, com.google.android.exoplayer2.f_2 {
    public Transform[] createExtractors() {
        return new Transform[]{new v8.AudioTransform(0)};
    }

    @Override
    public Transform[] createExtractorsForUri(Uri uri, Map responseHeaders) {
        return createExtractors();
    }

    /**
     * Scores are only 0 or 1, so all non-matching decoders tie.
     */
    @Override
    public int d(Object o) {
        com.google.android.exoplayer2.mediacodec.c_2 decoderInfo = (com.google.android.exoplayer2.mediacodec.c_2) o;
        // Prefer the Google software decoders
        return decoderInfo.a.startsWith("OMX.google") ? 1 : 0;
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
