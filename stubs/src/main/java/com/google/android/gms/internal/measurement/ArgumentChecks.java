// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// checks that a command got exactly the arguments it takes.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void checkArgumentCount(int count, String name, List<?> args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " operation requires " + count + " parameters found " + args.size());
        }
    }
}
