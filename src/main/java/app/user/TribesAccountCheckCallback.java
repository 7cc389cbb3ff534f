/*
 * Account-removal listener that opens the tribes screen for the fragment's user.
 */
package app.user;

import android.accounts.Account;

import app.account.unbind.AccountRemovalListener;

import com.fentedex.news.tribe.MyTribesActivity;
import com.fentedex.news.user.UserInfoFragment;

public final class TribesAccountCheckCallback implements AccountRemovalListener {

    private final UserInfoFragment fragment;

    public TribesAccountCheckCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountRemoved(Account account) {
        // Only a non-null account leads to navigation, and a null account leaves the current
        // screen in place.
        if (account != null) {
            MyTribesActivity.start(fragment.getActivity(), fragment.userId);
        }
    }
}
