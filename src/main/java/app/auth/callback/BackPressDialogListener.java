/*
 * Dialog button listener that, on any button press, passes the press to the host activity's back
 * handling, so a dialog button acts like the back key.
 */
package app.auth.callback;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class BackPressDialogListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public BackPressDialogListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onBackPressed();
    }
}
