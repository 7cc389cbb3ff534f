/*
 * Empty abstract base for collectors that accept any Object value.
 */
package flow.core;

public abstract class PlaceholderCollectorE implements FlowCollector<Object> {

}
