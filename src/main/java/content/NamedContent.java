/*
 * Adds a name to a key-path callback, so a key path can match this content by its name.
 */
package content;

import app.animation.KeyPathCallback;

/** A named part of an animation that a key path can point at. */
public interface NamedContent extends KeyPathCallback {
    String getName();
}
