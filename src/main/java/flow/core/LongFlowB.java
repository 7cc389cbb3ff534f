/*
 * Abstract Flow of Long values that declares no members of its own.
 */
package flow.core;

public abstract class LongFlowB implements Flow<Long> {

}
