/*
 * Turns one tribe suggestion response into an RxJava stream that emits each joined tribe in list
 * order and then completes.
 */
package rxsource;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.TribesBean;
import com.news.publication.data.TribeSuggestion;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Emits the tribes the user has joined, from a tribe suggestion response, then completes. */
public final class SuggestionSource implements ObservableOnSubscribe<TribesBean> {
    private final BaseResponse<TribeSuggestion> response;

    public SuggestionSource(BaseResponse<TribeSuggestion> response) {
        this.response = response;
    }

    @Override
    public void subscribe(ObservableEmitter<TribesBean> emitter) {
        TribeSuggestion suggestion = response.data;
        // A response with no data or no joined list does not fail; the stream just completes with
        // nothing emitted.
        if (suggestion != null && suggestion.joined != null) {
            for (TribesBean tribe : suggestion.joined) {
                emitter.onNext(tribe);
            }
        }
        // Completion follows the loop on every path through this method, so subscribers are not
        // left waiting.
        emitter.onComplete();
    }
}
