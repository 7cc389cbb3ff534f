/*
 * A single-method task whose perform call does its work and returns an untyped result.
 */
package app.store;

/**
 * A unit of store work that runs and gives back its result.
 */
public interface StoreTask {
    Object perform();
}
