/*
 * Finishes a framework download. On failure it only logs and clears the manager's
 * frameworkUpdating flag. On success it renames the temporary file onto the target path. If that
 * rename works, it marks the running framework as needing a reboot and broadcasts a
 * bundle-installed intent limited to the app's own package. Both paths end by resetting the flag,
 * so a later update can start.
 */
package framework;

import android.content.Intent;

import cache.CacheConstants;

import java.io.File;

import org.elteria.apkplug.framework.FrameworkFactory;
import org.elteria.apkplug.frameworkImpl.FrameworkInstanceImpl;

public final class InstallCallback extends BaseDownloadCallback {
    public final PluginBundleManager plugin;
    public final File sourceFile;
    public final File targetFile;

    public InstallCallback(PluginBundleManager plugin, File dir, File tmp, File targetFile) {
        super(dir);
        this.plugin = plugin;
        this.sourceFile = tmp;
        this.targetFile = targetFile;
    }

    @Override
    public final void onFailure(Throwable t) {
        com.google.android.exoplayer2.offline.i_2.p("update framework onFailure");
        plugin.frameworkUpdating = false;
    }

    @Override
    public final void onSuccess() {
        // Move the downloaded file into place; on success the framework needs a reboot
        boolean rename = CacheConstants.renameFile(sourceFile, targetFile);
        // A failed rename skips the reboot flag and the broadcast, but it still cleans up and
        // resets the flag below.
        if (rename) {
            com.google.android.exoplayer2.offline.i_2.p("update framework success");
            FrameworkInstanceImpl frameworkImpl = (FrameworkInstanceImpl) FrameworkFactory.getInstance().getFramework();
            frameworkImpl.needReBoot = true;
            Intent intent = new Intent();
            intent.setAction("org.elteria.apkplugin.INTENT_ACTION_BUNDLE_INSTALLED");
            // The extras identify the installed bundle as the framework itself and mark the event
            // as an update.
            intent.putExtra("Bundle-PackageName", "framework");
            intent.putExtra("update", true);
            intent.setPackage(plugin.context.getPackageName());
            plugin.context.sendBroadcast(intent);
        }
        // This runs whether or not the rename worked. After a successful rename the source path
        // may no longer exist, and delete then simply returns false.
        sourceFile.delete();
        plugin.frameworkUpdating = false;
    }
}
