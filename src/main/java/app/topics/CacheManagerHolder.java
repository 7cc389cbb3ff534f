/*
 * Opens a DiskStore in a "my_topic" folder. It uses the external cache dir when external storage
 * is mounted and that dir exists, and the internal cache dir otherwise.
 */
package app.topics;

import android.os.Environment;

import com.fentedex.common.BaseApp;
import com.fentedex.news.App;

import java.io.File;

import diskstore.DiskStore;

public final class CacheManagerHolder {

    public final DiskStore cache;

    public static volatile CacheManagerHolder instance;

    public CacheManagerHolder() {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//优先保存缓存在内存卡空间上
            int state = App.state;
            cacheDir = BaseApp.getAppContext().getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage is mounted, so this check covers
        // that case as well as unmounted storage.
        if (cacheDir == null) {
            int state = App.state;
            cacheDir = BaseApp.getAppContext().getCacheDir();
        }
        cache = new DiskStore(new File(cacheDir, "my_topic"));
    }



}
