package com.fentedex.news.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SyncResult;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.country.CountryManager;
import app.deeplink.DeepLinkRouter;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.push.DeviceInfo;
import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.auth.account.EnterEmailFragment;
import com.fentedex.news.auth.account.EnterMobileFragment;
import com.fentedex.news.auth.account.EnterPasswordFragment;
import com.fentedex.news.auth.account.LoginDialogFragment;
import com.fentedex.news.auth.account.SetPasswordFragment;
import com.fentedex.news.auth.account.VerifySmsFragment;
import com.fentedex.news.user.SettingActivity;
import com.galviza.news.more.ke.R;
import com.google.android.gms.auth.api.credentials.Credential;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Sign-up and login by SMS code, the account kept for the authenticator and the sync, and sign-in and out from settings. */
@RunWith(AppTestRunner.class)
public class AccountTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
        AppRun.installProviders(app);
        AccountManager.instance = null;
    }

    /** The code the stand-in sent to the number, as the user reads it from the SMS. */
    static String smsCode(String phone) throws Exception {
        Object server = System.getProperties().get("newsapi.server");
        return (String) server.getClass().getMethod("lastCode", String.class).invoke(server, phone);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** What the splash leaves behind: an installation id and a chosen country. */
    private static void afterSplash() {
        DeviceInfo.instance.generateInstallationId(DeviceInfo.instance.prefs);
        CountryManager.saveSelection("ng", "en");
    }

    /** The login screen takes the number and sign-up sets a password: the screen for the code the server sent. */
    private static VerifySmsFragment codeScreen(Intent login, String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        afterSplash();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ShadowLooper.idleMainLooper();
        LoginDialogFragment dialog = (LoginDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment");
        dialog.mobileEditText.setText(phone);
        dialog.nextButton.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        SetPasswordFragment password = (SetPasswordFragment) content(auth);
        password.passwordEdit.setText("secret1");
        password.submitButton.performClick();
        waitFor(() -> content(auth) instanceof VerifySmsFragment);
        return (VerifySmsFragment) content(auth);
    }

    /** Signs a new number up through the login screen; the account is then logged in. */
    public static void signUpBySms(Intent login, String phone) throws Exception {
        codeScreen(login, phone).smsInputView.setText(smsCode(phone));
        waitFor(() -> AccountManager.getInstance().isLogin());
    }

    private static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static Fragment content(AuthActivity auth) {
        return auth.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void smsCodeSignsUpAndStoresTheTokens() throws Exception {
        new DeepLinkRouter().openUri("morebuzz://login", null);
        VerifySmsFragment verify = codeScreen(shadowOf(app).getNextStartedActivity(), "711000101");
        Activity auth = verify.getActivity();
        String code = smsCode("711000101");
        verify.smsInputView.setText(code.equals("0000") ? "1111" : "0000");
        waitFor(() -> app.getString(R.string.code_wrong).equals(latestMessage()));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        verify.smsInputView.setText(code);
        waitFor(() -> AccountManager.getInstance().isLogin());
        android.accounts.AccountManager system = android.accounts.AccountManager.get(app);
        Account[] accounts = system.getAccountsByType(AccountManager.ACCOUNT_TYPE);
        assertEquals(1, accounts.length);
        assertEquals("711000101", accounts[0].name);
        assertNotNull(AccountManager.getInstance().getAccessToken());
        assertEquals(AccountManager.getInstance().getAccessToken(), system.peekAuthToken(accounts[0], AccountManager.TOKEN_TYPE));
        assertNotNull(system.getUserData(accounts[0], "refreshToken"));
        assertTrue(auth.isFinishing());
    }

    /** Signed up by SMS from the login link, the login screens close and the screen below comes back. */
    @Test
    public void smsSignUpReturnsToTheScreenBelow() throws Exception {
        AppRun run = new AppRun().start(null);
        run.step("link:morebuzz://login");
        run.step("type:mobile=711000121");
        run.step("tap:next");
        run.step("type:password_edit_text=secret1");
        run.step("tap:sign_up");
        run.step("smscode:sms=711000121");
        waitFor(() -> AccountManager.getInstance().isLogin());
        run.settle();
        assertEquals(MainActivity.class, run.current.getClass());
    }

    @Test
    public void logInOpensThePasswordPageForANewUser() throws Exception {
        afterSplash();
        new DeepLinkRouter().openUri("morebuzz://login", null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.login_in_btn).performClick();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(content(auth) instanceof EnterPasswordFragment);
    }

    /** An address picked from the credential hint opens the email screen with it typed in and Next ready. */
    @Test
    public void pickedAddressFillsTheEmailScreen() throws Exception {
        afterSplash();
        Intent signUp = new Intent(app, AuthActivity.class).putExtra("KEY_IS_SIGN_UP", true).putExtra("KEY_IS_EMAIL", true);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, signUp).setup().get();
        Credential picked = new Credential.Builder("reader@example.com").build();
        auth.onActivityResult(456, Activity.RESULT_OK, new Intent().putExtra("com.google.android.gms.credentials.Credential", picked));
        ShadowLooper.idleMainLooper();
        EnterEmailFragment email = (EnterEmailFragment) content(auth);
        assertEquals("reader@example.com", email.emailInput.getText().toString());
        assertTrue(email.nextButton.isEnabled());
    }

    /** A number handed to the sign-up screen is typed in and Next is ready. */
    @Test
    public void givenNumberFillsTheMobileScreen() throws Exception {
        afterSplash();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, new Intent(app, AuthActivity.class).putExtra("KEY_IS_SIGN_UP", true)).setup().get();
        EnterMobileFragment mobile = new EnterMobileFragment();
        Bundle args = new Bundle();
        args.putString("mobile", "711000105");
        mobile.setArguments(args);
        auth.showFragment(mobile);
        ShadowLooper.idleMainLooper();
        assertEquals("711000105", mobile.mobileInput.getText().toString());
        assertTrue(mobile.nextButton.isEnabled());
    }

    @Test
    public void authServiceHandsOutTheStoredTokenOrTheSignIn() throws Exception {
        AuthService service = Robolectric.setupService(AuthService.class);
        assertNotNull(service.onBind(new Intent("android.accounts.AccountAuthenticator")));
        Account nobody = new Account("700000009", AccountManager.ACCOUNT_TYPE);
        Intent signIn = service.authenticator.getAuthToken(null, nobody, AccountManager.TOKEN_TYPE, null).getParcelable("intent");
        assertEquals(AuthActivity.class.getName(), signIn.getComponent().getClassName());

        signUpBySms(new Intent(app, LoginActivity.class), "711000102");
        Account account = AccountManager.getInstance().getAccount();
        Bundle token = service.authenticator.getAuthToken(null, account, AccountManager.TOKEN_TYPE, null);
        assertEquals(AccountManager.getInstance().getAccessToken(), token.getString("authtoken"));
    }

    @Test
    public void syncAnnouncesAChangeOnTheStubProvider() throws Exception {
        Uri uri = Uri.parse("content://" + app.getPackageName() + ".StubProvider");
        boolean[] changed = new boolean[1];
        app.getContentResolver().registerContentObserver(uri, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });
        AccountSyncService service = Robolectric.setupService(AccountSyncService.class);
        assertNotNull(service.onBind(new Intent("android.content.SyncAdapter")));
        service.syncAdapter.onPerformSync(new Account("711000103", AccountManager.ACCOUNT_TYPE), new Bundle(),
                uri.getAuthority(), null, new SyncResult());
        ShadowLooper.idleMainLooper();
        assertTrue(changed[0]);
    }

    @Test
    public void settingsSignsInAndOut() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        assertTrue(settings.noLoginContainer.isShown());
        settings.findViewById(R.id.regiter_or_login).performClick();
        signUpBySms(shadowOf(app).getNextStartedActivity(), "711000104");
        // the screen is handed the account once the login is made
        assertTrue(settings.logOutItem.isShown());
        assertFalse(settings.noLoginContainer.isShown());
        settings.logOutItem.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(0, android.accounts.AccountManager.get(app).getAccountsByType(AccountManager.ACCOUNT_TYPE).length);
        assertTrue(settings.isFinishing());
    }

    /** A login opened from settings and backed out of is not handed to the closed settings screen by a later login. */
    @Test
    public void loginBackedOutOfIsNotHandedOnLater() throws Exception {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup();
        SettingActivity settings = controller.get();
        settings.findViewById(R.id.regiter_or_login).performClick();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        login.get().onBackPressed();
        login.pause().stop().destroy();
        settings.finish();
        controller.pause().stop().destroy();
        signUpBySms(new Intent(app, LoginActivity.class), "711000105");
        assertEquals(View.GONE, settings.logOutItem.getVisibility());
    }
}
