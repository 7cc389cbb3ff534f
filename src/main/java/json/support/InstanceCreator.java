package json.support;

/**
 * Single-method callback that yields a value of type T on request.
 */
public interface InstanceCreator<T> {
    T createInstance();
}
