/*
 * Base adapter for FlowLayout: subclasses build one view per item in getView, and listener holds a
 * DataObserver with an onChange callback.
 */
package com.fentedex.news.offline;

import android.view.View;

import java.util.List;

public abstract class FlowLayoutAdapter<T> {

  public final List<T> items;

  public DataObserver listener;

  public FlowLayoutAdapter(List<T> items) {
    this.items = items;
  }

  public abstract View getView(FlowLayout parent, T obj);

  public interface DataObserver {

    void onChange();
  }
}
