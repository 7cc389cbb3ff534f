/*
 * A ResponseParser whose result type is ResponseHeaders, not String.
 */
package download;

public interface StringParser extends ResponseParser<ResponseHeaders> {
}
