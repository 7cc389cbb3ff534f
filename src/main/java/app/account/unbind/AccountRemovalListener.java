/*
 * Callback contract receiving the Account that has just been removed.
 */
package app.account.unbind;

import android.accounts.Account;

public interface AccountRemovalListener {
    void onAccountRemoved(Account account);
}
