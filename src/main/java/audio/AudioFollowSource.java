/*
 * A single refresh call, with no arguments and no result, that reloads the followed audio labels.
 */
package audio;

/** Reloads the followed audio labels after a follow changes. */
public interface AudioFollowSource {
    void refresh();
}
