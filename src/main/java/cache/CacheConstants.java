/*
 * Static helpers kept beside the caches: preference writes, a post-count cache entry, plugin
 * category strings, hex encoding, and file work such as copying, recursive deletion and moving.
 * The file helpers close their streams through closeQuietly, so a failing close never hides the
 * result of a copy or move.
 */
package cache;

import com.fentedex.common.utils.PreferenceUtils;

import postcache.PostNumCache;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Small helpers the app keeps beside its caches: preference flags and file handling. */
public final class CacheConstants {
    private CacheConstants() {
    }

    /** Records whether the last sign-in created a new account. */
    public static void setRegisterFlag(boolean registered) {
        // apply writes in the background, so the flag may not be on disk yet when this returns.
        PreferenceUtils.getKeyValuePrefs().edit().putBoolean("sp_key_register_flag", registered).apply();
    }

    /** Keeps how many posts a topic had when the user last opened it. */
    public static void savePostNum(long postNum, String id) {
        PostNumCache.getInstance().put(id, postNum);
    }

    /** The intent category that names a plugin's activity. */
    public static String getCategory(String packageName, String className) {
        // Example: package a.b and class a.b.Main give a.b/a.b.Main.
        return packageName + "/" + className;
    }

    /**
     * A null closeable is skipped and an IOException from close is dropped, so this can be called
     * from finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The bytes as lower-case hex. */
    public static String encodeBytes(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high nibble first; masking with 0xf after the shift
            // drops the sign bits, so byte -1 (0xff) gives ff and not a negative digit.
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteRecursively(String path) {
        File file = new File(path);
        // listFiles gives null for a plain file or a missing path, so only folders are walked; the
        // children go first because a folder must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child.getAbsolutePath());
            }
        }
        file.delete();
    }

    /** Writes the stream to the file and closes the stream. */
    public static void copyStreamToFile(File file, InputStream in) throws IOException {
        // Opening the output creates or truncates the file before anything is read.
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            // read gives -1 only at the end of the stream, and each chunk writes just the count
            // bytes read, so a last partial buffer is not padded.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            // Both streams are closed even when read or write throws, and the exception still
            // reaches the caller.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** When the file was last changed, in milliseconds; 0 when it does not exist. */
    public static long fileStamp(String path) {
        // lastModified also gives 0 on an I/O error.
        return new File(path).lastModified();
    }

    /** Moves the file over the target, copying it where a rename is refused. */
    public static boolean renameFile(File source, File target) {
        // An existing target is removed first; if that fails, nothing is moved and false is
        // returned.
        if (target.exists() && !target.delete()) {
            return false;
        }
        // renameTo can fail, for example across file systems, and the copy below covers that case.
        if (source.renameTo(target)) {
            return true;
        }
        try (InputStream in = new java.io.FileInputStream(source)) {
            copyStreamToFile(target, in);
        } catch (IOException e) {
            // A failed copy returns false and leaves the source in place.
            return false;
        }
        // After a successful copy the result is whether the source could be deleted, so false here
        // means the target already holds the data.
        return source.delete();
    }

    /** Nothing in the app keeps a plugin's class loader by its id, so there is none to drop. */
    public static void releaseClassLoader(int classLoaderId) {
    }
}
