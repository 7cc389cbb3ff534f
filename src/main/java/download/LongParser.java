/*
 * A ResponseParser specialised to produce a Long from a DownloadChain.
 */
package download;

public interface LongParser extends ResponseParser<Long> {}
