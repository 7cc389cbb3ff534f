/*
 * Fills the football presenter's match list from a load result. On success the list is rebuilt as
 * MatchData wrappers in the order received, and the view scrolls to the top; on failure it is
 * cleared. Both paths end with notifyDataChange, so the list always redraws.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.adapter.holder.MatchData;
import com.fentedex.news.football.data.Match;

import java.util.List;

public final class MainMatchesCallback implements DataCallback {
  public final FootballPresenter adapter;
  
  public MainMatchesCallback(FootballPresenter paramFootballPresenter) {
    this.adapter = paramFootballPresenter;
  }
  
  @Override
  public final void onFailure(Throwable paramThrowable) {
    // On failure the match list is emptied rather than left stale.
    FootballPresenter footballPresenter = this.adapter;
    footballPresenter.matchList.clear();
    footballPresenter.notifyDataChange();
  }
  
  @Override
  public final void onGetData(Object paramObject) {
    // The raw cast assumes a List whose elements are Match; any other element type fails with
    // ClassCastException at the cast inside the loop.
    List list = (List)paramObject;
    FootballPresenter footballPresenter = this.adapter;
    // Rebuilt from scratch on each call. Only index 0 is checked, so at most one match is checked,
    // and none when the list is empty.
    footballPresenter.matchList.clear();
    int i;
    for (i = 0; i < list.size(); i++) {
      Match match = (Match)list.get(i);
      MatchData matchData = new MatchData();
      matchData.match = match;
      // Example: three matches give checked values true, false, false.
      boolean bool2 = true;
      if (i != 0)
        bool2 = false; 
      matchData.checked = bool2;
      footballPresenter.matchList.add(matchData);
    } 
    footballPresenter.notifyDataChange();
    // The scroll comes after the notify, so it lands on the top of the new list.
    footballPresenter.view.scrollToTop();
  }
}
