/*
 * init starts a dedicated HandlerThread and posts InitTask to it, so boot work runs off the main
 * thread. Bundles are tracked in two maps keyed by package name: installedBundles for what is on
 * disk and remoteBundles for newer versions from the remote list. A package leaves remoteBundles
 * once an installed version is at least as new. Downloads go through NetworkLoader to a ".tmp"
 * file beside the final apk, and loadingTasks keeps the running download for each package so a
 * repeat request gets the same task. installBundle copies an apk's properties into its folder,
 * records the version in bundleStore, exports its services, and auto-starts it once boot has
 * completed.
 */
package framework;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import cache.CacheConstants;

import com.google.android.exoplayer2.offline.i_2;
import com.google.android.gms.internal.ads.rf0;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.elteria.apkplug.framework.FrameworkFactory;
import org.elteria.apkplug.frameworkImpl.FrameworkInstanceImpl;
import org.elteria.apkplug.service.AsyncEventListener;
import org.elteria.apkplug.service.BundleManagerService;
import org.elteria.apkplug.service.Cancelable;
import org.json.JSONArray;
import org.json.JSONObject;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The framework's bundle manager: boots the bundles kept in the app's "bundles" folder and those
 * shipped in its assets, reads the remote bundle list, and downloads and installs bundles from it.
 * A bundle's state bits: 2 installed, 4 loading, 8 update available.
 */
public final class PluginBundleManager implements BundleManagerService {
    /** Properties file that each bundle apk, and each installed bundle's folder, carries. */
    static final String PROPERTIES_NAME = "plugin.properties";
    /**
     * Added after ".apk" for a bundle download, giving "pkg.apk.tmp", and after "framework" for a
     * framework download, giving "framework.tmp"; handleColdPlugins picks up only the first form.
     */
    static final String TEMP_SUFFIX = ".tmp";

    /**
     * Null until init runs; installRemoteBundlePackage reports -1 while it is null.
     */
    public Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The handler of the worker thread created in init.
     */
    public Handler workerHandler;
    /**
     * These three flags are volatile because the worker thread, the main thread and the download
     * callbacks read and write them. bootCompleted decides whether installBundle auto-starts an
     * update, and frameworkUpdating stops a second framework download from starting.
     */
    public volatile boolean initialized;
    public volatile boolean bootCompleted;
    public volatile boolean frameworkUpdating;
    /** A remote list that came before boot completed, delivered after it. */
    public JSONArray bundleList;
    public AsyncEventListener listener;
    /** Apk file name to "versionCode:file stamp" of each installed bundle. */
    public rf0 bundleStore;
    public PluginEnvironment frameworkConfig;
    /** The host's signatures, each followed by "|". */
    public String pendingUpdate;
    /**
     * Concurrent maps, because the worker thread, the callers and the download callbacks all use
     * them.
     */
    public final Map<String, PluginBundle> installedBundles = new ConcurrentHashMap<>();
    public final Map<String, PluginBundle> remoteBundles = new ConcurrentHashMap<>();
    /**
     * Package name to its running download; installRemoteBundlePackage returns the stored task
     * instead of starting another.
     */
    public final Map<String, Cancelable> loadingTasks = new ConcurrentHashMap<>();
    private final NetworkLoader loader = new NetworkLoader();

    /** Boots on a worker thread; the listener hears 1 on the main thread once boot is done. */
    public void init(Context context, AsyncEventListener listener) {
        // context is set and the flag raised before InitTask is posted, so the task sees both.
        this.context = context;
        HandlerThread thread = new HandlerThread("PluginBundleManager");
        thread.start();
        this.workerHandler = new Handler(thread.getLooper());
        this.initialized = true;
        this.workerHandler.post(new InitTask(this, context, listener));
    }

    @Override
    public Bundle getBundleInfo(String packageName) {
        PluginBundle remote = remoteBundles.get(packageName);
        // The remote entry wins, so while an update is pending a caller gets the entry marked 2|8
        // rather than the installed one.
        return remote != null ? remote : installedBundles.get(packageName);
    }

