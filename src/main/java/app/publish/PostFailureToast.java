/*
 * A callback that ignores its argument: every call shows the same toast, decided by the message
 * fixed at construction, with the post_failed_tip string resource used when that message is null
 * or empty.
 */
package app.publish;

import android.text.TextUtils;

import com.galviza.news.more.ke.R;
import com.news.publication.service.PostService;

import app.util.ToastUtils;
import io.reactivex.functions.Consumer;

/**
 * Tells the user that a post failed: the server's message when it sent one, else the retry hint.
 */
public final class PostFailureToast implements Consumer<Object> {
    public final PostService service;
    public final String message;

    public PostFailureToast(PostService service, String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void accept(Object ignored) {
        // TextUtils.isEmpty treats null and the empty string alike.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showTextToast(message);
        } else {
            ToastUtils.showResToast(R.string.post_failed_tip);
        }
    }
}
