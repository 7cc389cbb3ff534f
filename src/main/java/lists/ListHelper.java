/*
 * A static, bounds-checked list lookup.
 */
package lists;

import java.util.List;

/** List access that gives null instead of throwing. */
public final class ListHelper {
    private ListHelper() {
    }

    /** The element at index, or null when the list is null or too short. */
    public static <T> T getOrNull(int index, List<T> list) {
        // For example, index 3 on a three-element list, or index -1, gives null, and a null
        // element also gives null.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
