// Stand-in for a class of Firebase A/B Testing (firebase-abt, not served): its component
// registrar, whose factory (a) builds the A/B testing component, the experiment tracker.
package com.google.firebase.abt.component;

import abt.ExperimentTracker;

import com.google.firebase.components.ComponentContainer;

public final class AbtRegistrar {
    private AbtRegistrar() {
    }

    /**
     * The container is never read here, unlike Firebase's registrar.
     */
    public static ExperimentTracker a(ComponentContainer container) {
        return new ExperimentTracker();
    }
}
