/*
 * Callback that rebuilds the presenter's team-follow data from a received label list. On a
 * non-null list it installs a fresh MyTeamData whose followList is an "add_icon" entry followed by
 * every received label, then notifies the presenter. Failures and null lists leave the presenter
 * untouched.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.holder.MyTeamData;

import java.util.ArrayList;
import java.util.List;

public final class ArticleTextFormatter implements DataCallback {
  public final FootballPresenter presenter;
  
  public ArticleTextFormatter(FootballPresenter paramFootballPresenter) {
    this.presenter = paramFootballPresenter;
  }
  
  @Override
  public final void onFailure(Throwable paramThrowable) {}
  
  @Override
  public final void onGetData(Object paramObject) {
    List list = (List)paramObject;
    if (list != null) {
      MyTeamData myTeamData = new MyTeamData();
      // Replaces any earlier MyTeamData, so fields set on the old object are dropped.
      this.presenter.myTeamData = myTeamData;
      ArrayList arrayList = new ArrayList<>();
      // The "add" entry always comes first.
      FollowLabelData followLabelData = new FollowLabelData();
      followLabelData.id = "add_icon";
      arrayList.add(followLabelData);
      // For 3 received labels, followList holds 4 entries, with the add entry at index 0.
      arrayList.addAll(list);
      this.presenter.myTeamData.followList = arrayList;
      this.presenter.notifyDataChange();
    } 
  }
}
