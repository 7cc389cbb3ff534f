/*
 * An adapter that turns the account listener callback into an abstract onLogin for subclasses.
 */
package login;

import android.accounts.Account;

import app.account.unbind.AccountRemovalListener;

/**
 * Told the signed-in account once login is done (at once when already signed in). AccountManager
 * hands it the account through onAccountRemoved, its callback method.
 */
public abstract class LoginCallback implements AccountRemovalListener {

    public abstract void onLogin(Account account);

    @Override
    public void onAccountRemoved(Account account) {
        // Every delivered account, null included, goes straight to onLogin, so subclasses do their
        // own null checks.
        onLogin(account);
    }
}
