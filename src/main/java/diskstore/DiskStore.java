/*
 * Only wraps a directory; it neither creates the folder nor checks it.
 */
package diskstore;

import java.io.File;

/** A folder on disk that a cache keeps its entries in. */
public final class DiskStore {
    public final File directory;

    public DiskStore(File directory) {
        this.directory = directory;
    }
}
