/*
 * RxJava Action that, when run, asks the given OfflineSubFragment to refresh its content.
 */
package com.fentedex.news.offline;

import io.reactivex.functions.Action;

public final class FragmentRefreshTask implements Action {

  public final OfflineSubFragment fragment;

  public FragmentRefreshTask(OfflineSubFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.refreshContent();
  }
}
