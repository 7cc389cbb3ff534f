/*
 * Runs one of several actions chosen by mode, each casting the single target to the type that
 * action needs. Mode 0 writes the profile, mode 1 initializes the app and records a first version
 * code, modes 2 to 5 update a notification, show a no-more-data state, scroll to comments or hide
 * player controls, and every other mode treats target as FirebaseMessaging. ReportTask mode 0
 * hands mode 0 of this class to a thread pool.
 */
package androidx.profileinstaller;

import android.app.Application;
import android.content.Context;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.VersionUtils;
import com.fentedex.news.adapter.LoadMoreView;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.data.ListNotification;
import com.fentedex.news.listening.presenter.ListenHomePresenter;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.firebase.messaging.FirebaseMessaging;

import initializer.AppInitializer;

public final class ReadReportTask implements Runnable {

    public final int mode;

    public final Object target;

    public ReadReportTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ProfileInstaller.writeProfile((Context) this.target);
                return;
            case 1:
                {
                    AppInitializer.init((Application) this.target);
                    // -1 is the fallback when no version code has been stored, which the check
                    // below tests for; once a value is stored, later runs keep the first recorded
                    // value even after the version code changes.
                    int lastVersionCode = PreferenceUtils.getPreferences().getInt("last_version_code", -1);
                    int versionCode = VersionUtils.getVersionCode(BaseApp.getAppContext());
                    // Store the version code only when none was saved before
                    if (lastVersionCode == -1) {
                        PreferenceUtils.getPreferences().edit().putInt("last_version_code", versionCode).apply();
                    }
                    return;
                }
            case 2:
                DBManager.getInstance(BaseApp.getAppContext()).notificationDao().update((ListNotification) this.target);
                return;
            case 3:
                ListenHomePresenter.showNoMoreInfoEmpty((LoadMoreView) this.target);
                return;
            case 4:
                ((NewsDetailActivity) this.target).scrollToComments();
                return;
            case 5:
                ((PlayerControlView) this.target).hide();
                return;
            // Any mode above 5 or below 0 lands here, so a wrong mode fails with a
            // ClassCastException unless target happens to be a FirebaseMessaging.
            default:
                {
                    FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                    // With auto-init on, asking for the token starts the sync that fetches it.
                    if (messaging.isAutoInitEnabled()) {
                        messaging.getToken();
                    }
                    return;
                }
        }
    }
}
