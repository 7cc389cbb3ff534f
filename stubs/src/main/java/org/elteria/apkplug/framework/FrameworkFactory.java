// Stand-in for the apkplug plug-in host SDK: holds the one framework instance of the process. The
// host starts it; it then boots, reports boot completion, and loads no plug-in.
package org.elteria.apkplug.framework;

import android.content.Context;

import org.elteria.apkplug.frameworkImpl.FrameworkInstanceImpl;
import org.elteria.apkplug.service.AsyncEventListener;

public final class FrameworkFactory {

    private static final FrameworkFactory INSTANCE = new FrameworkFactory();

    private FrameworkInstanceImpl framework;

    private FrameworkFactory() {
    }

    public static FrameworkFactory getInstance() {
        return INSTANCE;
    }

    /** Null until the host has called start. */
    public FrameworkInstance getFramework() {
        return framework;
    }

    /**
     * Creates a fresh framework for this host context, starts its system bundle (which registers
     * the built-in services) and boots the bundle manager; the listener hears when boot is done.
     */
    public synchronized FrameworkInstance start(Context context, AsyncEventListener listener) {
        framework = new FrameworkInstanceImpl(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
        framework.start(listener);
        return framework;
    }
}
