/*
 * Serves as a call-style endpoint reached through ContentProvider queries. Each path under the
 * "<package>.MainProvider" authority maps to an action or lookup, and any string argument travels
 * in the selection parameter. Answers come back in the Bundle extras of an empty BundleCursor, not
 * in rows. onCreate must run first: it registers the paths in the shared static UriMatcher,
 * initialises AppVersionProvider and registers the push and main receivers as not exported. Pushes
 * and new tokens given to query are rebroadcast to the app's own package, where PushReceiver picks
 * them up. Insert, update, delete and getType do nothing.
 */
package com.fentedex.news.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fentedex.common.BaseApp;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.utils.ManufacturerUtil;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.EventTracker;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.App;
import com.fentedex.news.activity.SplashActivity;
import com.fentedex.news.adapter.RunnableTask2;
import com.fentedex.news.fcm.PushReceiver;
import com.fentedex.news.notification.HotSearchBar;
import com.fentedex.news.notification.NotificationContentTask;
import com.fentedex.news.notification.NotificationHelper;
import com.fentedex.news.notification.NotificationImageTarget;
import com.fentedex.news.receiver.MainReceiver;
import com.bumptech.glide.Glide;
import com.galviza.news.more.ke.R;

import app.config.AppVersionProvider;

import app.country.CountryManager;

import config.ConfigManager;

import app.config.NetworkStatusUtil;
import com.fentedex.common.utils.ReceiverCompat;

public class MainProvider extends ContentProvider {

    /**
     * Static and filled only by onCreate; before that every URI misses, and query returns empty
     * extras through its default branch.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Codes returned by the matcher for each path; each must differ from the others, or two paths
     * would share one branch in query.
     */
    private static final int MATCH_GET_CURRENT_COUNTRY = 1;
    private static final int MATCH_IS_RESTRICTED = 2;
    private static final int MATCH_QUERY_HOT_LIST = 3;
    private static final int MATCH_LOAD_NOTIFICATION_CONTENT = 4;
    private static final int MATCH_LOAD_NOTIFICATION_IMG = 5;
    private static final int MATCH_LOG_ACCOUNT_SYNC = 6;
    private static final int MATCH_ON_NEW_TOKEN = 7;
    private static final int MATCH_ON_PUSH_RECEIVED = 8;
    private static final int MATCH_GET_DEVICE_ID = 9;
    private static final int MATCH_GET_SHOULD_START_KEEP_ALIVE = 10;
    private static final int MATCH_GET_SHOULD_SHOW_CLOSE_FOR_KEEP_ALIVE = 11;
    private static final int BATCH_REMOTE_CONFIG_UPDATE = 12;



    /**
     * Built lazily by getAuthority and reused afterwards.
     */
    public static String authority;

    /**
     * The first call fixes the value. For example, the package "a.b" gives "a.b.MainProvider", and
     * later calls return that string even if given another context.
     */
    public static String getAuthority(@NonNull Context context) {
        if (authority == null) {
            authority = context.getPackageName() + ".MainProvider";
        }
        return authority;
    }

