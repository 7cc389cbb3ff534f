/*
 * Routes every lookup to one static NameRegistry, so all callers share its entries.
 */
package app.names;

import app.naming.NameRegistry;

/**
 * The process-wide registry of names.
 */
public final class Names {

    private static final NameFactory FACTORY = new NameRegistry();

    public static Name lookup(String name) {
        return FACTORY.getOrCreate(name);
    }
}
