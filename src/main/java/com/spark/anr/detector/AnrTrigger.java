package com.spark.anr.detector;

/**
 * Marker type with no methods; TraceState stores its callback as this.
 */
public interface AnrTrigger {
}