    @Override
    public final boolean onCreate() {
        uriMatcher.addURI(getAuthority(getContext()), "getCurrentCountry", MATCH_GET_CURRENT_COUNTRY);
        uriMatcher.addURI(getAuthority(getContext()), "isRestricted", MATCH_IS_RESTRICTED);
        uriMatcher.addURI(getAuthority(getContext()), "getDeviceId", MATCH_GET_DEVICE_ID);
        uriMatcher.addURI(getAuthority(getContext()), "queryHotList", MATCH_QUERY_HOT_LIST);
        uriMatcher.addURI(getAuthority(getContext()), "loadNotificationContent", MATCH_LOAD_NOTIFICATION_CONTENT);
        uriMatcher.addURI(getAuthority(getContext()), "loadNotificationImg", MATCH_LOAD_NOTIFICATION_IMG);
        uriMatcher.addURI(getAuthority(getContext()), "logAccountSync", MATCH_LOG_ACCOUNT_SYNC);
        uriMatcher.addURI(getAuthority(getContext()), "onNewToken", MATCH_ON_NEW_TOKEN);
        uriMatcher.addURI(getAuthority(getContext()), "onPushReceived", MATCH_ON_PUSH_RECEIVED);
        uriMatcher.addURI(getAuthority(getContext()), "shouldStartKeepAliveService", MATCH_GET_SHOULD_START_KEEP_ALIVE);
        uriMatcher.addURI(getAuthority(getContext()), "shouldShowCloseForKeepAlive", MATCH_GET_SHOULD_SHOW_CLOSE_FOR_KEEP_ALIVE);
        uriMatcher.addURI(getAuthority(getContext()), "getFirebaseRemoteLong", BATCH_REMOTE_CONFIG_UPDATE);

        AppVersionProvider.init(getContext());

        // Push receiver
        Context pushContext = getContext();
        IntentFilter pushFilter = new IntentFilter();
        // These are the actions query sends for onNewToken and onPushReceived, so PushReceiver
        // receives the provider's own rebroadcasts.
        pushFilter.addAction("com.fentedex.news.ACTION_PUSH_RECEIVED");
        pushFilter.addAction("com.fentedex.news.ACTION_MESSAGE_SERVICE_ON_NEW_TOKEN");
        ReceiverCompat.registerReceiver(pushContext, new PushReceiver(), pushFilter, Context.RECEIVER_NOT_EXPORTED);

        // Main receiver
        Context mainContext = getContext();
        // The main receiver is registered only when a context is available.
        if (mainContext != null) {
            IntentFilter mainFilter = new IntentFilter();
            // SCREEN_ON is a system broadcast, and it still reaches a receiver registered as not
            // exported.
            mainFilter.addAction("android.intent.action.SCREEN_ON");
            mainFilter.addAction("com.fentedex.news.ACTION_REPORT_EVENT");
            mainFilter.addAction("com.fentedex.news.ACTION_CLOSE_KEEP_ALIVE_SERVICE");
            mainFilter.addAction("com.fentedex.news.ACTION_CLOSE_HOT_TAG_SERVICE");
            ReceiverCompat.registerReceiver(mainContext, new MainReceiver(), mainFilter, Context.RECEIVER_NOT_EXPORTED);
        }
        return true;
    }

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Every branch, unknown paths included, returns a cursor over this bundle; branches that
        // only trigger work leave it empty.
        Bundle bundle = new Bundle();
        switch (uriMatcher.match(uri)) {
            case MATCH_GET_CURRENT_COUNTRY:
                bundle.putString("KEY_CURRENT_COUNTRY", CountryManager.getSavedCountryCode());
                break;
            case MATCH_QUERY_HOT_LIST:
                HotSearchBar.requestHotSearchConfig();
                EventTracker.getInstance().track(EventTracker.DEFAULT_EVENT);
                break;
            case MATCH_IS_RESTRICTED:
                bundle.putBoolean("KEY_IS_RESTRICTED", NetworkStatusUtil.isRestricted());
                break;
            case MATCH_LOAD_NOTIFICATION_CONTENT: {
                // The selection string acts as the argument here: exactly "flag_cache" selects
                // cached content, and any other value, null included, does not.
                boolean fromCache = TextUtils.equals(selection, "flag_cache");
                Context context = getContext();
                // The content task starts 2000 ms after the query returns.
                ThreadUtils.postDelayed(new NotificationContentTask(context, fromCache), 2000L);
                EventTracker.getInstance().track(EventTracker.DEFAULT_EVENT);
                break;
            }
            case MATCH_LOAD_NOTIFICATION_IMG:
                // The selection carries the image source. When it is empty or null, no load
                // starts, but the event is still tracked.
                if (!TextUtils.isEmpty(selection)) {
                    Context context = getContext();
                    // Loads the image into a file sized 80 by 64 dp, converted to pixels. The
                    // default notification icon is the placeholder and the fallback on error, and
                    // the target receives the source string as well.
                    Glide.with(context).asFile()
                            .override(DimenUtils.dp2px(80, BaseApp.getInstance()), DimenUtils.dp2px(64, BaseApp.getInstance()))
                            .load(selection)
                            .placeholder(R.drawable.notification_ic_default)
                            .error(R.drawable.notification_ic_default)
                            .into(new NotificationImageTarget(context, selection));
                }
                EventTracker.getInstance().track(EventTracker.DEFAULT_EVENT);
                break;
            case MATCH_LOG_ACCOUNT_SYNC: {
                Context context = getContext();
                // Acts only within the first 10000 ms after App.launchTime, and only while the
                // cold start is not yet reported. For example, a query 3000 ms after launch queues
                // the "account_sync" task to run 10 s later, while one at 12000 ms does nothing.
                if (System.currentTimeMillis() - App.launchTime < 10000L && !SplashActivity.coldStartReported) {
                    ThreadUtils.executeDelayed(new RunnableTask2(4, "account_sync", context), 10000L);
                }
                break;
            }
            case MATCH_ON_NEW_TOKEN: {
                Intent intent = new Intent("com.fentedex.news.ACTION_MESSAGE_SERVICE_ON_NEW_TOKEN");
                // Setting the package keeps the broadcast inside this app, which matches the
                // not-exported receiver registered in onCreate.
                intent.setPackage(getContext().getPackageName());
                // The token arrives as the query selection and is passed on unchanged.
                intent.putExtra("EXTRA_TOKEN", selection);
                getContext().sendBroadcast(intent);
                break;
            }
            case MATCH_ON_PUSH_RECEIVED: {
                Intent intent = new Intent("com.fentedex.news.ACTION_PUSH_RECEIVED");
                intent.setPackage(getContext().getPackageName());
                // The push payload arrives as the query selection and is forwarded as a single
                // string extra.
                intent.putExtra("EXTRA_PUSH_DATA", selection);
                getContext().sendBroadcast(intent);
                break;
            }
            case MATCH_GET_DEVICE_ID:
                bundle.putString("KEY_DEVICE_ID", PushDeviceIdProvider.getDeviceId());
                break;
            case MATCH_GET_SHOULD_START_KEEP_ALIVE:
                bundle.putBoolean("KEY_SHOULD_START_KEEP_ALIVE_SERVICE", NotificationHelper.isOngoingNotificationEnabled());
                break;
            case MATCH_GET_SHOULD_SHOW_CLOSE_FOR_KEEP_ALIVE:
                // True only when the configured "ongoing_close_interval" is positive, the
                // manufacturer check passes and the device runs API 29 or later; any one failing
                // gives false.
                bundle.putBoolean("KEY_SHOULD_SHOW_CLOSE_FOR_KEEP_ALIVE",
                        ConfigManager.getInstance().getLong("ongoing_close_interval") > 0L
                                && ManufacturerUtil.isSupportedDevice()
                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q);
                break;
            case BATCH_REMOTE_CONFIG_UPDATE:
                // The caller's selection becomes the bundle key, so the caller chooses the key
                // under which it reads the "query_notification_interval_min" value.
                bundle.putLong(selection, ConfigManager.getInstance().getLong("query_notification_interval_min"));
                break;
            default:
                break;
        }
        // Callers read the result through getExtras on this cursor.
        return new BundleCursor(bundle);
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) { return null; }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) { return null; }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) { return 0; }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) { return 0; }

    /**
     * 支持返回不规则类型内容，自定义cursor返回类型
     */
    public static final class BundleCursor extends MatrixCursor {

        /**
         * The bundle that getExtras returns, replaced whenever respond is called.
         */
        public Bundle extras;

        public BundleCursor(Bundle extras) {
            // No columns and no rows, so only the extras carry data.
            super(new String[0], 0);
            this.extras = extras;
        }

        @Override
        public final Bundle getExtras() {
            return extras;
        }

        @Override
        public final Bundle respond(Bundle extras) {
            // Stores the caller's bundle and echoes it back, so later getExtras calls return that
            // bundle instead of the query result.
            this.extras = extras;
            return extras;
        }
    }

}
