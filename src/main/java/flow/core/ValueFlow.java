/*
 * Flow that also exposes its current value through getValue.
 */
package flow.core;

public interface ValueFlow<T> extends CollectableFlow<T> {

    T getValue();
}
