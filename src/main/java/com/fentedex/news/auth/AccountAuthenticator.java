/*
 * Answers the Android account system for this app's account type. Adding an account and requesting
 * a token both return a Bundle that holds either a token or an Intent for the system to launch.
 * addAccount sends the user to MainActivity or AuthActivity depending on an option flag, and
 * passes the response object along so the sign-in screen can report back. getAuthToken reuses a
 * token already cached by AccountManager and otherwise asks for sign-in through AuthActivity. The
 * other overrides return null.
 */
package com.fentedex.news.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fentedex.news.activity.MainActivity;

public final class AccountAuthenticator extends AbstractAccountAuthenticator {
    public final Context context;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        Intent intent;
        // The flag defaults to true, so addAccount opens AuthActivity only when a caller
        // explicitly passes false. With options that lack the key, MainActivity opens instead.
        if (options.getBoolean("from_account_setting",true)) {
            intent = new Intent(this.context,MainActivity.class);
        }else{
            intent=new Intent(this.context,AuthActivity.class);
            // AuthActivity gets the response so it can return a result to the waiting
            // AccountManager caller. The sign-up and email flags decide which screen it opens
            // first.
            intent.putExtra("accountAuthenticatorResponse",accountAuthenticatorResponse);
            intent.putExtra("KEY_IS_SIGN_UP",options.getBoolean("KEY_IS_SIGN_UP"));
            intent.putExtra("KEY_IS_EMAIL",options.getBoolean("KEY_IS_EMAIL"));
        }
        Bundle bundle=new Bundle();
        // The key "intent" is AccountManager.KEY_INTENT, which tells the caller to start this
        // activity itself.
        bundle.putParcelable("intent",intent);
        return bundle;
    }

    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse,Account account,Bundle options) throws NetworkErrorException {return null;}

    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse,String accountType){return null;}

    @Override
    public final Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse,Account account,String authTokenType,Bundle options) throws NetworkErrorException {
        Bundle outOptions=null;
        // peekAuthToken only reads the token already cached for this account and type. A null or
        // empty result falls through to the sign-in branch.
        String authToken= AccountManager.get(this.context).peekAuthToken(account,authTokenType);
        if(!TextUtils.isEmpty(authToken)){
            outOptions=new Bundle();
            // These keys are AccountManager's KEY_ACCOUNT_NAME, KEY_ACCOUNT_TYPE and
            // KEY_AUTHTOKEN, which the caller reads to get the token.
            outOptions.putString("authAccount",account.name);
            outOptions.putString("accountType",account.type);
            outOptions.putString("authtoken",authToken);
            return outOptions;
        }else{
            Intent intent=new Intent(this.context,AuthActivity.class);
            intent.putExtra("accountAuthenticatorResponse",accountAuthenticatorResponse);
            outOptions=new Bundle();
            outOptions.putParcelable("intent",intent);
        }
        return outOptions;
    }

    @Override
    public final String getAuthTokenLabel(String authTokenType){return null;}

    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse,Account account,String[] features) throws NetworkErrorException {return null;}

    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse,Account account,String authTokenType,Bundle options) throws NetworkErrorException {return null;}
}
