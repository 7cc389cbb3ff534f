/*
 * Holds a label and exposes the device's primary CPU ABI.
 */
package framework;

import android.os.Build;

public final class PluginEnvironment {

    public String label;

    public static final String cpuAbi = Build.CPU_ABI;

}
