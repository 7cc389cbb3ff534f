// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// a shared helper object of the SDK's protocol buffers that the app only keeps in a field.
package com.google.android.gms.internal.measurement;

public final class q7_2 {
}
