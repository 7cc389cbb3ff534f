/*
 * The presenter gets only a toast, and it passes a string resource id rather than text.
 */
package contract;

import androidx.annotation.StringRes;

/** The screen a podcast category presenter reports to. */
public interface CategoryView {
    void showToast(@StringRes int textResId);
}
