/*
 * Runnable whose payload type depends on kind: a ListOfflineArticle for kind 0 and a Uri
 * otherwise. Passing the wrong type makes the cast in run throw ClassCastException.
 */
package com.fentedex.news.offline;

import android.net.Uri;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.data.ListOfflineArticle;
import com.fentedex.news.data.ListOfflineRepository;
import com.netease.tech.uibus.UIBusService;

/**
 * Kind 0 saves an offline article, any other kind opens a uri through the router service.
 */
public final class OfflineTask implements Runnable {
  public final int kind;
  public final Object payload;
  public OfflineTask(Object obj, int id) {
    this.kind = id;
    this.payload = obj;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0: // offline db save
        ListOfflineArticle article = (ListOfflineArticle) payload;
        // Saved through the repository bound to the application context, not the caller's context.
        ListOfflineRepository.get(BaseApp.getAppContext()).save(article);
        break;
      default:
        Uri uri = (Uri) payload;
        UIBusService router = ServiceLocator.getService(UIBusService.class);
        // When no router service is registered, the uri is dropped silently.
        if (router != null) {
          router.openUri(uri, null);
        }
        break;
    }
  }
}
