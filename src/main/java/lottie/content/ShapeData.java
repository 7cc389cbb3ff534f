/*
 * Mutable path description made of a start point, a closed flag and a list of cubic curve
 * segments.
 */
package lottie.content;

import android.graphics.PointF;

import app.animation.CubicCurveData;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public final ArrayList curves;
    public boolean closed;
    public PointF initialPoint;

    public ShapeData() {
        // This form leaves initialPoint null and closed false until a caller sets them.
        this.curves = new ArrayList();
    }

    @Override
    public final String toString() {
        return "ShapeData{numCurves=" + this.curves.size() + "closed=" + this.closed + '}';
    }

    public ShapeData(PointF initialPoint, boolean closed, List<CubicCurveData> list) {
        this.curves = new ArrayList();
        this.initialPoint = initialPoint;
        this.closed = closed;
        // Copies the given elements into a new list, so later changes to the argument list do not
        // reach curves; a null list throws here.
        this.curves.addAll(list);
    }
}
