/*
 * Keeps the app's single account session in step with the system AccountManager. When created, it
 * reads the first stored account of its type along with the cached token, user id and guest flag,
 * and setAccount mirrors them into alias fields that are always written together. saveLogin
 * replaces any other stored account, records the tokens and user data, binds the push token,
 * refreshes the profile and posts login events, and logout undoes this. Callers that need a
 * signed-in user go through openLogin, which either answers at once or queues the callback in
 * pendingLogins until a non-guest saveLogin drains the queue.
 */
package com.fentedex.common.account;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.fentedex.common.BaseApp;
import com.fentedex.common.base.BaseAccountAuthenticatorActivity;
import com.fentedex.common.data.AccountInfo;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.auth.LoginActivity;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.user.presenter.AccountInfoListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.account.unbind.AccountRemovalListener;
import app.event.FlagEvent;
import event.LoginEvent;
import events.AccountChangedEvent;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user: the account kept in the system account manager with its access token, the
 * profile fetched from the server, and the login screens that callers open when they need one.
 */
public final class AccountManager {
    /** Account type declared in res/xml/authenticator.xml. */
    public static final String ACCOUNT_TYPE = "com.galviza.news.more.ke";
    /**
     * The token type under which the access token is stored in, and peeked from, the system
     * account manager.
     */
    public static final String TOKEN_TYPE = "access_token";

    /**
     * A marker type: fetchAccountInfo passes a callback on only when it is also an
     * AccountInfoListener.
     */
    public interface AccountCallback {
    }

    /** Profile of a third-party sign-in (Facebook, Google), kept until the next one. */
    public static final class ThirdpartState {
        public String provider;
        public String name;
        public String userName;
        public String avatarUrl;
        public int tokenHash;
        public final SharedPreferences prefs;

        /**
         * Every field is loaded from prefs at once; a missing key gives null, or 0 for tokenHash.
         */
        public ThirdpartState(SharedPreferences prefs) {
            this.prefs = prefs;
            provider = prefs.getString("thirdpartProvider", null);
            name = prefs.getString("thirdpartName", null);
            userName = prefs.getString("thirdpartUserName", null);
            avatarUrl = prefs.getString("thirdpartAvatarUrl", null);
            tokenHash = prefs.getInt("thirdpartTokenHash", 0);
        }

        /**
         * Writes all five fields in one apply, and a null string is stored as a removal of that
         * key.
         */
        public void save() {
            prefs.edit().putString("thirdpartProvider", provider).putString("thirdpartName", name)
                    .putString("thirdpartUserName", userName).putString("thirdpartAvatarUrl", avatarUrl)
                    .putInt("thirdpartTokenHash", tokenHash).apply();
        }
    }

    /**
     * volatile, so the double-checked creation in getInstance never hands out a partly built
     * object.
     */
    public static volatile AccountManager instance;

    public final Context context;
    public final android.accounts.AccountManager systemAccountManager;
    public final SharedPreferences prefs;
    public final ThirdpartState thirdpartState;
    /**
     * Callbacks waiting for a non-guest login; saveLogin runs and clears them, while logout leaves
     * them queued.
     */
    public final List<AccountRemovalListener> pendingLogins = new ArrayList<>();

    /**
     * The alias fields below are written in groups by setAccount, setNickname and setAccountInfo,
     * so readers may use any field of a group and get the same value.
     */
    public Account account;
    public Account loginSession;
    public String authToken;
    public String userId;
    public String currentUserId;
    public String accountId;
    public String fallbackAccountId;
    public String lastAccount;
    public String currentUsername;
    public String nickName;
    public String nickname;
    public String avatarUrl;
    public AccountInfo accountInfo;
    public AccountInfo user;
    public AccountInfo userInfo;
    public boolean guest;
    public boolean isTourist;

