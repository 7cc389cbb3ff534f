/*
 * Holds static view helpers only.
 */
package helpers;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** View tree helpers. */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** The direct children of a view group, in drawing order; none for a plain view. */
    public static ArrayList<View> getChildViews(View view) {
        // Always a new list owned by the caller. It is empty for a null view or a non-group view,
        // and later changes to the group do not alter it.
        ArrayList<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
        }
        return children;
    }
}
