// Stand-in for the apkplug plug-in host SDK: starts an activity of the host or of a bundle.
package org.elteria.apkplug.service;

import android.content.Intent;

public interface StartActivityService {

    void StartActivity(String packageName, Intent intent);
}
