/*
 * Holds an unmodifiable snapshot of experiment maps, replaced as a whole under the object's lock,
 * and only after every entry is found to have an experimentId key.
 */
package abt;

import com.google.firebase.abt.AbtException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Keeps the A/B-test experiments that came with the last activated remote config. */
public final class ExperimentTracker {
    /**
     * Starts empty and is only ever assigned an unmodifiable list, so readers cannot change it in
     * place.
     */
    private List<Map<String, String>> experiments = Collections.emptyList();

    /** Replaces the running experiments with the given ones; each needs an "experimentId". */
    public synchronized void updateExperiments(List<Map<String, String>> replacement) throws AbtException {
        // Every entry is checked before anything is assigned, so one bad map throws and leaves the
        // previous list untouched.
        for (Map<String, String> experiment : replacement) {
            if (!experiment.containsKey("experimentId")) {
                throw new AbtException("The experiment has no experimentId: " + experiment);
            }
        }
        // The copy keeps later edits to the caller's list out of the stored snapshot.
        experiments = Collections.unmodifiableList(new ArrayList<>(replacement));
    }
}