    /**
     * Double-checked locking: the first check without the lock keeps later calls cheap, and the
     * second check inside the lock stops two threads from each creating an instance.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    // Uses the application context from BaseApp, so this must not run before the
                    // application is attached.
                    instance = new AccountManager(BaseApp.getAppContext());
                }
            }
        }
        return instance;
    }

    public AccountManager(Context context) {
        this.context = context;
        systemAccountManager = android.accounts.AccountManager.get(context);
        // The account prefs file holds the last account name, avatar, nickname and third-party
        // profile.
        prefs = PreferenceUtils.getPrefs("account");
        thirdpartState = new ThirdpartState(prefs);
        lastAccount = prefs.getString("lastAccount", null);
        avatarUrl = prefs.getString("lastAvatarUrl", null);
        setNickname(prefs.getString("lastNickName", null));
        // Read once here, and nothing in this class changes it later.
        fallbackAccountId = PushDeviceIdProvider.getCachedInstallationId();
        // Only the first stored account is used, and saveLogin removes the others, so there is
        // normally at most one.
        Account[] accounts = systemAccountManager.getAccountsByType(ACCOUNT_TYPE);
        if (accounts.length > 0) {
            Account saved = accounts[0];
            // peekAuthToken reads the cached token without asking the authenticator, so it can be
            // null; parseBoolean turns a missing guest flag into false.
            setAccount(saved, systemAccountManager.peekAuthToken(saved, TOKEN_TYPE),
                    systemAccountManager.getUserData(saved, "userId"),
                    Boolean.parseBoolean(systemAccountManager.getUserData(saved, "guest")));
        }
    }

    /**
     * The one place that writes the account, the token, the three id aliases and the two guest
     * aliases, so they never disagree; a null account also clears the user name.
     */
    private void setAccount(Account account, String token, String id, boolean isGuest) {
        this.account = account;
        loginSession = account;
        authToken = token;
        userId = currentUserId = accountId = id;
        currentUsername = account == null ? null : account.name;
        guest = isTourist = isGuest;
    }

    private void setNickname(String name) {
        nickName = nickname = name;
    }

    /**
     * A null info clears the three profile fields but keeps the last avatar and nickname.
     */
    public void setAccountInfo(AccountInfo info) {
        accountInfo = user = userInfo = info;
        if (info != null) {
            avatarUrl = info.avatar;
            setNickname(info.nickname);
        }
    }

    public Account getAccount() {
        return account;
    }

    public Account currentAccount() {
        return account;
    }

