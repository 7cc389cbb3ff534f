/*
 * Orders File objects by name with String.compareTo: case-sensitive and character by character, so
 * "b10" sorts before "b9".
 */
package app.athena.model;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        String file1 = ((File) object1).getName();
        String file2 = ((File) object2).getName();
        return file1.compareTo(file2);
    }

    public FileNameComparator() {}
}
