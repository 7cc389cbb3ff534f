// Stand-in for a class of Google Data Transport (transport-runtime 3.0.0 is served, under its
// unobfuscated names and without these parts; the app names them by the obfuscated ones): the
// context of events: the backend they go to, their priority and extras.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

public abstract class s {
    /** The backend's name. */
    public abstract String b();

    /** The extras, or null. */
    public abstract byte[] c();

    public abstract Priority d();

    /** A builder of a context. */
    public static k_2.a_2 a() {
        return new k_2.a_2();
    }
}
