/*
 * Observes the recommendation-info request for an article. On a successful response, it shows a
 * dialog with the returned data over the holder's activity. Subscription, errors and completion
 * are ignored.
 */
package com.fentedex.news.adapter.holder;

import android.widget.Toast;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.RecommendPortrait;
import com.fentedex.news.debug.RecommendInfoDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class RecommendResponseObserver implements Observer<BaseResponse<RecommendPortrait>> {
    public final BaseViewHolder holder;
    public final ListArticle article;

    public RecommendResponseObserver(BaseViewHolder baseViewHolder, ListArticle listArticle) {
        this.holder = baseViewHolder;
        this.article = listArticle;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(BaseResponse<RecommendPortrait> baseResponse) {
        // Only bizCode 10000 is handled; any other code shows nothing.
        if (baseResponse.bizCode == 10000) {
            // The dialog or toast is shown only while the activity exists and is not finishing, so
            // it is never attached to a closing window.
            if (this.holder.activity != null && !this.holder.activity.isFinishing()) {
                RecommendPortrait recommendPortrait = baseResponse.data;
                if (recommendPortrait != null) {
                    new RecommendInfoDialog(this.holder.activity, recommendPortrait, this.article).show();
                } else {
                    int i10 = RecommendInfoDialog.DEFAULT_FLAG;
                    // A success without data shows a toast instead of the dialog; duration 0 is
                    // LENGTH_SHORT.
                    Toast.makeText(this.holder.activity, "获取数据失败", 0).show();
                }
            }
        }
    }

    @Override
    public void onError(Throwable th2) {
    }

    @Override
    public void onComplete() {
    }
}
