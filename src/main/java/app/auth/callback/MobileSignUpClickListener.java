/*
 * Opens AuthActivity in mobile (non-email) mode for the number typed in the login dialog when the
 * "log in" link in an error tip is tapped.
 */
package app.auth.callback;

import android.content.Intent;

import com.fentedex.news.auth.AuthActivity;
import com.fentedex.news.auth.account.LoginDialogFragment;

import app.util.ErrorTipBuilder;

public final class MobileSignUpClickListener implements ErrorTipBuilder.ErrorTipClickListener {

    public final LoginDialogFragment fragment;

    public MobileSignUpClickListener(LoginDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // The field is read at click time, so any edits made after the error tip appeared are
        // included.
        String mobile = fragment.mobileEditText.getText().toString();
        Intent intent = new Intent(fragment.getContext(), AuthActivity.class);
        intent.putExtra("KEY_MOBILE", mobile);
        intent.putExtra("KEY_IS_EMAIL", false);
        fragment.startActivity(intent);
    }
}
