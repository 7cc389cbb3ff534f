/*
 * A single method: implementations write value as JSON to writer and may throw IOException.
 */
package fd;

import java.io.IOException;
import java.io.Writer;

/** Writes a value as JSON. */
public interface JsonDataEncoder {
    void encode(Writer writer, Object value) throws IOException;
}
