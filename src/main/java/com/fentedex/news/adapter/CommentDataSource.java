/*
 * Extends NewsListDataSource with fetching comments into a DataCallback of BaseData.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.data.BaseData;

public interface CommentDataSource extends NewsListDataSource {
  void getComments(DataCallback<BaseData> paramDataCallback);
}
