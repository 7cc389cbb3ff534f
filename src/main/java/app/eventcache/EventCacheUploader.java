/*
 * Uploads and cleans up event files kept under the app's files directory. uploadCachedEvents
 * claims each event file for a tid by renaming it with an "upload" marker. It builds an UploadItem
 * with a resolved URL and a sampled payload, hands it to the caller's task executor, and then
 * removes the cache directory. cleanupEvents deletes files and the cache when asked, then passes
 * the tids to the data store. clearStorage closes the store and removes both directories, and all
 * three methods use the path and store set in the constructor.
 */
package app.eventcache;

import android.text.TextUtils;
import android.util.Log;

import androidx.activity.FileCheck;
import androidx.core.graphics.StringLogHelpers;

import app.athena.model.FileUtils;
import app.athena.model.TaskExecutor;
import app.athena.model.UploadItem;
import app.athena.util.AthenaUtils;
import app.config.remote.RemoteConfigManager;
import app.crash.report.CrashReporter;
import app.remote.config.CachedPayload;
import app.remote.config.ConfigConstants;
import app.remote.config.GlobalConfig;

import app.context.AppContextHolder;
import common.AppInfo;
import config.ConfigHolder;
import util.LocaleUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public final class EventCacheUploader {
    public final com.transsion.athena.data.a_2 dataStore;
    /**
     * Path of the app's internal files directory; the event and cache directories are both
     * resolved as children of it.
     */
    public final String filesDir;

    /**
     * Needs AppContextHolder to already hold a context, since it is read twice here and a null one
     * fails at getFilesDir.
     */
    public EventCacheUploader() {
        AppInfo.init();
        AthenaUtils.init();
        dataStore = new com.transsion.athena.data.a_2(AppContextHolder.getContext());
        filesDir = AppContextHolder.getContext().getFilesDir().getPath();
    }

    public final void uploadCachedEvents(long tid, CrashReporter.Callback callback) {
        String eventDir = filesDir + File.separator + ConfigConstants.EVENT_DIR;
        if (FileCheck.exists(eventDir)) {
            ArrayList files = FileUtils.listEventFiles(tid, eventDir);

            for (Object obj : files) {
                File f = (File) obj;
                File upload = null;
                // Names already containing "upload" were claimed by an earlier call, so they are
                // reused without another rename.
                if (!f.getName().contains("upload")) {
                    // Only event ("f_") and raw ("r_") files are claimed for upload by renaming them
                    if (f.getName().startsWith("f_") || f.getName().startsWith("r_")) {
                        // Appending to the full path keeps the renamed file in the same directory.
                        String uploadFileName = f.getPath() + "upload" + System.currentTimeMillis();
                        File uploadFile = new File(uploadFileName);
                        // If the rename fails, upload stays null and the file is skipped until a
                        // later call.
                        if (f.renameTo(uploadFile)) {
                            upload = uploadFile;
                        }
                    }
                } else {
                    upload = f;
                }
                if (upload == null) {
                    continue;
                }

                ConfigHolder configHolder = LocaleUtils.getConfigHolder();
                CachedPayload afterPayload = new CachedPayload();

                RemoteConfigManager rcmm = configHolder.remoteConfig;
                GlobalConfig config = rcmm.config.globalConfig;

                String url = null;

                // A per-tid URL takes precedence over the global one, then the default
                JSONObject tidUrls = config.tidUrls;
                // The per-tid map is keyed by the tid's decimal string, so tid 1001 is looked up
                // as "1001". A failed lookup is only logged and leaves url null for the fallbacks.
                if (tidUrls != null && tidUrls.has(String.valueOf(tid))) {
                    try {
                        url = config.tidUrls.getString(String.valueOf(tid));
                    } catch (Exception ex) {
                        AthenaUtils.LOG.error(Log.getStackTraceString(ex));
                    }
                }

                if (TextUtils.isEmpty(url)) {
                    url = config.url;
                }
                if (TextUtils.isEmpty(url)) {
                    url = ConfigConstants.getDefaultUrl(true);
                }

                afterPayload.name = AppInfo.newBuilder(url).append(ConfigConstants.UPLOAD_PATH).toString();
                afterPayload.payload = rcmm.pickRandomSample();
                afterPayload.cachedAt = config.thresholdMs;

                UploadItem upload2 = new UploadItem(tid, upload, afterPayload);

                TaskExecutor taskExecutor = callback.reporter.taskExecutor;
                // With no executor the item is dropped, but the file keeps its "upload" name and
                // the branch above reuses it on the next call.
                if (taskExecutor != null) {
                    taskExecutor.submit(upload2);
                }
            }
        }

        // Runs whether or not the event directory existed, and a deletion failure is only logged.
        String cacheDir = StringLogHelpers.builderOf(filesDir).append(File.separator).append(ConfigConstants.CACHE_DIR).toString();
        if (FileCheck.exists(cacheDir)) {
            try {
                FileUtils.deletePath(cacheDir);
            } catch (Exception ex) {
                AthenaUtils.LOG.error(Log.getStackTraceString(ex));
            }
        }
    }

    /**
     * With dropAll false only the data store call at the end runs. With it true, prefixed files
     * are deleted only when their tid is listed, and every other file in the event directory is
     * deleted outright.
     */
    public final void cleanupEvents(ArrayList tids, boolean dropAll, com.google.android.gms.iid.b_2 callback) {
        if (dropAll) {
            String eventDir = filesDir + File.separator + ConfigConstants.EVENT_DIR;
            if (FileCheck.exists(eventDir)) {
                ArrayList files = FileUtils.listFiles(eventDir);
                for (Object obj : files) {
                    File f = (File) obj;
                    String name = f.getName();
                    if (name.startsWith("f_") || name.startsWith("r_")) {
                        // File names carry the tid between the prefix and the first '-'
                        long tid = Long.parseLong(name.substring(2, name.indexOf('-')));
                        // tid is boxed to Long, so contains matches only Long elements of tids.
                        if (tids.contains(tid)) {
                            boolean deleted = FileUtils.deleteFile(f);
                            StringBuilder sb = new StringBuilder();
                            sb.append("cleanupEvents deleteFile ");
                            sb.append(name);
                            sb.append(" ");
                            sb.append(deleted);
                            AthenaUtils.LOG.debug(sb.toString());
                        }
                    } else {
                        boolean deleted = FileUtils.deleteFile(f);
                        StringBuilder sb = new StringBuilder();
                        sb.append("cleanupEvents deleteFile ");
                        sb.append(name);
                        sb.append(" ");
                        sb.append(deleted);
                        AthenaUtils.LOG.debug(sb.toString());
                    }
                }
            }

            String cacheDir = StringLogHelpers.builderOf(filesDir).append(File.separator).append(ConfigConstants.CACHE_DIR).toString();
            if (FileCheck.exists(cacheDir)) {
                try {
                    FileUtils.deletePath(cacheDir);
                } catch (Exception ex) {
                    AthenaUtils.LOG.error(Log.getStackTraceString(ex));
                }
            }
        }

        try {
            dataStore.r(com.transsion.athena.data.a_2.b_2.EVENTS, tids, callback);
        } catch (com.transsion.ga.d_2 ex) {
            com.transsion.ga.d_2.a(ex);
        }
    }

    /**
     * The store is closed before its file is deleted. The directory removal has its own try, so a
     * failure there still lets it run.
     */
    public final void clearStorage() {
        com.transsion.athena.data.a_2 dataStore = this.dataStore;
        try {
            com.transsion.athena.data.a_2.a_3 store = dataStore.a_5;
            store.close();
            store.a.delete();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        try {
            // Both deletions share one try, so a failure on the event directory leaves the cache
            // directory in place.
            FileUtils.deletePath(filesDir + File.separator + ConfigConstants.EVENT_DIR);
            FileUtils.deletePath(filesDir + File.separator + ConfigConstants.CACHE_DIR);
        } catch (Exception ex) {
            AthenaUtils.LOG.error(Log.getStackTraceString(ex));
        }
    }
}
