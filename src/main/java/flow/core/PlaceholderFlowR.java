/*
 * Abstract Flow of Object values that declares no members itself.
 */
package flow.core;

public abstract class PlaceholderFlowR implements Flow<Object> {

}
