/*
 * One method that returns the whole stored contents as a single object.
 */
package persistence;

/** A store whose contents are read back in one go. */
public interface LocalStore {
    Object load();
}
