/*
 * An RxJava observer that handles each response with bizCode 10000 and non-null data. It rewrites
 * the stored URI with that data through ShareUtils.rewriteDeepLink, then posts an OfflineTask of
 * kind 1 with the new URI to the main thread. Other responses, errors and completion are ignored.
 */
package app.util;

import android.net.Uri;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.offline.OfflineTask;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ShareUriObserver implements Observer {
    public final Uri uri;

    public ShareUriObserver(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        BaseResponse<String> value = (BaseResponse<String>) o;
        if (value.bizCode == 10000 && value.data != null) {
            Uri newUri = ShareUtils.rewriteDeepLink(uri, value.data);
            ThreadUtils.postToMain(new OfflineTask(newUri, 1));
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
