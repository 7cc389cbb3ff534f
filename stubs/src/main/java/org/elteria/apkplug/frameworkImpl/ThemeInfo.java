// Stand-in for the apkplug plug-in host SDK: the theme of one activity.
package org.elteria.apkplug.frameworkImpl;

public final class ThemeInfo {

    public final int themeResId;

    public ThemeInfo(int themeResId) {
        this.themeResId = themeResId;
    }
}
