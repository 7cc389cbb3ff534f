/*
 * Builds a new Bundle with a single string entry, for passing one value to a component.
 */
package shared.base.core.bundle;

import android.os.Bundle;

/** A Bundle holding one string value. */
public final class BundleUtils {

    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
