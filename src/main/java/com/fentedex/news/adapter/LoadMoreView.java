/*
 * Display states of a load-more footer; showEmpty and showErr take a string resource id.
 */
package com.fentedex.news.adapter;

import androidx.annotation.StringRes;

public interface LoadMoreView {
  void hide();
  
  void showChangeCityHint();
  
  void showEmpty(@StringRes int paramInt);
  
  void showErr(@StringRes int paramInt);
  
  void showLoading();
  
  void showWifiError();
}
