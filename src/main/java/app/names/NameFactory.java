/*
 * Names calls getOrCreate on a single NameRegistry for every lookup.
 */
package app.names;

/**
 * Hands out the one entry kept for a name, creating it on first use.
 */
public interface NameFactory {

    Name getOrCreate(String name);
}
