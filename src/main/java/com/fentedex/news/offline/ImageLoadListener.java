/*
 * Glide listener tied to one offline article: when its image fails to load and the article is
 * marked cached, the flag is cleared, the article is saved again on a daemon thread through a
 * kind-0 OfflineTask, and a retry is enqueued.
 */
package com.fentedex.news.offline;

import androidx.annotation.Nullable;

import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.data.ListOfflineArticle;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {

  public final ListOfflineArticle article;

  public ImageLoadListener(ListOfflineArticle article) {
    this.article = article;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
    if (article.isCached()) {
      article.setCached(false);
      ThreadUtils.postToDaemon(new OfflineTask(article, 0));
      OfflineRetryWorker.enqueue();
    }
    // Returning false lets Glide go on with its normal failure handling.
    return false;
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    return false;
  }
}
