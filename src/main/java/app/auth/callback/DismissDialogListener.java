/*
 * Button handler that closes the dialog stored on a VerifySmsFragment and clears that field, so
 * the fragment no longer holds a dismissed dialog.
 */
package app.auth.callback;

import android.app.Dialog;
import android.content.DialogInterface;

import com.fentedex.news.auth.account.VerifySmsFragment;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final VerifySmsFragment fragment;

    public DismissDialogListener(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Dialog dialog = fragment.dialog;
        // The null check makes a click after the field is already cleared a no-op.
        if (dialog != null) {
            dialog.dismiss();
            fragment.dialog = null;
        }
    }
}
