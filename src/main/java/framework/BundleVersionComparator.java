package framework;

import java.util.Comparator;

import org.osgi.framework.Bundle;

final class BundleVersionComparator implements Comparator {
    final PluginBundleManager manager;

    public BundleVersionComparator(PluginBundleManager manager) {
        this.manager = manager;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Bundle bundle1 = (Bundle) o1;
        Bundle bundle2 = (Bundle) o2;
        if (this.manager.installedBundles.containsKey(bundle1.getPackageName()) && !this.manager.installedBundles.containsKey(bundle2.getPackageName())) {
            return 1;
        }
        if (this.manager.installedBundles.containsKey(bundle1.getPackageName()) || !this.manager.installedBundles.containsKey(bundle2.getPackageName())) {
            return 0;
        }
        return -1;
    }
}
