/*
 * Handles the post-link response for a RepliesFragment. When the response succeeds with a
 * non-empty link, it shows detailLinkView with a ReplyClickListener. Any other response, or an
 * error, hides the view. Responses that arrive after the activity is gone or finishing are
 * ignored, leaving the view as it was.
 */
package com.fentedex.news.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.PostLinkInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class PostLinkObserver implements Observer<BaseResponse<PostLinkInfo>> {
    public final RepliesFragment repliesFragment;

    public PostLinkObserver(RepliesFragment repliesFragment) {
        this.repliesFragment = repliesFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<PostLinkInfo> response) {

        Activity activity = repliesFragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Success needs bizCode 10000, non-null data and a non-empty link. For example, bizCode
        // 10000 with an empty link still hides the view.
        if (response == null || response.bizCode != 10000 || response.data == null || TextUtils.isEmpty(response.data.link)) {
            repliesFragment.detailLinkView.setVisibility(View.GONE);
        } else {
            repliesFragment.detailLinkView.setVisibility(View.VISIBLE);
            // The listener receives this observer and the response, so it can act on this
            // response's link.
            repliesFragment.detailLinkView.setOnClickListener(new ReplyClickListener(0,this,response));
        }


    }

    @Override
    public void onError(Throwable e) {
        repliesFragment.detailLinkView.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {

    }
}
