/*
 * Abstract generic class implementing raw FlowCollector, declaring no members itself.
 */
package flow.core;

public abstract class PlaceholderSinkF<T> implements FlowCollector {

}
