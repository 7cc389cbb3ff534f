/*
 * A click listener that forwards to the activity's onBackPressed.
 */
package navigation;

import android.app.Activity;
import android.view.View;

/** A back button: leaves the screen the way the system back key does. */
public final class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    /** The kind tells the screens' back buttons apart; all of them go back. */
    public BackClickListener(Activity activity, int kind) {
        this(activity);
    }

    @Override
    public void onClick(View view) {
        // Any override of onBackPressed in the activity runs, so a screen's own back handling
        // applies to this button too.
        activity.onBackPressed();
    }
}
