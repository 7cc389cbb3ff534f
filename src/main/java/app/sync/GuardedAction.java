/*
 * A single-method action that runs and returns an untyped result to the code running it under the
 * guard.
 */
package app.sync;

/**
 * Work that runs while a guard is held, and gives back its result.
 */
public interface GuardedAction {
    Object execute();
}
