/*
 * Runnable that dispatches on type to one of four unrelated jobs. Type 0 shows a no-internet toast
 * and the load-more wifi error. Type 1 caches a pushed article's JSON under its id. Type 2 shrinks
 * a full-screen video row's height by one pixel. Any other type swaps a video holder's
 * SurfaceTexture and Surface.
 */
package com.fentedex.news.adapter;

import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.notification.ArticleListToken;
import com.fentedex.news.video.adapter.FullScreenVideoHolder;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.exoplayer2.video.spherical.VideoSurfaceHolder;
import com.google.gson.Gson;
import com.galviza.news.more.ke.R;
import app.push2.NoInternetPushCache;

public final class DispatchRunnable2 implements Runnable {
  public final int type;
  
  public final Object target;
  
  public final Object argument;
  
  @Override
  public void run() {
    int i = this.type;
    switch (i) {
      case 0: {
        BaseNewsListPresenter<?> presenter = (BaseNewsListPresenter<?>) this.target;
        LoadMoreView loadMoreView = (LoadMoreView) this.argument;
        // Needs a view on the presenter and a non-null LoadMoreView argument.
        presenter.view.showToast(R.string.no_internet);
        loadMoreView.showWifiError();
        return;
      }
      case 1: {
        String json = (String) this.argument;
        ListArticle article = null;
        try {
          article = (ListArticle) new Gson().fromJson(json, new ArticleListToken().getType());
        } catch (Exception exception) {}
        // A null or empty id also skips the cache; the raw JSON string, not the parsed object, is
        // what gets stored.
        if (article != null && !TextUtils.isEmpty(article.getId())) {
          NoInternetPushCache.put(article.getId(), json);
        }
        return;
      }
      case 2: {
        RecyclerView.ViewHolder holder = (FullScreenVideoHolder) this.target;
        ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) this.argument;
        // An item view 800 pixels high gets 799.
        params.height = holder.itemView.getHeight() - 1;
        holder.itemView.setLayoutParams(params);
        return;
      }
      default: {
        VideoSurfaceHolder view = (VideoSurfaceHolder) this.target;
        SurfaceTexture texture = (SurfaceTexture) this.argument;
        // The old texture and surface are kept so they can be released once the new pair is
        // installed.
        SurfaceTexture surfaceTexture = view.g;
        Surface surface = view.h;
        Surface surface1 = new Surface(texture);
        view.g = texture;
        view.h = surface1;
        // Each registered listener receives the new Surface before the old objects are released.
        for (SphericalGLSurfaceView.VideoSurfaceListener listener : view.a) {
          listener.onVideoSurfaceCreated(surface1);
        }
        // Release the previous texture and surface after listeners got the new one.
        if (surfaceTexture != null)
          surfaceTexture.release(); 
        if (surface != null)
          surface.release(); 
        return;
      }
    } 
  }
  
  public DispatchRunnable2(int paramInt, Object paramObject, Object paramObject1) {
    this.type = paramInt;
    this.target = paramObject;
    this.argument = paramObject1;
  }
}
