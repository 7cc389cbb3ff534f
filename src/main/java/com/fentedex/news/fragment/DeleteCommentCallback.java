/*
 * Handles the server reply to a comment delete request sent from a reply dialog fragment. A reply
 * with biz code 10000 posts a TextState carrying the post id on the shared event bus, shows a
 * deleted toast and closes the dialog. Any other reply shows a failure toast and prefers the
 * server's own message.
 */
package com.fentedex.news.fragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.widget.ToastFactory;
import com.galviza.news.more.ke.R;

import app.model.event.TextState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteCommentCallback implements Callback<BaseResponse> {
    public final ReplyCommentFragment fragment;

    @Override
    public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
        // Once the fragment is detached, no toast or dismissal runs at all.
        if (fragment.isDetached()) {
            return;
        }
        if (response.isSuccessful() && response.body() != null) {
            // An HTTP success is not enough, because only biz code 10000 counts as a delete.
            if (response.body().bizCode == 10000) {
                TextState textState = new TextState();
                textState.selected = true;
                textState.timestamp = System.currentTimeMillis();
                int replayCount = fragment.comment.replyCnt;
                textState.text = fragment.postId;
                // The posted event carries selected true, the current time and the post id in its
                // text field.
                RxEventBus.Holder.INSTANCE.post(textState);
                ToastFactory.makeNormalToast(1, BaseApp.getAppContext().getString(R.string.comment_delete)).show();
                // dismissAllowingStateLoss closes the dialog even after its state was saved, where
                // a plain dismiss would throw.
                fragment.dismissAllowingStateLoss();
            } else {
                String defaultString = BaseApp.getAppContext().getString(R.string.delete_failed);
                // A null or empty server message falls back to the delete failed string.
                String message = !TextUtils.isEmpty(response.body().message) ? response.body().message : defaultString;
                ToastFactory.makeNormalToast(1, message).show();
            }
        } else {
            ToastFactory.makeNormalToast(1, BaseApp.getAppContext().getString(R.string.delete_failed)).show();
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {

    }

    public DeleteCommentCallback(ReplyCommentFragment fragment) {
        this.fragment = fragment;
    }
}
