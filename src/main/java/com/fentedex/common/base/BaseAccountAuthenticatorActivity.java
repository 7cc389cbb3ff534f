/*
 * Connects an activity to the account manager's add-account flow and sets a default status bar.
 * onCreate takes the authenticator response from the launching intent, subclasses store a result
 * bundle through setAccountAuthenticatorResult, and finish hands that bundle or a cancel error
 * back once. onPostCreate and applySkin both run updateStatusBar, and subclasses can skip either
 * setting by overriding the two intercept hooks.
 */
package com.fentedex.common.base;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;


/**
 * Base of the app's activities. When the system account manager starts one to add an account, it
 * hands the result set with setAccountAuthenticatorResult back on finish, or reports the request
 * as canceled.
 */
public class BaseAccountAuthenticatorActivity extends AppCompatActivity {
    /**
     * Non-null only when the launching intent carried a response. It is cleared in finish so the
     * request is answered once.
     */
    public AccountAuthenticatorResponse authenticatorResponse;
    /**
     * Null until a result is set, and finish treats null as a cancel.
     */
    public Bundle resultBundle;

    public final void setAccountAuthenticatorResult(Bundle result) {
        resultBundle = result;
    }

    /** Hands a sign-in's result to the account manager and closes the screen. */
    public static void handleAuthResult(BaseAccountAuthenticatorActivity activity, events.AuthResult result) {
        // The result must be stored before finish, because finish reads it to choose between
        // onResult and onError.
        activity.setAccountAuthenticatorResult(result.result);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activities started in the usual way have no such extra, so this stays null and finish
        // skips the account manager.
        authenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (authenticatorResponse != null) {
            authenticatorResponse.onRequestContinued();
        }
    }

    /** Returns true when the activity colours its status bar itself; by default it is white. */
    public boolean interceptUpdateStatusBarColor() {
        return false;
    }

    /** Returns true when the activity sets its status bar text itself; by default it is dark. */
    public boolean interceptUpdateStatusBarTextColor() {
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateStatusBar();
    }

    /** Called when the skin changes: the status bar is coloured again; subclasses re-read their colours. */
    public void applySkin() {
        updateStatusBar();
    }

    private void updateStatusBar() {
        if (!interceptUpdateStatusBarColor()) {
            getWindow().setStatusBarColor(Color.WHITE);
        }
        if (!interceptUpdateStatusBarTextColor()) {
            View decor = getWindow().getDecorView();
            // ORs the light-status-bar flag into the existing flags, so other system UI flags on
            // the decor view are kept and dark icons show on the white bar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void finish() {
        if (authenticatorResponse != null) {
            if (resultBundle != null) {
                authenticatorResponse.onResult(resultBundle);
            } else {
                authenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Clearing it stops a second finish call from answering the same request again.
            authenticatorResponse = null;
        }
        super.finish();
    }
}
