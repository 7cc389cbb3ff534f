// Stand-in for the apkplug plug-in host SDK: the host activity that would carry a plug-in's
// activity. The stand-in loads no plug-in, so it shows nothing of its own.
package org.elteria.apkplug.framework;

import android.app.Activity;

public class PluginActivity extends Activity {
}
