/*
 * Interface with one method that takes no arguments and returns nothing, so a lambda can implement
 * it.
 */
package app.callback;

/**
 * Single no-argument, no-result action; implementable with a lambda.
 */
public interface Callback {
	void execute();
}
