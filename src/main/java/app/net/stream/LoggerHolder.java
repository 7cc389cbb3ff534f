package app.net.stream;

import app.util.log.TagLogger;

/**
 * Holder for the shared logger.
 */
public enum LoggerHolder {;

    /**
     * The enum has no constants, so it is never instantiated. The logger is named after this
     * class.
     */
    public static final TagLogger LOG = new TagLogger(LoggerHolder.class.getName());

}
