/*
 * Empty abstract base for flows whose element type is Object.
 */
package flow.core;

public abstract class PlaceholderFlowG implements Flow<Object> {

}
