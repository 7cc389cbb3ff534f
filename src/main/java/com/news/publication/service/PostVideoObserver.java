/*
 * Receives the server reply to a video post after its files have been uploaded, and routes it to
 * PostService.handlePostSuccess or handlePostFailure. A reply with bizCode 10000 counts as
 * success, any other code counts as failure, and a transport error also counts as failure.
 */
package com.news.publication.service;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.Post;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class PostVideoObserver implements Observer<BaseResponse<String>> {
    public final PostService service;
    public final Post post;

    public PostVideoObserver(PostService service, Post post) {
        this.service = service;
        this.post = post;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<String> t) {
        // Only bizCode 10000 passes; for any other code, the server's message is forwarded for the
        // failure toast.
        if (t.bizCode == 10000) {
            PostService.handlePostSuccess(this.service, this.post, t.data);
        } else {
            PostService.handlePostFailure(this.service, this.post, t.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Network or parsing errors carry no server message, so null is passed.
        PostService.handlePostFailure(this.service, this.post, null);
    }

    @Override
    public void onComplete() {
    }
}
