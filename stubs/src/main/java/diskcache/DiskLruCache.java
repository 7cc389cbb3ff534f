// Stand-in for the Transsion http SDK (com.transsion.http, not served; named by its minified name):
// files in one directory, one a key; past the size limit the least recently used go first.
package diskcache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

public final class DiskLruCache {
    /** The files of one entry. */
    public static final class Snapshot {
        public final File[] files;

        Snapshot(File[] files) {
            this.files = files;
        }
    }

    private final File directory;
    private final long maxSize;

    public DiskLruCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    /** The entry of key, or null when there is none. Reading an entry marks it as just used. */
    public synchronized Snapshot get(String key) throws IOException {
        File file = new File(directory, key);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return new Snapshot(new File[]{file});
    }

    /** The bytes stored under key, or null. */
    public synchronized byte[] read(String key) throws IOException {
        Snapshot snapshot = get(key);
        return snapshot == null ? null : Files.readAllBytes(snapshot.files[0].toPath());
    }

    /** Stores data under key, then drops the least recently used entries past the size limit. */
    public synchronized void put(String key, byte[] data) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File temp = new File(directory, key + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(data);
        }
        File file = new File(directory, key);
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("cannot write " + file);
        }
        file.setLastModified(System.currentTimeMillis());
        trim();
    }

    private void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; size > maxSize && i < files.length; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}
