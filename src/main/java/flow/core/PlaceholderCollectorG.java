/*
 * Empty abstract base for collectors that accept any Object value.
 */
package flow.core;

public abstract class PlaceholderCollectorG implements FlowCollector<Object> {

}
