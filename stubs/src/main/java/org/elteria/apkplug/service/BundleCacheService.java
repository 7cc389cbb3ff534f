// Stand-in for the apkplug plug-in host SDK: the framework's bundle cache service, registered by
// the system bundle under this name.
package org.elteria.apkplug.service;

public interface BundleCacheService {
}
