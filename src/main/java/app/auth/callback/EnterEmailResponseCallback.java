/*
 * Routes the sign-up or log-in flow from the server's reply to an email submitted on the email
 * entry fragment. Once the fragment is known to be attached, it stops the next button's spinner
 * and branches on bizCode. An already-known email (11600 or 11612) gets an inline tip with a
 * log-in link when the activity was launched for sign-up, and opens password entry otherwise.
 * 11610 carries tokens and completes the login at once, and 11602 shows an account-frozen dialog.
 * Other codes toast the server message, and unreadable replies and failures show the fragment's
 * network error.
 */
package app.auth.callback;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import cache.CacheConstants;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.news.auth.AuthActivity;
import com.fentedex.news.auth.account.EnterEmailFragment;
import com.fentedex.news.auth.account.EnterPasswordFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.ErrorTipBuilder;
import app.util.FocusHelper;
import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EnterEmailResponseCallback implements Callback<BaseResponse<JsonObject>> {
    private final EnterEmailFragment fragment;
    /**
     * The submitted email, which arrives through the constructor parameter named mobile. It is
     * handed to password entry and to the login call.
     */
    private final String account;

    public EnterEmailResponseCallback(EnterEmailFragment fragment, String mobile) {
        this.fragment = fragment;
        this.account = mobile;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        // Returning here keeps every fragment and view access below off a screen that is finishing
        // or detached.
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        fragment.nextButton.setLoading(false);
        BaseResponse<JsonObject> data = response.body();
        if (response.isSuccessful() && data != null) {
            switch (data.bizCode) {
                case 11600:
                case 11612:
                    // KEY_IS_SIGN_UP is read from the activity's launch intent and defaults to
                    // false, so without it an existing email leads straight to password entry.
                    boolean isSignup = fragment.getActivity().getIntent().getBooleanExtra("KEY_IS_SIGN_UP", false);
                    if (isSignup) {
                        ErrorTipBuilder tipBuilder = new ErrorTipBuilder();
                        tipBuilder.appendText(fragment.getString(R.string.email_already_registered));
                        // The link's listener is EnterEmailDialogClickListener, which clears the
                        // back stack before it opens password entry.
                        tipBuilder.appendClickLink(fragment.getString(R.string.log_in), Color.parseColor("#1b1e25"), new EnterEmailDialogClickListener(fragment));
                        fragment.emailInput.setError(tipBuilder);
                    } else {
                        Fragment passwordFragment = new EnterPasswordFragment();
                        Bundle args = new Bundle();
                        args.putString("mobile", account);
                        args.putBoolean("is_email", true);
                        passwordFragment.setArguments(args);
                        // This path adds to the back stack with slide animations, so back returns
                        // to email entry. The log-in link path clears the stack instead.
                        fragment.getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                                .replace(android.R.id.content, passwordFragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();
                        FocusHelper.hideKeyboard(fragment.emailInput);
                        androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers.logEvent("Reg_2_4", null);
                    }
                    break;

                case 11610:
                    // accessToken, refreshToken and userId must all be non-empty, while nickname
                    // may be empty. When data is null or any of the three is missing, control
                    // falls through to the network error below.
                    if (data.data != null) {
                        String accessToken = JsonUtils.getString(data.data, "accessToken");
                        String refreshToken = JsonUtils.getString(data.data, "refreshToken");
                        String userId = JsonUtils.getString(data.data, "userId");
                        String nickname = JsonUtils.getString(data.data, "nickname");

                        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(userId)) {
                            // The register flag is cleared and the login is recorded before the
                            // activity finishes. The analytics events that follow use
                            // BaseApp.getAppContext() instead of the finishing activity.
                            CacheConstants.setRegisterFlag(false);
                            // The cast requires the host to be an AuthActivity; any other host
                            // throws ClassCastException here.
                            AccountManager.getInstance().onLoginSuccess((AuthActivity) fragment.getActivity(), account, accessToken, refreshToken, userId, nickname);
                            fragment.getActivity().finish();

                            Bundle bundle = new Bundle();
                            bundle.putString("step", "register_success");
                            bundle.putString("device_id", PushDeviceIdProvider.getDeviceId());
                            FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("sign_up", bundle);
                            FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("Reg_5_2", null);
                            // Returning skips the network error, so that error appears only when
                            // the token check fails.
                            return;
                        }
                    }

                    fragment.showNetworkError();
                    break;

                case 11602:
                    String message = data.message;
                    AlertDialog dialog = new AlertDialog.Builder(fragment.getContext())
                            .setTitle(R.string.account_frozen)
                            .setMessage(message)
                            .setPositiveButton(R.string.ok, null)
                            .create();
                    // A touch outside does not close the dialog. OK (whose null listener only
                    // dismisses) or back does.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    break;

                default:
                    ToastUtils.showTextToast(data.message);
                    break;
            }
        } else {

            fragment.showNetworkError();

        }
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        fragment.nextButton.setLoading(false);
        // On a transport failure the fragment is also refreshed before the error is shown, which
        // the bad-reply path in onResponse does not do.
        fragment.refresh();
        fragment.showNetworkError();
    }
}
