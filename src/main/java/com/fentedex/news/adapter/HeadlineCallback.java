/*
 * Plays one of two roles, chosen by the constructor. As a Retrofit callback it passes a headline
 * body with bizCode 10000 to a DataCallback. As a DataCallback it stores the headline in a
 * FootballPresenter and refreshes its view. Each instance fills only one of the two fields, and
 * the other stays null.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.data.ListArticle;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HeadlineCallback implements Callback<BaseResponse<HeadlineBean>>, DataCallback {
    public final DataCallback callback;
    public final FootballPresenter adapter;

    public HeadlineCallback(DataCallback callback) {
        this.callback = callback;
        this.adapter = null;
    }

    public HeadlineCallback(FootballPresenter paramFootballPresenter) {
        this.callback = null;
        this.adapter = paramFootballPresenter;
    }

    @Override
    public final void onResponse(Call<BaseResponse<HeadlineBean>> call, Response<BaseResponse<HeadlineBean>> response) {
        // HTTP errors, empty bodies, other bizCodes and network failures are all dropped without
        // notifying the callback.
        if (response.isSuccessful() && null != response.body() && 10000 == response.body().bizCode) {
            HeadlineBean data = response.body().data;
            callback.onGetData(data);
        }
    }

    @Override
    public final void onFailure(Call<BaseResponse<HeadlineBean>> call, Throwable t) {
    }

  @Override
  public final void onFailure(Throwable paramThrowable) {}
  
  @Override
  public final void onGetData(Object paramObject) {
    HeadlineBean headlineBean = (HeadlineBean)paramObject;
    List<ListArticle> list = headlineBean == null ? null : headlineBean.headlines;
    FootballPresenter footballPresenter = this.adapter;
    // Only a non-empty headline list is kept, tagged with showStyle -11; otherwise the presenter's
    // headline is cleared. Both branches refresh the presenter and scroll to the top.
    if (list != null && list.size() > 0) {
      footballPresenter.headlineData = headlineBean;
      headlineBean.showStyle = -11;
      footballPresenter.notifyDataChange();
      footballPresenter.view.scrollToTop();
    } else {
      footballPresenter.headlineData = null;
      footballPresenter.notifyDataChange();
      footballPresenter.view.scrollToTop();
    } 
  }
}
