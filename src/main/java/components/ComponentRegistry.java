/*
 * Starts the plug-in framework once, using the given context, and then asks the app to set up its
 * components.
 */
package components;

import android.content.Context;

import com.fentedex.common.BaseApp;

import org.elteria.apkplug.framework.FrameworkFactory;
import org.elteria.apkplug.service.AsyncEventListener;

/**
 * Makes sure the plug-in framework that components register their services in is running. When
 * the publishing component runs on its own, no host has started it, so it is started here and the
 * application's components are registered again.
 */
public final class ComponentRegistry {
    private ComponentRegistry() {
    }

    public static void init(Context context) {
        FrameworkFactory factory = FrameworkFactory.getInstance();
        // An existing framework means it was started already, so nothing else runs, including
        // initComponents.
        if (factory.getFramework() != null) {
            return;
        }
        factory.start(context, new AsyncEventListener() {
            @Override
            public void onProgress(int done, int total) {
            }

            @Override
            public void onFinish(int code) {
            }
        });
        // Runs right after start returns, without waiting for onFinish; a context that is not a
        // BaseApp skips it.
        if (context instanceof BaseApp) {
            ((BaseApp) context).initComponents();
        }
    }
}
