/*
 * Callback that installs a non-empty label list as the presenter's header data. It also copies the
 * list into the static Config.blockedList, refreshes, and scrolls the view to the top. Empty or
 * null lists and failures change nothing.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.adapter.holder.FollowLabelListData;
import com.fentedex.news.config.Config;

import java.util.ArrayList;
import java.util.List;

public final class ConfigListCallback implements DataCallback {
  public final FootballPresenter adapter;
  
  public ConfigListCallback(FootballPresenter paramFootballPresenter) {
    this.adapter = paramFootballPresenter;
  }
  
  @Override
  public final void onFailure(Throwable paramThrowable) {}
  
  @Override
  public final void onGetData(Object paramObject) {
    List list = (List)paramObject;
    if (list != null && list.size() > 0) {
      FollowLabelListData followLabelListData = new FollowLabelListData();
      FootballPresenter footballPresenter = this.adapter;
      footballPresenter.headerAdData = followLabelListData;
      // labels holds the received list itself, not a copy.
      followLabelListData.labels = list;
      ArrayList arrayList = Config.blockedList;
      // Clearing first leaves the shared static list holding exactly this response's items, with
      // none left over from earlier calls.
      arrayList.clear();
      arrayList.addAll(list);
      footballPresenter.notifyDataChange();
      footballPresenter.view.scrollToTop();
    } 
  }
}
