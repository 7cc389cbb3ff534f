/*
 * Finds and removes event files on disk. listFiles reads a directory into a list sorted by
 * FileNameComparator. listEventFiles filters that list down to one tid's f_ and r_ files and sorts
 * them again by LastModifiedComparator. deletePath removes a whole tree depth-first, and
 * deleteFile removes one file and reports whether it went.
 */
package app.athena.model;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Lists and deletes the SDK's event files. An event file is named f_ (events) or r_ (raw events),
 * then its tid and a '-', as in f_12-a.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The files of the directory, by name; empty when it has none or does not exist. */
    public static ArrayList listFiles(String dir) {
        ArrayList files = new ArrayList();
        File[] found = new File(dir).listFiles();
        if (found != null) {
            files.addAll(Arrays.asList(found));
            Collections.sort(files, new FileNameComparator());
        }
        return files;
    }

    /** The event files of tid in the directory, oldest first. */
    public static ArrayList listEventFiles(long tid, String dir) {
        ArrayList files = new ArrayList();
        for (Object obj : listFiles(dir)) {
            String name = ((File) obj).getName();
            // The '-' in the prefix keeps tids apart: for tid 1 the prefix is "f_1-", so "f_12-a"
            // does not match.
            if (name.startsWith("f_" + tid + "-") || name.startsWith("r_" + tid + "-")) {
                files.add(obj);
            }
        }
        Collections.sort(files, new LastModifiedComparator());
        return files;
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /** Deletes the file or directory at path with all that it holds. */
    public static void deletePath(String path) {
        File file = new File(path);
        // listFiles gives null for a plain file or a missing path, which ends the recursion;
        // children go first because File.delete removes a directory only once it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deletePath(child.getPath());
            }
        }
        // The result is ignored, so a tree that is only partly deleted is left as it is, with no
        // report.
        file.delete();
    }
}
