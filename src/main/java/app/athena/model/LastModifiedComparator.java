/*
 * Orders File objects oldest first by lastModified. A missing file reports 0 there, so it sorts
 * first.
 */
package app.athena.model;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        File file1 = (File) object1;
        File file2 = (File) object2;
        return file1.lastModified() < file2.lastModified() ? -1 : file1.lastModified() == file2
                .lastModified() ? 0 : 1;
    }

    public LastModifiedComparator() {}
}
