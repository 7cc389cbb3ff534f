package eventstore;

import com.google.android.datatransport.Encoding;

/**
 * The app's store of transport events, kept in SQLite.
 */
public class EventStore {

    /** The encoding an event payload has when none is given. */
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    /** Maps one value to another inside a store operation (a query result, a failure). */
    public interface Mapper {
        Object apply(Object input);
    }
}
