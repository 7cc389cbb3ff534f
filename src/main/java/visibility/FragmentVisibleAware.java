/*
 * An exposure-tracking contract for a list item view: the fragment pushes its visibility into the
 * item, and the item keeps a Report.Builder that is set and read through this interface.
 */
package visibility;

import com.fentedex.common.report.Report;

/**
 * A list item view that reports its exposure: it is told when its fragment becomes visible or
 * hidden, and carries the report that it sends.
 */
public interface FragmentVisibleAware {

    void onFragmentVisible(boolean visible);

    /** When true, detaching the view from the window does not end its exposure. */
    void setIgnoreDetachEvent(boolean ignore);

    void setViewReportBuilder(Report.Builder builder);

    Report.Builder getViewReportBuilder();

    /** Restarts the exposure time from now. */
    void updateComeInTime();
}
