/*
 * RxJava transformer that checks every API response's bizCode and turns any value other than 10000
 * into a stream error.
 */
package androidx.recyclerview.widget;

import com.fentedex.common.data.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/** Passes API responses on and fails the stream on a response whose bizCode is not 10000. */
public final class ResponseCodeCheck<T extends BaseResponse<?>> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.doOnNext(response -> {
            if (response.bizCode != 10000) {
                // Throwing inside doOnNext sends the exception to onError and disposes the
                // upstream, so a bizCode of 10001 ends the stream with "code err" and later
                // responses are not delivered.
                throw new RuntimeException("code err");
            }
        });
    }
}
