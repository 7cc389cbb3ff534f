// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, whose served
// versions, 6.x, need Jetpack Compose and far newer libraries than the app is built with).
// The token that groups one search's autocomplete requests.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {
    private final String id;

    private AutocompleteSessionToken(String id) {
        this.id = id;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return id;
    }
}
