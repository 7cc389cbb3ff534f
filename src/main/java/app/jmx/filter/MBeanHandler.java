package app.jmx.filter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import jmx.registry.MBeanRegistrar;

/**
 * Package filter for JMX registration. Callers reach it through FilterHolder.
 */
public interface MBeanHandler {

    boolean isIncluded(String packageName);

    boolean isExcluded(String packageName);

    boolean isDisabled(String packageName);

    final class FilterHolder {
        public static final MBeanHandler instance;

        static {
            // Runs once, when FilterHolder is first used, and the result stays fixed afterwards.
            MBeanHandler mBeanHandler;
            try {
                // Any failure to create or cast falls back to NONE, so instance is never null.
                mBeanHandler = (MBeanHandler) MBeanRegistrar.class.newInstance();
            } catch (Exception e) {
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
     * Answers false to every query, so no package counts as included, excluded or disabled.
     */
    MBeanHandler NONE = new MBeanHandler() {
        @Override
        public boolean isIncluded(String packageName) {
            return false;
        }

        @Override
        public boolean isExcluded(String packageName) {
            return false;
        }

        @Override
        public boolean isDisabled(String packageName) {
            return false;
        }
    };
}
