package framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.os.ReportHelpers;

import cache.CacheConstants;

import com.google.android.exoplayer2.offline.i_2;
import com.google.android.gms.internal.ads.rf0;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;

import org.elteria.apkplug.frameworkImpl.FrameworkInstanceImpl;
import org.elteria.apkplug.service.AsyncEventListener;

final class InitTask implements Runnable {
    final AsyncEventListener listener;
    final Context context;
    final PluginBundleManager manager;

    @Override
    public final void run() {
        File bundlesDir = this.context.getDir("bundles", 0);

        this.manager.bundleStore = new rf0(
                ReportHelpers.appendBoth(new StringBuilder().append(bundlesDir.getAbsolutePath()), File.separator, "plugin.cfg")
        );

        // Host signatures, each one followed by "|"
        String hostPackageName = this.context.getPackageName();
        PackageManager packageManager = this.context.getPackageManager();
        String hostSignature;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(hostPackageName, 64);
            if (packageInfo != null) {
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length > 0) {
                    StringBuffer buffer = new StringBuffer();
                    Signature[] allSignatures = packageInfo.signatures;
                    int count = allSignatures.length;
                    for (int i = 0; i < count; i++) {
                        buffer.append(CacheConstants.encodeBytes(allSignatures[i].toByteArray()) + "|");
                    }
                    hostSignature = buffer.toString();
                } else {
                    hostSignature = null;
                }
            } else {
                hostSignature = null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            hostSignature = null;
        }
        this.manager.pendingUpdate = hostSignature;
        this.manager.frameworkConfig = new PluginEnvironment();
        this.manager.frameworkConfig.label = this.manager.pendingUpdate;

        try {
            HashSet installedPlugins = this.manager.handleColdPlugins();
            String[] assetList = this.manager.context.getAssets().list("bundles");
            File bundleDir = this.manager.context.getDir("bundles", 0);
            i_2.o("install assets bundle");
            for (String plugin : assetList) {
                Properties info = this.manager.loadAssetProperties(plugin);
                String packageName = info.getProperty("Bundle-PackageName");
                if (!TextUtils.isEmpty(packageName)) {
                    int sdk = 0;
                    try {
                        sdk = Integer.parseInt(info.getProperty("MinSysSDK-Version"));
                    } catch (RuntimeException ex) {
                    }
                    if (Build.VERSION.SDK_INT >= sdk) {
                        File bundleFile = new File(bundleDir, packageName + ".apk");
                        File bundleFolder = new File(bundleDir, packageName);
                        if (!bundleFile.exists() || !bundleFolder.exists() || PluginBundleManager.isNewerBundle(info, bundleFolder)) {
                            boolean replace = true;
                            if (installedPlugins.contains(packageName)) {
                                // Replace an installed bundle only with a compatible, higher version code
                                Properties installedInfo = PluginBundleManager.loadBundleProperties(bundleFile.getAbsolutePath());
                                int frameworkVersion = -1;
                                try {
                                    frameworkVersion = Integer.parseInt(info.getProperty("Framework-Version"));
                                } catch (RuntimeException ex) {
                                }
                                if (frameworkVersion > FrameworkInstanceImpl.FRAMEWORK_VERSION) {
                                    i_2.p("framework version is too low:" + info.getProperty("Bundle-PackageName"));
                                    replace = false;
                                } else {
                                    int hostVersion = -1;
                                    try {
                                        hostVersion = Integer.parseInt(info.getProperty("Host-Version"));
                                    } catch (RuntimeException ex) {
                                    }
                                    if (hostVersion <= FrameworkInstanceImpl.HOST_VERSION) {
                                        int versionCode = 0;
                                        try {
                                            versionCode = Integer.parseInt(info.getProperty("Bundle-VersionCode"));
                                        } catch (RuntimeException ex) {
                                        }
                                        int installedVersionCode = 0;
                                        try {
                                            installedVersionCode = Integer.parseInt(installedInfo.getProperty("Bundle-VersionCode"));
                                        } catch (RuntimeException ex) {
                                        }
                                        replace = versionCode > installedVersionCode;
                                    } else {
                                        i_2.p("hostApp version is too low:" + info.getProperty("Bundle-PackageName"));
                                        replace = false;
                                    }
                                }
                            }
                            if (replace) {
                                if (bundleFile.exists()) {
                                    boolean deleted = bundleFile.delete();
                                    i_2.o("delete bundle " + bundleFile.getAbsolutePath() + " " + deleted);
                                }
                                if (bundleFolder.exists()) {
                                    CacheConstants.deleteRecursively(bundleFolder.getAbsolutePath());
                                    i_2.o("delete bundle floder" + bundleFolder.getAbsolutePath());
                                }
                                try {
                                    bundleFile.createNewFile();
                                } catch (IOException ex) {
                                    continue;
                                }
                                i_2.o("install assets bundle " + plugin);
                                CacheConstants.copyStreamToFile(bundleFile, this.manager.context.getAssets().open("bundles" + File.separator + plugin));
                            }
                            this.manager.installBundle(bundleFile.getAbsolutePath(), true, false);
                        }
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        rf0 store = this.manager.bundleStore;
        File bundleDir = this.manager.context.getDir("bundles", 0);
        if (null != bundleDir && bundleDir.listFiles() != null) {
            for (File bundleFile : bundleDir.listFiles()) {
                PluginBundle bundle;
                if (!bundleFile.isDirectory()) {
                    long lastTime = CacheConstants.fileStamp(bundleFile.getAbsolutePath());
                    String fileName = bundleFile.getName();
                    if (((Properties) store.b).containsKey(fileName) && !((Properties) store.b).getProperty(fileName).endsWith(String.valueOf(lastTime))) {
                        ((Properties) store.b).remove(fileName);
                        store.c();
                    }
                } else {
                    File propertiesFile = new File(bundleFile, ReportHelpers.appendBoth(new StringBuilder(), File.separator, "plugin.properties"));
                    Properties properties = rf0.b(propertiesFile);
                    if (properties.size() != 0) {
                        bundle = PluginBundle.fromProperties(properties);
                        File bundleApk = new File(bundleDir, bundle.getPackageName() + ".apk");
                        if (!bundleApk.exists()) {
                            String bundlePackageName = bundle.getPackageName();
                            ((Properties) store.b).remove(bundlePackageName);
                            store.c();
                            i_2.p("no apk " + bundle.getPackageName());
                        } else {
                            bundle.state = 2;
                            this.manager.installedBundles.put(bundle.getPackageName(), bundle);
                            this.manager.exportServices(bundle);
                        }
                    }
                }
            }
        }
        Iterator localIterator;
        for (localIterator = this.manager.installedBundles.keySet().iterator(); localIterator.hasNext(); ) {
            String key = (String) localIterator.next();
            this.manager.autoStartBundle(this.manager.installedBundles.get(key));
        }

        Intent intent = new Intent();
        intent.setPackage(this.context.getPackageName());
        intent.setAction("org.elteria.apkplugin.INTENT_ACTION_BOOT_COMPLETED");
        this.context.sendBroadcast(intent);
        this.manager.bootCompleted = true;
        if (this.manager.bundleList != null) {
            this.manager.mainHandler.post(new PendingDescDelivery(this));
        }
        if (this.listener != null) {
            this.manager.mainHandler.post(new InitFinishNotifier(this));
        }
    }


    public InitTask(PluginBundleManager manager, Context context, AsyncEventListener listener) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }
}
