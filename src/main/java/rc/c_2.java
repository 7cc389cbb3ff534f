/*
 * The AtomicReference lets one thread set the component while others read it without locking.
 */
package rc;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stands in for the native crash component until it is available: {@link #b} holds the component
 * once its deferred provider hands it over.
 */
public final class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
