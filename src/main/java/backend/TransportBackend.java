/*
 * A backend contract with one call, which converts an o_2 event into the i_2 form the backend
 * sends.
 */
package backend;

import com.google.android.datatransport.runtime.i_2;
import com.google.android.datatransport.runtime.o_2;

/** A destination events are sent to; it first shapes each event for itself. */
public interface TransportBackend {
    i_2 transform(o_2 event);
}
