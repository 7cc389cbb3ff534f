/*
 * Holds the location picker activity and, on each tap, calls its loadNearbyLocations; the tapped
 * view is ignored.
 */
package reload;

import android.view.View;

import com.news.publication.ui.SelectLocationActivity;

/** The refresh button of the location picker: looks the nearby places up again. */
public final class RefreshClickListener implements View.OnClickListener {
    private final SelectLocationActivity activity;

    public RefreshClickListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadNearbyLocations();
    }
}
