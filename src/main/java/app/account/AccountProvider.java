/*
 * Declares two lookups for the current account: an id string and an Android Account.
 */
package app.account;

import android.accounts.Account;

public interface AccountProvider {

    String getAccountId();

    Account getAccount();
}
