/*
 * Adapts the app's account interface to the shared AccountManager singleton. The account id it
 * reports is the manager's access token.
 */
package provider;

import android.accounts.Account;

import com.fentedex.common.account.AccountManager;

public final class AccountProvider implements app.account.AccountProvider {
    @Override
    public String getAccountId() {
        return AccountManager.getInstance().getAccessToken();
    }

    @Override
    public Account getAccount() {
        return AccountManager.getInstance().getAccount();
    }
}
