/*
 * Flowable source that queries the offline article table one channel at a time on the subscribing
 * thread and fills the fragment's articleMap. The emitted map is that same fragment field, not a
 * copy, and it is not cleared first, so entries from an earlier run stay in it.
 */
package com.fentedex.news.offline;

import com.fentedex.common.BaseApp;
import com.fentedex.news.data.ChannelData;
import com.fentedex.news.data.DBManager;

import java.util.List;

// Collects the stored articles of every channel that has any and emits them as one map.
public final class ChannelArticleLoader implements io.reactivex.FlowableOnSubscribe {

  public final List channels;
  public final OfflineSubFragment fragment;

  public ChannelArticleLoader(OfflineSubFragment fragment, List channels) {
    this.fragment = fragment;
    this.channels = channels;
  }

  @Override
  public void subscribe(io.reactivex.FlowableEmitter emitter) {
    for (Object channel : channels) {
      ChannelData data = (ChannelData) channel;
      List articles = DBManager.getInstance(BaseApp.getAppContext()).offlineArticleDao().queryByChannel(data.channelId);
      // Channels with no stored articles get no key in the map.
      if (articles.size() > 0) {
        fragment.articleMap.put(data.channelId, articles);
      }
    }
    emitter.onNext(fragment.articleMap);
    emitter.onComplete();
  }
}
