/*
 * Runnable that does one of four unrelated jobs chosen by type, casting target to what that job
 * needs. Type 0 stores a NotificationInfo as a ListNotification row. Type 1 asks for the country
 * by IP on behalf of a ConnectReceiver. Type 2 opens the comment dialog of the video snapped into
 * view in a FullScreenVideoActivity. Any other value sends a key press to a DefaultTimeBar. A
 * target of the wrong type fails with ClassCastException when run.
 */
package com.fentedex.news.fcm;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.country.CountryManager;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.EmailUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.config.Config;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.data.ListNotification;
import com.fentedex.news.receiver.ConnectReceiver;
import com.fentedex.news.video.ViewPagerLayoutManager;
import com.fentedex.news.video.adapter.FullScreenVideoHolder;
import com.fentedex.news.video.ui.FullScreenVideoActivity;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class SwitchTask implements Runnable {
    public final int type;
    public final Object target;
    /**
     * Arguments come in the order target, type, the reverse of the field order.
     */
    public SwitchTask(Object target, int type) {
        this.type = type;
        this.target = target;

    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                NotificationInfo mInfo = (NotificationInfo) target;
                ListNotification info = new ListNotification();
                Uri uri = Uri.parse(mInfo.url);
                // save notification to DB
                if (TextUtils.equals("lannetro", mInfo.type)) {
                    info.setType(3);
                } else if (TextUtils.equals("football_match", mInfo.type)) {
                    info.setType(4);
                } else if (TextUtils.equals("youtube", mInfo.type)) {
                    info.setType(5);
                } else if (TextUtils.equals("video", mInfo.type)) {
                    info.setType(2);
                } else if (TextUtils.equals("article", mInfo.type)) {
                    info.setType(1);
                } else if (TextUtils.equals("listening", mInfo.type)) {
                    info.setType(6);
                } else if (TextUtils.equals("specialCoverage", mInfo.type)) {
                    info.setType(7);
                } else if (TextUtils.equals("live", mInfo.type)) {
                    info.setType(8);
                }
                // The notification id is the id query parameter of the notification url.
                String articleId = EmailUtils.getQueryParameters(uri).get("id");
                // A row is saved only when a type was set and the url carries a non-empty id: type
                // "video" with a url ending in ?id=abc stores type 2 and notification id "abc",
                // marked unread.
                if (info.getType() != 0 && !TextUtils.isEmpty(articleId)) {
                    info.setNotificationId(articleId);
                    info.setPushTime(mInfo.pushTime);
                    info.setImgUrl(mInfo.picUrl);
                    info.setDuration(mInfo.duration);
                    info.setTitle(mInfo.title);
                    info.setContent(mInfo.content);
                    info.setAuthor(mInfo.author);
                    info.setSpecialCoverageId(mInfo.specialCoverageId);
                    info.setIsRead(0);
                    info.setActionUrl(mInfo.url);
                    DBManager.getInstance(BaseApp.getAppContext()).notificationDao().insert(info);
                }
                break;


            }
            case 1: {
                ConnectReceiver connectReceiver = (ConnectReceiver) target;
                String countryCode = CountryManager.getSavedCountryCode();
                // Runs only while no country has been saved, marked by the string "none".
                if ("none".equals(countryCode)) {
                    long lastTime = PreferenceUtils.getAppPrefs().getLong("GET_COUNTRY_BY_IP_TIME", 0);
                    // Throttles IP lookups to one per 10 minutes (600000 ms) after
                    // GET_COUNTRY_BY_IP_TIME: a run 5 minutes after the last lookup is skipped,
                    // and with no stored time (0) the request is made.
                    if (System.currentTimeMillis() - lastTime > 10 * 60 * 1000) {
                        Config.requestCountryByIp(new ConnectReceiver.CountryCallback(connectReceiver));
                    }
                }
                break;
            }
            case 2: {
                FullScreenVideoActivity activity=(FullScreenVideoActivity) target;

                ViewPagerLayoutManager layoutManager = activity.layoutManager;
                // The snap helper finds the child aligned in the list; it returns null when none
                // is attached, and then nothing happens.
                View selectedView = layoutManager.snapHelper.findSnapView(layoutManager);
                if (selectedView != null) {
                    RecyclerView.ViewHolder viewHolder = activity.binding.recyclerView.getChildViewHolder(selectedView);
                    // Only full-screen video holders open a comment dialog; other view holders are
                    // ignored.
                    if (viewHolder instanceof FullScreenVideoHolder) {
                        ((FullScreenVideoHolder) viewHolder).showCommentDialog();
                    }
                }

                break;
            }
            default:
              // Every type other than 0, 1 and 2 lands here, so target must be a DefaultTimeBar.
              // Ends a key-driven scrub; in exoplayer 2.19.1 the centre key does what the private
              // stop-scrubbing runnable does.
              ((DefaultTimeBar) target).onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        }
    }
}
