/*
 * Handles the log-in link in the email-already-registered tip. It hides the keyboard, empties the
 * whole fragment back stack and shows password entry for the email that was typed.
 */
package app.auth.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fentedex.news.auth.account.EnterEmailFragment;
import com.fentedex.news.auth.account.EnterPasswordFragment;
import com.fentedex.news.base.NewsBaseFragment;

import app.util.ErrorTipBuilder;
import app.util.FocusHelper;

public final class EnterEmailDialogClickListener implements ErrorTipBuilder.ErrorTipClickListener {

    private final EnterEmailFragment fragment;

    public EnterEmailDialogClickListener(EnterEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        EnterEmailFragment target = fragment;
        String mobile = target.emailInput.getText().toString();
        FocusHelper.hideKeyboard(target.emailInput);
        // The static skipAnimation flag is raised only around the synchronous pop and lowered
        // straight after it, so only the fragments popped here are affected.
        NewsBaseFragment.skipAnimation = true;
        FragmentManager fm = target.getActivity().getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so back from the new
        // password screen does not return to email entry.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        NewsBaseFragment.skipAnimation = false;
        Fragment fragment = new EnterPasswordFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        // The email text travels under the "mobile" key, and is_email set to true marks it as an
        // email.
        args.putBoolean("is_email", true);
        fragment.setArguments(args);
        fm.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }
}
