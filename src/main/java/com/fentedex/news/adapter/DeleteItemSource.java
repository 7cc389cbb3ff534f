/*
 * One class with three roles, chosen by the interface it is used through. As an
 * ObservableOnSubscribe it asks BaseNewsListPresenter to remove the item named by the string
 * argument. As a BiConsumer it routes a (list, error) result to a notification list or a news
 * model, chosen by type. Through execute it forwards an Iterable to the target's c field.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.fcm.NotificationListFragment;
import com.fentedex.news.football.model.NewsAdapterModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiConsumer;

import java.util.List;

public final class DeleteItemSource implements ObservableOnSubscribe, BiConsumer, g8.a_2.a_3 {
  /**
   * Read only by accept: 1 selects the notification path, and every other value selects the news
   * model.
   */
  public final int type;
  
  public final Object target;
  
  public final Object argument;
  
  /**
   * Nothing checks that target and argument fit the role used; a mismatched pair fails with
   * ClassCastException at the cast.
   */
  public DeleteItemSource(int paramInt, Object paramObject1, Object paramObject2) {
    this.type = paramInt;
    this.target = paramObject1;
    this.argument = paramObject2;
  }
  
  @Override
  public void accept(Object paramObject1, Object paramObject2) throws Exception {
    int i = this.type;
    switch (i) {
      case 1:
        NotificationListFragment.onLoadResult((NotificationListFragment)this.target, (NotificationListFragment.LoadListener)this.argument, (List)paramObject1, (Throwable)paramObject2);
        return;
      default:
        NewsAdapterModel.onArticlesLoaded((NewsAdapterModel)this.target, (DataCallback)this.argument, (List)paramObject1, (Throwable)paramObject2);
        return;
    } 
  }
  
  @Override
  public Object execute() {
    e8.k_2 uploader = (e8.k_2)this.target;
    Iterable iterable = (Iterable)this.argument;
    // Returns null whatever the call does.
    uploader.c.f(iterable);
    return null;
  }
  
  @Override
  public void subscribe(ObservableEmitter paramEmitter) {
    // Ignores type. The emitter is handed to invokeDeleteItem as it is.
    BaseNewsListPresenter.removeItem((BaseNewsListPresenter)this.target, (String)this.argument, paramEmitter);
  }
}
