// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// checks of the script engine's argument counts.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class w3_2 {
    private w3_2() {
    }

    /** Throws unless at least min arguments were given. */
    public static void i(int min, String name, List<?> args) {
        if (args.size() < min) {
            throw new IllegalArgumentException(name + " requires at least " + min + " parameters found " + args.size());
        }
    }

    /** Throws unless at most max arguments were given. */
    public static void j(int max, String name, List<?> args) {
        if (args.size() > max) {
            throw new IllegalArgumentException(name + " requires at most " + max + " parameters found " + args.size());
        }
    }
}
