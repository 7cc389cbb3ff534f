/*
 * Holds two flags that tell the parser whether tag names and attribute names keep their case.
 */
package markup.parse;

public final class ParseSettings {
    /**
     * DEFAULT keeps neither.
     */
    public static final ParseSettings DEFAULT = new ParseSettings(false, false);
    public final boolean preserveAttributeCase;
    public final boolean preserveTagCase;

    public ParseSettings(boolean preserveTagCase, boolean preserveAttributeCase) {
        this.preserveTagCase = preserveTagCase;
        this.preserveAttributeCase = preserveAttributeCase;
    }
}
