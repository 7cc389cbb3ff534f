// Stand-in for the apkplug plug-in host SDK: the bundle cache service of the system bundle.
package org.elteria.apkplug.frameworkImpl;

import org.elteria.apkplug.service.BundleCacheService;

public final class CacheServiceImpl implements BundleCacheService {
}
