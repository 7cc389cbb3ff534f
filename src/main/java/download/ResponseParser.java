/*
 * A generic parser that turns a DownloadChain into a value of type E and may throw IOException.
 */
package download;

import java.io.IOException;

public interface ResponseParser<E> {

     E parse(DownloadChain chain) throws IOException;
}
