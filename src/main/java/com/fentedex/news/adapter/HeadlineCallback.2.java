package com.fentedex.news.adapter;

import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.data.ListArticle;

import java.util.List;

public final class HeadlineCallback implements DataCallback {
  public final FootballPresenter adapter;
  
  public HeadlineCallback(FootballPresenter paramFootballPresenter) {
    this.adapter = paramFootballPresenter;
  }
  
  @Override
  public final void onFailure(Throwable paramThrowable) {}
  
  @Override
  public final void onGetData(Object paramObject) {
    // A null or empty headline list clears headlineData. Both paths notify the change and scroll
    // to top.
    HeadlineBean headlineBean = (HeadlineBean)paramObject;
    List<ListArticle> list = headlineBean.headlines;
    FootballPresenter footballPresenter = this.adapter;
    if (list != null && list.size() > 0) {
      footballPresenter.headlineData = headlineBean;
      // Set on the stored bean before the change is announced.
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
