/*
 * Abstract collector of Object values that declares no members itself.
 */
package flow.core;

public abstract class PlaceholderCollectorB implements FlowCollector<Object> {

}
