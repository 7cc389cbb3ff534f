// Stand-in for a class of Firebase Installations (firebase-installations 17.0.0 is served, under
// its unobfuscated names; the app names this part by the obfuscated one): its component
// registrar, whose factory (a) builds the installation of the app.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    public static a_2 a(ComponentContainer container) {
        return new a_2();
    }
}
