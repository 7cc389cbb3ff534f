/*
 * A holder that an UpgradeVersionDialog keeps as its listener. It carries the updater, the offered
 * version string and that version's VersionData, and adds no behavior of its own.
 */
package com.fentedex.news.update;

import com.fentedex.news.data.VersionData;

public final class UpgradeCallback implements UpgradeVersionDialog.UpgradeDialogListener {

    public final UpdateConstants updater;
    public final String versionName;
    public final VersionData versionData;

    public UpgradeCallback(UpdateConstants updater, String versionName, VersionData versionData) {
        this.updater = updater;
        this.versionName = versionName;
        this.versionData = versionData;
    }
}
