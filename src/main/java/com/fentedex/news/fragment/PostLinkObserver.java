package com.fentedex.news.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.PostLinkInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Shows detailLinkView only for bizCode 10000 with a non-empty link. Any other response, or an
 * error, hides it.
 */
public final class PostLinkObserver implements Observer<BaseResponse<PostLinkInfo>> {
    public final RepliesFragment repliesFragment;

    public PostLinkObserver(RepliesFragment repliesFragment) {
        this.repliesFragment = repliesFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<PostLinkInfo> o_) {

        BaseResponse<PostLinkInfo> o = o_;

        RepliesFragment fragment = repliesFragment;
        Activity activity = fragment.getActivity();
        // View updates are skipped once the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (o == null || o.bizCode != 10000 || o.data == null || TextUtils.isEmpty(o.data.link)) {
            fragment.detailLinkView.setVisibility(View.GONE);
        } else {
            fragment.detailLinkView.setVisibility(View.VISIBLE);
            fragment.detailLinkView.setOnClickListener(new ReplyClickListener(0,this,o));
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
