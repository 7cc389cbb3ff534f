/*
 * Positive-button handler for the failed-call dialog; it starts the fragment's dialIntent from the
 * activity captured at construction.
 */
package app.auth.callback;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.auth.account.VerifySmsFragment;

public final class RetryCallListener implements DialogInterface.OnClickListener {
    public final VerifySmsFragment fragment;
    public final Activity activity;

    public RetryCallListener(VerifySmsFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // dialIntent is read at click time, so it must be set on the fragment before the button is
        // pressed. The dialog itself is not dismissed here.
        activity.startActivity(fragment.dialIntent);
    }
}
