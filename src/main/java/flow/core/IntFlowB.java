/*
 * Abstract Flow of Integer values that declares no members of its own.
 */
package flow.core;

public abstract class IntFlowB implements Flow<Integer> {

}
