/*
 * Records a parse error as a position plus message, and toString gives "pos: message".
 */
package markup.parse;

public final class ParseError {
    public final int pos;
    public final String errorMessage;

    public ParseError(int pos, String format, Object... args) {
        // Builds the message with String.format, so format and args follow its rules.
        this.errorMessage = String.format(format, args);
        this.pos = pos;
    }

    public ParseError(int pos, String errorMessage) {
        this.pos = pos;
        this.errorMessage = errorMessage;
    }

    @Override
    public final String toString() {
        return this.pos + ": " + this.errorMessage;
    }
}
