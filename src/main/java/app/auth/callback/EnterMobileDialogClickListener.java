/*
 * Handles the log-in link in the already-registered tip on the mobile entry screen. It hides the
 * keyboard, pops the entire back stack without animation and opens password entry for the typed
 * number.
 */
package app.auth.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fentedex.news.auth.account.EnterMobileFragment;
import com.fentedex.news.auth.account.EnterPasswordFragment;
import com.fentedex.news.base.NewsBaseFragment;

import app.util.ErrorTipBuilder;
import app.util.FocusHelper;

public final class EnterMobileDialogClickListener implements ErrorTipBuilder.ErrorTipClickListener {

    private final EnterMobileFragment fragment;

    public EnterMobileDialogClickListener(EnterMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        EnterMobileFragment target = fragment;
        String mobile = target.mobileInput.getText().toString();
        FocusHelper.hideKeyboard(this.fragment.mobileInput);
        // skipAnimation is a static flag on NewsBaseFragment. It is raised only for the
        // synchronous pop and lowered right after it.
        NewsBaseFragment.skipAnimation = true;
        FragmentManager fm = target.getActivity().getSupportFragmentManager();
        // The inclusive pop with a null name empties the stack, so the password screen becomes the
        // bottom screen and back leaves the flow.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        NewsBaseFragment.skipAnimation = false;
        Fragment fragment = new EnterPasswordFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        // Unlike the email variant, no is_email flag is set, so the password screen receives only
        // the number.
        fragment.setArguments(args);
        fm.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }
}
