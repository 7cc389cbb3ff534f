// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// the measurement service, which owns its components: the event helper t, the store l, the
// screen state o and the logger. The stand-in records events to the log.
package com.google.android.gms.measurement.internal;

public final class f3_2 {
    /** The clock. */
    public final Object n = new Object();
    public final u3_2 t = new u3_2(this);
    public final d5_2 l = new d5_2();
    public final z3_2 o = new z3_2();
    private final n0_2 logger = new n0_2();

    public n0_2 l() {
        return logger;
    }

    /** Checks that a component exists. */
    public static void i(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Checks that the store exists. */
    public static void h(d5_2 store) {
        i(store);
    }
}
