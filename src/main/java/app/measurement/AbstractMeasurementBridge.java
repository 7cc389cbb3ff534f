/*
 * Empty abstract base giving measurement bridge classes the v3 type.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.v3;

public abstract class AbstractMeasurementBridge implements v3 {
}
