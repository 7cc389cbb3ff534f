// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// something the script engine can call with arguments in a scope.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface n_2 {
    o_2 a(y2_2 scope, List<o_2> args);
}
