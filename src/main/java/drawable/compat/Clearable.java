package drawable.compat;

/**
 * Implemented by objects that hold caches which must be emptiable on demand.
 */
public interface Clearable {

    /**
     * clear Cache
     */
    void clear();
}
