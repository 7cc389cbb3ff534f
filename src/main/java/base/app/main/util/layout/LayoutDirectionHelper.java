/*
 * Checks the context's resource configuration for a right-to-left layout direction, reading it
 * afresh on every call so a locale change is seen.
 */
package base.app.main.util.layout;

import android.content.Context;
import android.view.View;

/** Whether the context's configuration lays views out right to left. */
public final class LayoutDirectionHelper {
    private LayoutDirectionHelper() {
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
