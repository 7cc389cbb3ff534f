/*
 * Wraps an Android Bundle in a ListItemBase subtype, fixed at construction.
 */
package app.event;

import android.os.Bundle;

public final class BundleEvent extends ListItemBase {
    public final Bundle bundle;

    public BundleEvent(Bundle bundle) {
        this.bundle = bundle;
    }
}
