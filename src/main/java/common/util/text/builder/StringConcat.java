/*
 * Returns a new StringBuilder with first then second; a null argument appends the text "null".
 */
package common.util.text.builder;

/** Starts a builder with two texts, for callers that go on appending. */
public final class StringConcat {
    private StringConcat() {
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
