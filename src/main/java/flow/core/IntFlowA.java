/*
 * Empty abstract base fixing a Flow's element type to Integer.
 */
package flow.core;

public abstract class IntFlowA implements Flow<Integer> {

}
