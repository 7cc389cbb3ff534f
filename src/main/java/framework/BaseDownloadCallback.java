/*
 * Passes the target file up to ResponseReader and implements onDescLoaded as a no-op, so
 * subclasses need only the download callbacks.
 */
package framework;

import java.io.File;

import org.json.JSONArray;

/** A download streamed into a file, whose body carries no bundle description. */
public abstract class BaseDownloadCallback extends ResponseReader {

    public BaseDownloadCallback(File targetFile) {
        super(targetFile);
    }

    @Override
    public void onDescLoaded(JSONArray info) {
    }
}
