/*
 * Reacts to a fresh push token by calling AccountManager.bindDeviceAndUser, which fetches the
 * token again by itself.
 */
package callback;

import com.fentedex.common.account.AccountManager;

/** Binds this device's push token to the account again, as after a switch of country. */
public final class AccountCallback {
    public final AccountManager accountManager;

    public AccountCallback(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    public void onToken(String token) {
        accountManager.bindDeviceAndUser();
    }
}