    public AccountInfo getUser() {
        return accountInfo;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public String getAccessToken() {
        return authToken;
    }

    public String getToken() {
        return authToken;
    }

    public String getCurrentUserId() {
        return userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        // Read from the account object, so it is null both before login and after logout.
        return account == null ? null : account.name;
    }

    public boolean hasThirdpartProvider() {
        return !TextUtils.isEmpty(thirdpartState.provider);
    }

    public boolean hasDisplayName() {
        return !TextUtils.isEmpty(thirdpartState.name);
    }

    public String getDisplayName() {
        return thirdpartState.name;
    }

    public boolean isGuest() {
        return guest;
    }

    /**
     * Example: a guest session has an account with guest set to true, so isLogin is false while
     * isLoggedIn is true.
     */
    public boolean isLogin() {
        return account != null && !guest;
    }

    public boolean isLoggedIn() {
        return account != null;
    }

    /**
     * Stores the signed-in account with its tokens in the system account manager, makes it the
     * current one and hands it to the callers waiting for a login. An authenticator activity gets
     * it as its result.
     */
    public void saveLogin(Activity activity, String accountName, String accessToken, String refreshToken,
                          String id, String name, boolean thirdParty, boolean isGuest) {
        // Other stored accounts of this type are removed first, so the next start finds only this
        // one; an account with the same name is kept and updated in place.
        for (Account old : systemAccountManager.getAccountsByType(ACCOUNT_TYPE)) {
            if (!old.name.equals(accountName)) {
                systemAccountManager.removeAccountExplicitly(old);
            }
        }
        Account newAccount = new Account(accountName, ACCOUNT_TYPE);
        // addAccountExplicitly returns false when the account already exists, and the token and
        // user data below are written either way, overwriting the old values.
        systemAccountManager.addAccountExplicitly(newAccount, null, null);
        systemAccountManager.setAuthToken(newAccount, TOKEN_TYPE, accessToken);
        systemAccountManager.setUserData(newAccount, "refreshToken", refreshToken);
        systemAccountManager.setUserData(newAccount, "userId", id);
        // The guest flag is stored as text and read back with parseBoolean at the next start.
        systemAccountManager.setUserData(newAccount, "guest", String.valueOf(isGuest));
        setAccount(newAccount, accessToken, id, isGuest);
        setNickname(name);
        // A first-party login clears the third-party provider, while the other third-party fields
        // stay stored.
        if (!thirdParty) {
            thirdpartState.provider = null;
            thirdpartState.save();
        }
        // A guest login does not become the remembered last account, and the earlier value is
        // written back unchanged.
        if (!isGuest) {
            lastAccount = accountName;
        }
        // lastNickName takes the name passed in, even for a guest.
        prefs.edit().putString("lastAccount", lastAccount).putString("lastNickName", name).apply();
        // Only an authenticator activity gets the result bundle, which the system's add-account
        // flow hands back to its caller.
        if (activity instanceof BaseAccountAuthenticatorActivity) {
            Bundle result = new Bundle();
            result.putString(android.accounts.AccountManager.KEY_ACCOUNT_NAME, accountName);
            result.putString(android.accounts.AccountManager.KEY_ACCOUNT_TYPE, ACCOUNT_TYPE);
            result.putString(android.accounts.AccountManager.KEY_AUTHTOKEN, accessToken);
            ((BaseAccountAuthenticatorActivity) activity).setAccountAuthenticatorResult(result);
        }
        // Binds the push token to the new account and refreshes the profile, both asynchronously,
        // before the events are posted.
        bindDeviceAndUser();
        syncUserInfo();
        RxEventBus.getInstance().post(new AccountChangedEvent());
        // A guest login posts only AccountChangedEvent, and the queued callbacks keep waiting.
        if (!isGuest) {
            RxEventBus.getInstance().post(new LoginEvent(true));
            // The screens that follow the login state (the login screen, Me, For You, tribes, follows) read FlagEvent.
            RxEventBus.getInstance().post(new FlagEvent(true));
            // The queue is copied and cleared before any call, so a listener that adds to
            // pendingLogins cannot disturb the loop, and each waiting callback runs once.
            List<AccountRemovalListener> waiting = new ArrayList<>(pendingLogins);
            pendingLogins.clear();
            for (AccountRemovalListener listener : waiting) {
                listener.onAccountRemoved(newAccount);
            }
        }
    }

    /** Saves a login made on an auth screen and closes the screen with it as the result. */
    public void startAuthLogin(Activity activity, String accountName, String accessToken, String refreshToken,
                               String id, String name) {
        saveLogin(activity, accountName, accessToken, refreshToken, id, name, false, false);
        // finish comes after saveLogin, so the authenticator result set there is delivered when
        // the screen closes.
        activity.finish();
    }

    public void onLoginSuccess(Activity activity, String accountName, String accessToken, String refreshToken,
                               String id, String name) {
        startAuthLogin(activity, accountName, accessToken, refreshToken, id, name);
    }

    /**
     * Hands a signed-in (not guest) account to the callback at once; otherwise opens the login
     * screen, with from as its message when show is set, and hands it the account after login.
     */
    public void openLogin(Activity activity, AccountRemovalListener callback, String from, boolean show) {
        // A guest session counts as not signed in, so it still opens the login screen.
        if (isLogin()) {
            if (callback != null) {
                callback.onAccountRemoved(account);
            }
            return;
        }
        if (callback != null) {
            // The callback is queued even without an activity, so a later login made elsewhere
            // still reaches it; the same callback added twice runs twice.
            pendingLogins.add(callback);
        }
        if (activity != null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            // from becomes the extraMsg extra only when show is set; otherwise the screen gets no
            // message.
            if (show) {
                intent.putExtra("extraMsg", from);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * This method and the overloads below all forward to openLogin, and the shorter ones pass no
     * message.
     */
    public void checkLogin(Activity activity, AccountRemovalListener callback, String from, boolean show) {
        openLogin(activity, callback, from, show);
    }

    public void checkLogin(Activity activity, AccountRemovalListener callback) {
        openLogin(activity, callback, null, false);
    }

    public void login(Activity activity, AccountRemovalListener callback, String from, boolean show) {
        openLogin(activity, callback, from, show);
    }

    public void login(Activity activity, AccountRemovalListener callback) {
        openLogin(activity, callback, null, false);
    }

    public void checkAccount(Activity activity, AccountRemovalListener callback) {
        openLogin(activity, callback, null, false);
    }

    public void openLoginPage(Activity activity, AccountRemovalListener callback) {
        openLogin(activity, callback, null, false);
    }

    public void showLogin(Activity activity, AccountRemovalListener callback) {
        openLogin(activity, callback, null, false);
    }

    public void requireLogin(Activity activity, AccountRemovalListener callback) {
        openLogin(activity, callback, null, false);
    }

    public void runAfterLogin(Activity activity, AccountRemovalListener callback) {
        openLogin(activity, callback, null, false);
    }

    /** Gets a guest session from the server when there is no account. */
    public void loginAsGuest() {
        // Both outcomes are ignored, so the caller learns nothing of success or failure.
        AutoLoginHelper.autoLogin(new AutoLoginHelper.AutoLoginListener() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /** Loads the profile of the account; the callback's badge view shows it. */
    public void fetchAccountInfo(AccountCallback callback) {
        // Without an account nothing is requested and the callback is never called.
        if (account == null) {
            return;
        }
        // A callback that is not an AccountInfoListener is replaced with null before the request
        // goes out.
        ApiClient.create(ApiService.class).getAccountInfo().enqueue(new AccountInfoCallback(this,
                callback instanceof AccountInfoListener ? (AccountInfoListener) callback : null));
    }

    public void syncUserInfo() {
        // A profile refresh without a listener, used after saveLogin.
        fetchAccountInfo(null);
    }

    public void updateNickname(String name) {
        // Updates the alias fields, the loaded profile and the stored lastNickName together, with
        // no server call.
        setNickname(name);
        if (accountInfo != null) {
            accountInfo.nickname = name;
        }
        prefs.edit().putString("lastNickName", name).apply();
    }

    /**
     * Ties this device's push token to the account, or to the device alone without one; a bound
     * token is remembered as subscribe_success.
     */
    public void bindDeviceAndUser() {
        // The token arrives later on a listener, and a failed token request binds nothing.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            ApiService service = ApiClient.create(ApiService.class);
            String pushDevice = PushDeviceIdProvider.getClientId2();
            // The account is read when the token arrives, not when this method was called, so a
            // logout in between binds the device alone.
            Call<ResponseBody> call = account != null
                    ? service.bindUser(pushDevice, token, 1)
                    : service.bindDevice(pushDevice, token, 1);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        // Only a successful HTTP answer sets the flag, and a failure leaves any
                        // earlier true value in place.
                        PreferenceUtils.getAppPrefs().edit().putBoolean("subscribe_success", true).apply();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        });
    }

    /** Subscribes this device to the push topic of the chosen country and language. */
    public void subscribePush(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public void updateCountryTopic(String topic) {
        subscribePush(topic);
    }

    /**
     * Trades the refresh token for a new access token, blocking; returns null when it fails or
     * when the token was already refreshed by another request.
     */
    public synchronized String refreshAccessToken2(String currentToken) {
        // Being synchronized means only one refresh runs at a time, and other callers wait here.
        if (account == null) {
            return null;
        }
        // Example: two requests fail with token T; the first refreshes it to U, and the second
        // then finds authToken U, not T, and gets U back without another server call.
        if (authToken != null && !authToken.equals(currentToken)) {
            return authToken;
        }
        String refreshToken = systemAccountManager.getUserData(account, "refreshToken");
        try {
            Response<BaseResponse<JsonObject>> response = ApiClient.create(ApiService.class)
                    .refreshAccessToken(refreshToken).execute();
            BaseResponse<JsonObject> body = response.body();
            // Anything other than an HTTP success with bizCode 10000 and an accessToken field
            // counts as a failure and leaves the stored tokens as they were.
            if (!response.isSuccessful() || body == null || body.bizCode != 10000 || body.data == null
                    || !body.data.has("accessToken")) {
                return null;
            }
            String token = body.data.get("accessToken").getAsString();
            // The new token is written to the system account before the field is set, so a restart
            // after this point peeks the new value.
            systemAccountManager.setAuthToken(account, TOKEN_TYPE, token);
            // The refresh token is replaced only when the server sends a new one; otherwise the
            // old one is kept.
            if (body.data.has("refreshToken")) {
                systemAccountManager.setUserData(account, "refreshToken", body.data.get("refreshToken").getAsString());
            }
            authToken = token;
            return token;
        } catch (Exception e) {
            // Network and parsing errors both end as null, so the caller cannot tell them apart.
            return null;
        }
    }

    /** Removes the account and its profile; the server drops the push binding of the user. */
    public void logout() {
        // Without an account there is nothing to log out and no events are posted.
        if (account == null) {
            return;
        }
        if (authToken != null) {
            // The server logout's result is ignored, and the local logout goes ahead at once.
            ApiClient.create(ApiService.class).logout(authToken).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
        // The system account is removed before the fields are cleared, so the next start finds no
        // account.
        systemAccountManager.removeAccountExplicitly(account);
        setAccount(null, null, null, false);
        setAccountInfo(null);
        setNickname(null);
        avatarUrl = null;
        // lastAccount and the third-party profile stay in prefs.
        prefs.edit().remove("lastAvatarUrl").remove("lastNickName").apply();
        RxEventBus.getInstance().post(new AccountChangedEvent());
        // The events are posted only after every field is cleared, so subscribers see the
        // logged-out state.
        RxEventBus.getInstance().post(new LoginEvent(false));
        RxEventBus.getInstance().post(new FlagEvent(false));
    }

    public void logout2() {
        // Another entry point that does exactly what logout does.
        logout();
    }
}
