// Stand-in for a class of Google Data Transport (transport-runtime 3.0.0 is served, under its
// unobfuscated names and without these parts; the app names them by the obfuscated ones): the
// scheduler, named by the scheduler's logger.
package com.google.android.datatransport.runtime;

public final class w_2 {
    private w_2() {
    }
}
