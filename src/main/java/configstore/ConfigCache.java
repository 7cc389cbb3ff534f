/*
 * Pairs a Storage file with an in-memory copy. get reads the file once, put writes the file and
 * then replaces the copy, and both are synchronized on the cache.
 */
package configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** One set of remote-config values kept in a file, with the last one read or written held in memory. */
public final class ConfigCache {
    /** The values in memory; null until first read, a task with a null result when there are none. */
    public Task<ConfigContainer> cachedTask;
    /**
     * clear on storage deletes only the file; the copy held in cachedTask keeps serving get until
     * the next put.
     */
    public final Storage storage;

    public ConfigCache(File file) {
        storage = new Storage(file);
    }

    /** The values held, read from the file on first use; null when there are none. */
    public synchronized ConfigContainer get() {
        if (cachedTask == null) {
            // A missing or unreadable file is cached as a null result too, so the file is not read
            // again even if it appears later.
            cachedTask = Tasks.forResult(storage.read());
        }
        return cachedTask.getResult();
    }

    /** Writes the values to the file and holds them in memory. */
    public synchronized void put(ConfigContainer container) throws IOException, JSONException {
        // Writing first means a failed write throws before the copy changes, leaving the old
        // values in memory.
        storage.write(container);
        cachedTask = Tasks.forResult(container);
    }

    /** The file the values are kept in; without a file they live only in memory. */
    public static final class Storage {
        private final File file;

        public Storage(File file) {
            this.file = file;
        }

        /** The values in the file; null when it is missing or unreadable. */
        ConfigContainer read() {
            if (file == null || !file.exists()) {
                return null;
            }
            try {
                return ConfigContainer.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                return null;
            }
        }

        void write(ConfigContainer container) throws IOException, JSONException {
            if (file != null) {
                Files.write(file.toPath(), container.toJson().getBytes(StandardCharsets.UTF_8));
            }
        }

        public void clear() {
            if (file != null) {
                file.delete();
            }
        }
    }
}
