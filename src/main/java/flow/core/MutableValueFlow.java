/*
 * Value flow whose current value can also be replaced through setValue.
 */
package flow.core;

public interface MutableValueFlow<T> extends ValueFlow<T>, CollectableFlow<T>, FlowCollector {

    void setValue(T value);

}
