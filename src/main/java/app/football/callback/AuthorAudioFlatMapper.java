/*
 * Used as an RxJava flatMap function: each response becomes an Observable over its audios. type is
 * stored but not read by apply.
 */
package app.football.callback;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.AuthorAudio;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Type 1 turns an author's audio page into its audios, one item each; a page without data gives
 * no items.
 */
public final class AuthorAudioFlatMapper implements Function<Object, ObservableSource<?>> {
    public final int type;

    public AuthorAudioFlatMapper(int type) {
        this.type = type;
    }

    @Override
    public ObservableSource<?> apply(Object obj) {
        BaseResponse<AuthorAudio> response = (BaseResponse<AuthorAudio>) obj;
        // Null data and a null audio list both end as an empty list, so downstream sees completion
        // with no items rather than an error.
        List<AudioVO> audios = response.data == null ? null : response.data.getAudios();
        return Observable.fromIterable(audios == null ? Collections.<AudioVO>emptyList() : audios);
    }
}
