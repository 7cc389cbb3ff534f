/*
 * Writes messages to the java.util.logging logger named by tag: logError at FINE level with the
 * exception attached, and logWarning at WARNING level.
 */
package app.util.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class TagLogger {
    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public void logError(String msg, Exception e) {
        Logger.getLogger(tag).log(Level.FINE, msg, e);
    }

    public void logWarning(String str) {
        Logger.getLogger(tag).log(Level.WARNING, "" + str);
    }
}
