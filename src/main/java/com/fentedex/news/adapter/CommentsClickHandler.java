/*
 * Consumer that dispatches on type. Type 0 treats the target as a BaseNewsListPresenter and hands
 * it the value as a removed item. Any other type treats the target as an ArticleListFragment and
 * the value as a PairItem for a player change.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.fragment.ArticleListFragment;

import io.reactivex.functions.Consumer;

import app.listening.PairItem;

public final class CommentsClickHandler implements Consumer {
  public final int type;
  
  public final Object target;
  
  public CommentsClickHandler(Object paramObject, int paramInt) {
    this.type = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final void accept(Object paramObject) {
    int i = this.type;
    switch (i) {
      case 0:
        // Delegates to a static helper, passing the presenter explicitly.
        BaseNewsListPresenter.onItemRemoved((BaseNewsListPresenter)this.target, paramObject);
        return;
      default: {
        ArticleListFragment fragment = (ArticleListFragment)this.target;
        PairItem pairItem = (PairItem)paramObject;
        AdapterPresenter presenter = fragment.presenter;
        // A fragment without a presenter, or a null item, makes this a no-op.
        if (presenter != null && pairItem != null)
          presenter.notifyPlayerChanged(pairItem.key, pairItem.value);
        return;
      }
    } 
  }
}
