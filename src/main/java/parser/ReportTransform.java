package parser;

import transform.Transform;

/** The transform that crash reports go through. */
public final class ReportTransform implements Transform {
}
