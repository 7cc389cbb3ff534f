/*
 * encode writes a value's bytes to the caller's stream and passes I/O errors up.
 */
package gd;

import java.io.IOException;
import java.io.OutputStream;

/** Writes a value as protocol buffer bytes. */
public interface ProtoDataEncoder {

    void encode(OutputStream stream, Object value) throws IOException;
}
