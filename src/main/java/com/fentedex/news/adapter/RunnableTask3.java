/*
 * Runs one of several unrelated jobs, picked by kind, and casts target to the type that job needs.
 * Kind 0 reports an empty, unsuccessful refresh; kinds 1 and 2 adjust toolbar and header layout;
 * kind 3 shows an empty list state; kind 4 reads a notification interval; kind 5 releases a DRM
 * session; kind 6 refreshes downloads; any other kind writes joined strings to shared preferences.
 */
package com.fentedex.news.adapter;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.View;

import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.news.follow.homepage.AbstractFollowLabelActivity;
import com.fentedex.news.listening.activity.PodcastAuthorActivity;
import com.fentedex.news.listening.presenter.ListenChannelPresenter;
import com.fentedex.news.notification.KeepAliveService;
import com.fentedex.news.provider.MainProvider;
import com.google.android.exoplayer2.drm.DrmSession;

import download.DownloadRefresher;

import java.util.Iterator;

import locale.LocaleUtils;

public final class RunnableTask3 implements Runnable {
    /**
     * Picks the job in run; target must match the type cast there, or run throws
     * ClassCastException.
     */
    private final int kind;

    private final Object target;


    public RunnableTask3(Object instance, int k) {
        this.kind = k;
        this.target = instance;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((HeadlineRefreshCallback) this.target).presenter.view.onRefreshResult(0, false);
                break;
            case 1: {
                AbstractFollowLabelActivity activity = (AbstractFollowLabelActivity) this.target;
                View toolbar = activity.collapsibleToolbar;
                int minimumHeight = toolbar.getMinimumHeight();
                // Adds the status bar height to the current minimum; for example, a 56 px minimum
                // and a 24 px status bar give 80 px.
                toolbar.setMinimumHeight(ActivityUtils.getStatusBarHeight(activity) + minimumHeight);
                break;
            }
            case 2: {
                PodcastAuthorActivity activity = (PodcastAuthorActivity) this.target;
                // Sets the pivot on the right edge for right-to-left layouts and on the left edge
                // otherwise, so scaling the header keeps that edge in place.
                activity.headerView.setPivotX(LocaleUtils.isRtl(activity) ? activity.headerView.getMeasuredWidth() : 0.0F);
                View headerView = activity.headerView;
                // The vertical pivot sits at half the header's height.
                headerView.setPivotY(headerView.getHeight() / 2.0F);
                break;
            }
            case 3:
                ListenChannelPresenter.showEmptyState((LoadMoreView) this.target);
                break;
            case 4: {
                KeepAliveService service = (KeepAliveService) this.target;
                // Interval in minutes, 60 unless the provider returns another value
                long interval = 60L;
                try {
                    // Asks the app's content provider for a remote long value; the selection
                    // string names the key, and the value comes back in the cursor extras.
                    Uri uri = Uri.parse("content://" + MainProvider.getAuthority(service) + "/getFirebaseRemoteLong");
                    Cursor cursor = service.getContentResolver()
                            .query(uri, null, "query_notification_interval_min", null, null);
                    if (cursor != null) {
                        BaseBundle extras = cursor.getExtras();
                        if (extras != null) {
                            // A missing key in the extras also falls back to 60.
                            interval = extras.getLong("query_notification_interval_min", 60L);
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                }
                // Any exception during the lookup keeps 60, and the value is stored on the service
                // in every case.
                service.cacheMinutes = interval;
                break;
            }
            case 5:
                ((DrmSession) this.target).release(null);
                break;
            case 6:
                ((DownloadRefresher) this.target).refresh();
                break;
            default:
                com.google.firebase.messaging.a0_2 a2 = (com.google.firebase.messaging.a0_2) this.target;
                // While holding the lock on a2.d, builds one string from each element of a2.d
                // followed by a2.c; for example, elements "x" and "y" with "," give "x,y,".
                synchronized (a2.d) {
                    SharedPreferences.Editor edit2 = a2.a.edit();
                    String str = a2.b;
                    StringBuilder b2 = new StringBuilder();
                    Iterator<String> it = a2.d.iterator();
                    while (it.hasNext()) {
                        b2.append(it.next()).append(a2.c);
                    }
                    // commit writes synchronously under the key a2.b, and its boolean result is
                    // not checked.
                    edit2.putString(str, b2.toString()).commit();
                }
        }
    }
}
