// Stand-in for a class of Firebase Remote Config (firebase-config, not served): its component
// registrar, whose factory (a) builds the remote-config fetch handler for the app's Context.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.remoteconfig.internal.a_2;

public final class RemoteConfigRegistrar {
    private RemoteConfigRegistrar() {
    }

    public static a_2 a(ComponentContainer container) {
        return new a_2(container.get(Context.class));
    }
}
