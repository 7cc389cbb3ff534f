/*
 * Empty abstract generic base implementing the raw, untyped FlowCollector interface.
 */
package flow.core;

public abstract class PlaceholderSinkE<T> implements FlowCollector {

}
