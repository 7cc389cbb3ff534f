/*
 * Joins a prefix and a numeric id into one name; a negative id keeps its sign, so "tab" and -1
 * give "tab_-1".
 */
package app.shared.text.util;

/**
 * Builds the stand-in names of views that have no resource entry name.
 */
public final class StringFormatter {

    /** The prefix and the id joined by an underscore, as in "tab_3". */
    public static String format(String prefix, int id) {
        return prefix + "_" + id;
    }
}
