/*
 * Close-button listener for the call-number dialog built in VerifySmsResponseCallback. It only
 * dismisses the dialog held by the fragment.
 */
package app.auth.callback;

import android.view.View;

import com.fentedex.news.auth.account.VerifySmsFragment;

public final class VerifySmsCancelListener implements View.OnClickListener {

    private final VerifySmsFragment fragment;

    public VerifySmsCancelListener(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
