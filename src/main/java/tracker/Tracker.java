/*
 * Callback pair, one for each configuration scope that can change.
 */
package tracker;

/** Told by the analytics SDK's remote config when a newly fetched configuration has been applied. */
public interface Tracker {

    void onGlobalConfigChanged();

    void onAppConfigChanged();
}
