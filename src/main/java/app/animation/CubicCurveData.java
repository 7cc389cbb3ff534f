/*
 * Holds the two control points and end vertex of one cubic curve segment.
 */
package app.animation;

import android.graphics.PointF;

import androidx.annotation.RestrictTo;

/**
 * Container class for cubic curve properties.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class CubicCurveData {
  public final PointF controlPoint1;
  public final PointF controlPoint2;
  public final PointF vertex;

  /**
   * Starts with three new zeroed points; the fields are final but each PointF is mutable, so the
   * points can be filled in later.
   */
  public CubicCurveData() {
    controlPoint1 = new PointF();
    controlPoint2 = new PointF();
    vertex = new PointF();
  }

  /**
   * Keeps the given point objects as they are, so later changes to them show up here.
   */
  public CubicCurveData(PointF cp1, PointF cp2, PointF vertex) {
    this.controlPoint1 = cp1;
    this.controlPoint2 = cp2;
    this.vertex = vertex;
  }
}