    @Override
    public void refreshRemoteBundleInfo(String url, AsyncEventListener listener) {
        // An empty or null url is answered with -4, and no request is made.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFinish(-4);
            }
            return;
        }
        loader.download(url, new RemoteInfoCallback(this, listener));
    }

    @Override
    public Cancelable installRemoteBundlePackage(Bundle bundle, AsyncEventListener listener) {
        String packageName = bundle.getPackageName();
        // A package already downloading gets the same task back, and no second download starts.
        Cancelable running = loadingTasks.get(packageName);
        if (running != null) {
            return running;
        }
        String url = bundle.updateUrl();
        // With no url or no context the listener hears -1, and null is returned.
        if (TextUtils.isEmpty(url) || context == null) {
            if (listener != null) {
                listener.onFinish(-1);
            }
            return null;
        }
        File dir = context.getDir("bundles", 0);
        File targetFile = new File(dir, packageName + ".apk");
        // The download targets "pkg.apk.tmp" beside "pkg.apk"; handleColdPlugins looks for names
        // of this form.
        File tempFile = new File(dir, packageName + ".apk" + TEMP_SUFFIX);
        ((PluginBundle) bundle).state |= 4;
        DownloadTask task = loader.download(url, new BundleDownloadCallback(this, tempFile, bundle, packageName,
                listener, tempFile, targetFile, installedBundles.containsKey(packageName)));
        // Recorded so that repeat calls for this package return this task.
        loadingTasks.put(packageName, task);
        return task;
    }

    @Override
    public boolean isBootCompleted() {
        return bootCompleted;
    }

    /**
     * Keeps the bundles of the list that this framework and host can run and that are newer than
     * the installed ones, downloads those marked with an install level, and a newer framework.
     */
    public static void installRemoteBundles(PluginBundleManager manager, JSONArray info, AsyncEventListener listener) {
        List<Bundle> autoInstall = new ArrayList<>();
        // A null list skips the loop, and the listener still hears 1.
        for (int i = 0; info != null && i < info.length(); i++) {
            JSONObject item = info.optJSONObject(i);
            if (item == null) {
                continue;
            }
            PluginBundle remote = PluginBundle.fromJson(item);
            String packageName = remote.getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            // The "framework" entry goes to updateFramework without the compatibility check.
            if ("framework".equals(packageName)) {
                manager.updateFramework(remote);
                continue;
            }
            if (!isCompatible(remote.properties)) {
                continue;
            }
            PluginBundle installed = manager.installedBundles.get(packageName);
            // Remote version 5 against installed version 5 (or 6) is no update, so any stale
            // remote entry is dropped.
            if (installed != null && installed.getVersionCode() >= remote.getVersionCode()) {
                manager.remoteBundles.remove(packageName);
                continue;
            }
            PluginBundle known = manager.remoteBundles.get(packageName);
            // An update over an installed bundle gets 2|8 = 10; a bundle not yet installed gets 1.
            remote.state = installed != null ? 2 | 8 : 1;
            if (known != null) {
                // Only the loading bit is carried over, so a download already in flight stays
                // marked. For example, 10 becomes 14.
                remote.state |= known.state & 4;
            }
            manager.remoteBundles.put(packageName, remote);
            // Only entries with an install level above 0 are downloaded here; the others are only
            // listed.
            if (remote.getInstallLevel() > 0) {
                autoInstall.add(remote);
            }
        }
        // Bundles not installed yet go first
        Collections.sort(autoInstall, new BundleVersionComparator(manager));
        for (Bundle bundle : autoInstall) {
            // No listener is passed; a package that is already downloading just returns its
            // running task.
            manager.installRemoteBundlePackage(bundle, null);
        }
        if (listener != null) {
            // The listener hears 1 once the downloads have been started, not once they have
            // finished.
            listener.onFinish(1);
        }
    }

    /** Whether the bundle described needs no newer framework, host or Android than these. */
    static boolean isCompatible(Properties info) {
        // A missing or non-numeric Framework-Version or Host-Version reads as -1, and
        // MinSysSDK-Version as 0, which any SDK_INT passes. For example, MinSysSDK-Version=21 on
        // SDK 19 gives false.
        return parseInt(info.getProperty("Framework-Version"), -1) <= FrameworkInstanceImpl.FRAMEWORK_VERSION
                && parseInt(info.getProperty("Host-Version"), -1) <= FrameworkInstanceImpl.HOST_VERSION
                && parseInt(info.getProperty("MinSysSDK-Version"), 0) <= Build.VERSION.SDK_INT;
    }

    static int parseInt(String value, int fallback) {
        try {
            // Integer.parseInt throws NumberFormatException for null or "abc", which is caught
            // here. For example, parseInt("7", 0) is 7 and parseInt(null, -1) is -1.
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Whether the described bundle has a higher version code than the one installed in the folder. */
    public static boolean isNewerBundle(Properties info, File bundleFolder) {
        Properties installed = rf0.b(new File(bundleFolder, PROPERTIES_NAME));
        // A missing code counts as 0 on either side. For example, 3 against none gives true, and 2
        // against 2 gives false.
        return parseInt(info.getProperty("Bundle-VersionCode"), 0) > parseInt(installed.getProperty("Bundle-VersionCode"), 0);
    }

    /** The properties a bundle apk carries; empty when the file is no complete apk. */
    public static Properties loadBundleProperties(String apkPath) {
        Properties properties = new Properties();
        try (ZipFile zip = new ZipFile(apkPath)) {
            // The properties file is looked for at the apk's root first, then under assets/.
            ZipEntry entry = zip.getEntry(PROPERTIES_NAME);
            if (entry == null) {
                entry = zip.getEntry("assets/" + PROPERTIES_NAME);
            }
            if (entry != null) {
                try (InputStream in = zip.getInputStream(entry)) {
                    properties.load(in);
                }
            }
        } catch (IOException e) {
            i_2.p("cannot read bundle " + apkPath);
        }
        return properties;
    }

    /** The properties of the bundle apk shipped as assets/bundles/NAME. */
    public Properties loadAssetProperties(String plugin) {
        Properties properties = new Properties();
        // An asset has no file path, so the apk is read as a stream with ZipInputStream rather
        // than opened with ZipFile; context must already be set.
        try (ZipInputStream in = new ZipInputStream(context.getAssets().open("bundles" + File.separator + plugin))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                if (PROPERTIES_NAME.equals(entry.getName()) || ("assets/" + PROPERTIES_NAME).equals(entry.getName())) {
                    // load reads only up to the end of the current entry, and break stops at the
                    // first match.
                    properties.load(in);
                    break;
                }
            }
        } catch (IOException e) {
            i_2.p("cannot read asset bundle " + plugin);
        }
        return properties;
    }

    /**
     * Installs the bundles whose download finished while they waited for a cold start, and returns
     * their package names.
     */
    public HashSet<String> handleColdPlugins() {
        HashSet<String> installed = new HashSet<>();
        File dir = context.getDir("bundles", 0);
        File[] files = dir.listFiles();
        if (files == null) {
            return installed;
        }
        for (File tempFile : files) {
            String name = tempFile.getName();
            // Only "*.apk.tmp" files are handled; "framework.tmp" and installed apks are skipped.
            if (!name.endsWith(".apk" + TEMP_SUFFIX)) {
                continue;
            }
            // The package name comes from the apk's own properties, not from the file name.
            String packageName = loadBundleProperties(tempFile.getAbsolutePath()).getProperty("Bundle-PackageName");
            if (TextUtils.isEmpty(packageName)) {
                // A temp file with no package name cannot be installed and is deleted.
                tempFile.delete();
                continue;
            }
            // The old version goes first: it is stopped if started, and its folder, apk and store
            // entry are removed, so the rename target is free.
            unInstallPlugin(packageName);
            File targetFile = new File(dir, packageName + ".apk");
            // Installed as an update, so it is auto-started if boot has already completed.
            if (tempFile.renameTo(targetFile) && installBundle(targetFile.getAbsolutePath(), false, true)) {
                installed.add(packageName);
            }
            // After a successful rename nothing is left at this path; after a failed rename the
            // temp file is discarded here.
            tempFile.delete();
        }
        return installed;
    }

    /**
     * Unpacks the bundle apk's properties into its folder beside the apk, records it as installed
     * and exports its services.
     */
    public boolean installBundle(String apkPath, boolean fromAssets, boolean update) {
        Properties properties = loadBundleProperties(apkPath);
        String packageName = properties.getProperty("Bundle-PackageName");
        // An apk with no package name, or an incompatible one, is refused before anything is
        // written.
        if (TextUtils.isEmpty(packageName) || !isCompatible(properties)) {
            i_2.p("bundle not installable " + apkPath);
            return false;
        }
        File apk = new File(apkPath);
        // The folder is named after the package and sits beside the apk, for example
        // bundles/com.a.b next to bundles/com.a.b.apk.
        File folder = new File(apk.getParentFile(), packageName);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        // The copied properties record the apk's absolute path.
        properties.setProperty("Bundle-Location", apk.getAbsolutePath());
        try (OutputStream out = new FileOutputStream(new File(folder, PROPERTIES_NAME))) {
            properties.store(out, null);
        } catch (IOException e) {
            i_2.p("cannot write bundle properties " + e.getMessage());
            // A failed write returns false before the bundle is recorded as installed.
            return false;
        }
        PluginBundle bundle = PluginBundle.fromProperties(properties);
        bundle.state = 2;
        bundle.installTime = System.currentTimeMillis();
        installedBundles.put(packageName, bundle);
        if (bundleStore != null) {
            ((Properties) bundleStore.b).setProperty(apk.getName(),
                    bundle.getVersionCode() + ":" + CacheConstants.fileStamp(apk.getAbsolutePath()));
            bundleStore.c();
        }
        PluginBundle remote = remoteBundles.get(packageName);
        // A remote entry that is not newer is dropped; a newer one stays, marked installed with an
        // update.
        if (remote != null && remote.getVersionCode() <= bundle.getVersionCode()) {
            remoteBundles.remove(packageName);
        } else if (remote != null) {
            remote.state |= 2 | 8;
        }
        exportServices(bundle);
        // Auto-start happens here only for an update after boot.
        if (update && bootCompleted) {
            autoStartBundle(bundle);
        }
        return true;
    }

    /** Stops and removes an installed bundle: its folder, apk and record. */
    public void unInstallPlugin(String packageName) {
        // The record is removed first; the files are deleted even when the package was never
        // recorded.
        PluginBundle bundle = installedBundles.remove(packageName);
        if (bundle != null && bundle.started) {
            // The bundle is stopped only when the framework has it loaded.
            Bundle loaded = systemContext() != null ? systemContext().findBundle(packageName) : null;
            if (loaded != null) {
                loaded.stop();
            }
            bundle.started = false;
        }
        File dir = context.getDir("bundles", 0);
        CacheConstants.deleteRecursively(new File(dir, packageName).getAbsolutePath());
        new File(dir, packageName + ".apk").delete();
        if (bundleStore != null) {
            ((Properties) bundleStore.b).remove(packageName + ".apk");
            bundleStore.c();
        }
    }

    /**
     * Registers the services the bundle lists as "Export-Service" (interface=implementation, comma
     * separated) with the framework, from the bundle's classes as the host loaded them.
     */
    public void exportServices(PluginBundle bundle) {
        String exported = bundle.properties.getProperty("Export-Service");
        BundleContext systemContext = systemContext();
        // Nothing happens when no services are listed or no framework is running.
        if (TextUtils.isEmpty(exported) || systemContext == null) {
            return;
        }
        Bundle loaded = systemContext.findBundle(bundle.getPackageName());
        ClassLoader classLoader = loaded != null ? loaded.getClassLoader() : null;
        // The bundle must be loaded by the framework to provide a class loader.
        if (classLoader == null) {
            return;
        }
        // For example, "a.Svc=b.Impl, c.Other=d.Impl2" registers two services; an entry such as
        // "x.Svc" without "=" is skipped.
        for (String service : exported.split(",")) {
            String[] names = service.trim().split("=");
            if (names.length != 2) {
                continue;
            }
            try {
                // The implementation class needs an accessible no-argument constructor.
                Object implementation = classLoader.loadClass(names[1].trim()).getDeclaredConstructor().newInstance();
                systemContext.registerService(names[0].trim(), implementation, null);
            } catch (ReflectiveOperationException | RuntimeException e) {
                i_2.p("cannot export " + service + ": " + e.getMessage());
            }
        }
    }

    /** Starts an installed bundle that asks to be started with the framework. */
    public void autoStartBundle(PluginBundle bundle) {
        // Only the exact value "true" triggers a start, and a bundle already started is left as it
        // is.
        if (bundle == null || bundle.started || !"true".equals(bundle.properties.getProperty("Bundle-AutoStart"))) {
            return;
        }
        BundleContext systemContext = systemContext();
        Bundle loaded = systemContext != null ? systemContext.loadBundle(bundle.getPackageName()) : null;
        if (loaded != null) {
            // start() is skipped when getState() returns 16; the bundle is marked started in
            // either case once it is loaded.
            if (loaded.getState() != 16) {
                loaded.start();
            }
            bundle.started = true;
        }
    }

    /** Downloads a newer framework; it takes effect at the next start. */
    void updateFramework(PluginBundle remote) {
        // No download when one is already running, when there is no url, or when the remote
        // version is not above FRAMEWORK_VERSION.
        if (frameworkUpdating || TextUtils.isEmpty(remote.updateUrl())
                || remote.getVersionCode() <= FrameworkInstanceImpl.FRAMEWORK_VERSION) {
            return;
        }
        // Raised before the download starts, so a list that arrives during the download does not
        // start another.
        frameworkUpdating = true;
        File dir = context.getDir("bundles", 0);
        File tempFile = new File(dir, "framework" + TEMP_SUFFIX);
        // The download goes to "framework.tmp" with "framework.apk" as its target.
        loader.download(remote.updateUrl(), new InstallCallback(this, tempFile, tempFile, new File(dir, "framework.apk")));
    }

    private static BundleContext systemContext() {
        // Null while no framework instance exists; callers then skip stopping, loading and
        // registering.
        return FrameworkFactory.getInstance().getFramework() != null
                ? FrameworkFactory.getInstance().getFramework().getSystemBundleContext() : null;
    }
}
