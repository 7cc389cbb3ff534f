/*
 * Empty abstract base fixing a Flow's element type to Long.
 */
package flow.core;

public abstract class LongFlowA implements Flow<Long> {

}
