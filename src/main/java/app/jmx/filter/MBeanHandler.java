package app.jmx.filter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import jmx.registry.MBeanRegistrar;

/**
 * Registers MBeans by domain for JMX. Callers reach it through FilterHolder.
 */
public interface MBeanHandler {

    boolean register(String packageName);

    boolean unregister(String packageName);

    boolean isRegistered(String packageName);

    final class FilterHolder {
        public static final MBeanHandler instance;

        static {
            // Runs once, when FilterHolder is first used, and the result stays fixed afterwards.
            MBeanHandler mBeanHandler;
            try {
                // Any failure to create or cast falls back to NONE, so instance is never null.
                mBeanHandler = (MBeanHandler) MBeanRegistrar.class.newInstance();
            } catch (Exception | LinkageError e) {
                // Ignore if the JMX modules are not deployed
                mBeanHandler = MBeanHandler.NONE;
                Log log1 = LogFactory.getLog(MBeanHandler.class);
                log1.debug("Failed to load the JMX implementation module - JMX is disabled", e);
            }

            instance = mBeanHandler;

        }

        public static MBeanHandler getInstance() {
            return instance;
        }

    }


    /**
     * Answers false to every call: nothing is registered or unregistered.
     */
    MBeanHandler NONE = new MBeanHandler() {
        @Override
        public boolean register(String packageName) {
            return false;
        }

        @Override
        public boolean unregister(String packageName) {
            return false;
        }

        @Override
        public boolean isRegistered(String packageName) {
            return false;
        }
    };
}
