/*
 * Runs the step where the user sends a prepared SMS from their own messaging app and the server
 * then confirms it arrived, for sign-up, password reset or third-party sign-in. The first tap on
 * the main button opens the SMS app and sets sendPending. onResume consumes that flag and runs a
 * silent check through requestVerifyCode; later taps run the same check with errors shown.
 * requestVerifyCode picks one of three endpoints from the isResetPassword and isThirdMethod flags,
 * and each callback switches on the same bizCode values. mobile, token and both flags come from
 * the fragment arguments in onCreateView, so those arguments must be set before the view is
 * created.
 */
package com.fentedex.news.auth.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.auth.AuthActivity;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.ProgressButtonNew;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.auth.callback.SendSmsClickListener;
import app.country.CountryManager;
import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for back, close, send2 and sent. The view fields are assigned in
 * onCreateView and later used by the static helpers and the network callbacks.
 */
public class SendSmsFragment extends NewsBaseFragment implements View.OnClickListener {

    /**
     * Phone number and server token copied from the arguments. Both go to the verify request, and
     * the reset flow forwards mobile to the next screen.
     */
    public String mobile;
    public String token;
    /**
     * Selects the endpoint in requestVerifyCode. isResetPassword is checked first, so it wins when
     * both flags are true.
     */
    public boolean isResetPassword;
    public boolean isThirdMethod;
    /**
     * Set whenever the SMS app is launched and cleared by onResume, which then runs one silent
     * verify. Returning from the SMS app is what triggers the check.
     */
    public boolean sendPending;

    /**
     * The main button (id sent). Its label changes from send_sms to sent_sms after the first
     * return from the SMS app, and every callback turns its loading state off.
     */
    public ProgressButtonNew loadingButton;
    /**
     * Secondary button that stays hidden until the user has come back from the SMS app once.
     * onResume makes it visible and wires its click.
     */
    public View send2Button;
    /**
     * False until the first tap on the main button. That tap opens the SMS app, and every later
     * tap runs a visible verify request instead.
     */
    public boolean hasSent;
    /**
     * Overlay shown while a verify request runs; each callback hides it again through hideLoading.
     */
    public View loadingView;

    @Override
    public void onClick(View v) {
        // back uses the activity's own back handling and leaves this one screen, while close
        // finishes the whole host activity.
        switch (v.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.close:
                getActivity().finish();
                break;
            // Reopens the SMS app and sets sendPending again, so coming back here runs another
            // silent check.
            case R.id.send2:
                openSmsApp();
                sendPending = true;
                break;
            case R.id.sent:
                // Example: with hasSent false, the first tap opens the SMS app and sets both
                // flags, and on return onResume verifies silently. A second tap finds hasSent true
                // and, if online, verifies with errors shown.
                if (hasSent) {
                    // Connectivity is checked before the overlay appears, so an offline tap only
                    // shows the error dialog and never blocks the screen.
                    if (ConnectivityMonitor.getInstance().isConnected) {
                        loadingView.setVisibility(View.VISIBLE);
                        requestVerifyCode(mobile, token, false);
                    } else {
                        showNetworkError();
                    }
                } else {
                    openSmsApp();
                    hasSent = true;
                    sendPending = true;
                }
                break;
        }
    }

    /**
     * Picks R.string.wrong when NetworkUtils reports a connection and R.string.no_connectivity
     * when it does not. The choice is made at the moment the dialog is built.
     */
    public void showNetworkError() {
        Dialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(NetworkUtils.isNetworkConnected(BaseApp.getAppContext()) ? R.string.wrong : R.string.no_connectivity)
                .setPositiveButton(R.string.ok, null)
                .create();
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and routes back and close to this fragment's onClick.
        View view = inflater.inflate(R.layout.fragment_send_sms, container, false);
        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);

        send2Button = view.findViewById(R.id.send2);

        // The sent view is used as a ProgressButtonNew and starts with the send_sms label.
        loadingButton = view.findViewById(R.id.sent);
        loadingButton.setText(R.string.send_sms);

        // getArguments() must be non-null here. mobile and token are kept in fields because
        // onClick, onResume and the callbacks read them later.
        mobile = getArguments().getString("mobile");
        token = getArguments().getString("token");

        // Both flags default to false, which selects the plain sign-up verify endpoint.
        isResetPassword = getArguments().getBoolean("isResetPassword", false);
        isThirdMethod = getArguments().getBoolean("isThirdMethod", false);

        TextView title3 = view.findViewById(R.id.title3);
        // Fills the send_code3 template with the target number, the dialing code from
        // CountryManager and mobile, in that order. The placeholders in the resource must follow
        // the same order.
        title3.setText(getString(R.string.send_code3,
                getArguments().getString("targetNumber"),
                CountryManager.getDialingCode(),
                mobile
        ));

        TextView title4 = view.findViewById(R.id.title4);
        // openSmsApp uses the same message argument as the SMS body, so this line shows exactly
        // the text that will be pre-filled.
        title4.setText(getArguments().getString("message"));

        view.findViewById(R.id.sent).setOnClickListener(this);
        // Reg_3_1 is logged for the sign-up and third-party flows, but not for password reset.
        if (!isResetPassword) {
            AnalyticsHelpers.logEvent("Reg_3_1", null);
        }

        // The no-op click listener makes the overlay consume taps, so views beneath it can't be
        // pressed while a request runs.
        loadingView = view.findViewById(R.id.load_f);
        loadingView.setOnClickListener(new NoOpClickListener());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs when the screen first appears, but sendPending is false then. The
        // block runs once per launch of the SMS app.
        if (sendPending) {
            // Clearing the flag first means a later resume without a new launch does not verify
            // again.
            sendPending = false;
            send2Button.setVisibility(View.VISIBLE);
            send2Button.setOnClickListener(this);
            loadingButton.setText(R.string.sent_sms);
            // The button and label changes above happen even when the activity is gone; only the
            // request is skipped.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            // With silent set, a reply saying the SMS has not arrived yet shows nothing. The user
            // can then tap the main button to retry with errors visible.
            requestVerifyCode(mobile, token, true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the transparent status-bar layout to the host activity once the view exists.
        ActivityUtils.setTransparentStatusBarLayout(getActivity());
    }

    /**
     * Launches a messaging app through an sms: URI for the target number, with the message passed
     * in the sms_body extra. The text is only pre-filled; sending is left to that app.
     */
    public void openSmsApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("sms:" + getArguments().getString("targetNumber")));
        intent.putExtra("sms_body", getArguments().getString("message"));
        startActivity(intent);
    }

    /**
     * Sends one of three verify calls with Retrofit's enqueue and handles the reply in an
     * anonymous Callback. When silent is true, every error branch returns without feedback, but
     * success still proceeds, so the check after returning from the SMS app can finish the flow on
     * its own. Each callback first returns early if the activity is null or finishing, or the
     * fragment is detached, so no UI is touched after the screen has gone.
     */
    public void requestVerifyCode(String mobile, String token, boolean silent) {
        // Reset flow: only the token is sent, and success leads to choosing a new password instead
        // of logging in.
        if (isResetPassword) {
            ApiClient.createService(ApiService.class)
                    .verifySentCodeForReset(token)
                    .enqueue(new Callback<BaseResponse<JsonObject>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
                            Activity activity = getActivity();
                            // Drops replies that arrive after the user has left this screen; past
                            // this check, activity is non-null.
                            if (activity == null || activity.isFinishing() || isDetached()) {
                                return;
                            }
                            // Loading is cleared before the result is examined, so every outcome,
                            // silent or not, unblocks the screen.
                            hideLoading(SendSmsFragment.this);
                            loadingButton.setLoading(false);
                            BaseResponse<JsonObject> res = response.body();
                            // A non-successful HTTP status or an empty body goes to the else
                            // branch, which is handled like a network error.
                            if (response.isSuccessful() && res != null) {
                                // Only bizCode 10000 moves the flow forward. 11800 offers a retry,
                                // 11810 shows R.string.token_expired and then goes back, and any
                                // other code shows the server's message.
                                switch (res.bizCode) {
                                    case 10000:
                                        // If data is missing, nothing more happens and the user
                                        // stays on this screen.
                                        if (res.data != null) {
                                            // The reset screen gets the token from this reply, not
                                            // the one this screen started with.
                                            String verifyToken = JsonUtils.getJsonString(res.data, "token");
                                            String mobile = SendSmsFragment.this.mobile;
                                            Fragment resetFragment = new ResetPasswordFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("mobile", mobile);
                                            bundle.putString("token", verifyToken);
                                            resetFragment.setArguments(bundle);
                                            // flag stays set only while this screen is popped
                                            NewsBaseFragment.skipAnimation = true;
                                            // Pops this screen off the back stack at once, so
                                            // pressing back on the reset screen skips it. An
                                            // exception here is only printed, so the flag is still
                                            // cleared and the new screen is still shown.
                                            try {
                                                SendSmsFragment.this.getActivity().getSupportFragmentManager().popBackStackImmediate();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // The replace that follows uses the activity captured
                                            // before the pop, because this fragment may already be
                                            // detached. It commits with commitAllowingStateLoss,
                                            // so a reply arriving after the activity saved its
                                            // state does not throw.
                                            NewsBaseFragment.skipAnimation = false;
                                            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                                                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                                                    .replace(android.R.id.content, resetFragment)
                                                    .addToBackStack(null)
                                                    .commitAllowingStateLoss();
                                        }
                                        break;
                                    // The Try again button of this dialog is handled by
                                    // SendSmsClickListener.
                                    case 11800:
                                        if (silent) {
                                            return;
                                        }
                                        showRetryDialog(SendSmsFragment.this);
                                        break;
                                    case 11810:
                                        if (silent) {
                                            return;
                                        }
                                        // Dismissing this dialog in any way runs onBackPressed and
                                        // leaves the screen.
                                        Dialog dialog = new AlertDialog.Builder(getContext())
                                                .setMessage(R.string.token_expired)
                                                .setPositiveButton(R.string.ok, null)
                                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialogInterface) {
                                                        getActivity().onBackPressed();
                                                    }
                                                })
                                                .create();
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                        break;
                                    // Unlike the other two flows, the reset flow shows only the
                                    // server message as a toast, with no error dialog after it.
                                    default:
                                        if (silent) {
                                            return;
                                        }
                                        ToastUtils.showTextToast(res.message);
                                        break;
                                }
                            } else {
                                if (silent) {
                                    return;
                                }
                                showNetworkError();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
                            // Transport failures, where no response arrives at all, also clear the
                            // loading state and then show the error dialog unless silent.
                            Activity activity = getActivity();
                            if (activity == null || activity.isFinishing() || isDetached()) {
                                return;
                            }
                            hideLoading(SendSmsFragment.this);
                            loadingButton.setLoading(false);
                            if (silent) {
                                return;
                            }
                            showNetworkError();
                        }
                    });
            // Returning here stops the third-party and plain flows from also running.
            return;
        }

        // Third-party flow: the token alone completes sign-in, and success logs the user in just
        // as the plain flow does.
        if (isThirdMethod) {
            ApiClient.createService(ApiService.class)
                    .completeThirdPartyBySms(token)
                    .enqueue(new Callback<BaseResponse<JsonObject>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
                            Activity activity = getActivity();
                            if (activity == null || activity.isFinishing() || isDetached()) {
                                return;
                            }
                            hideLoading(SendSmsFragment.this);
                            loadingButton.setLoading(false);
                            BaseResponse<JsonObject> res = response.body();
                            if (response.isSuccessful() && res != null) {
                                switch (res.bizCode) {
                                    case 10000:
                                        if (res.data != null) {
                                            String accessToken = JsonUtils.getJsonString(res.data, "accessToken");
                                            String refreshToken = JsonUtils.getJsonString(res.data, "refreshToken");
                                            String userId = JsonUtils.getJsonString(res.data, "userId");
                                            String otherAccountName = JsonUtils.getJsonString(res.data, "nickname");

                                            // accessToken, refreshToken and userId must all be
                                            // non-empty, while the nickname may be empty. If any
                                            // is missing it counts as an error, and break leaves
                                            // the switch without logging in.
                                            if (TextUtils.isEmpty(accessToken)
                                                    || TextUtils.isEmpty(refreshToken)
                                                    || TextUtils.isEmpty(userId)) {
                                                if (silent) {
                                                    return;
                                                }
                                                showNetworkError();
                                                break;
                                            }

                                            // The host must be an AuthActivity for this cast to
                                            // succeed. The phone number from the field is stored
                                            // together with the new tokens.
                                            AccountManager.getInstance().startAuthLogin(
                                                    (AuthActivity) getActivity(),
                                                    SendSmsFragment.this.mobile,
                                                    accessToken,
                                                    refreshToken,
                                                    userId,
                                                    otherAccountName
                                            );

                                            // The auth activity is finished right after login, and
                                            // only then are the sign-up events recorded. They use
                                            // the application context, so they do not depend on
                                            // the finished activity.
                                            SendSmsFragment.this.getActivity().finish();

                                            Bundle params = new Bundle();
                                            params.putString("step", "register_success");
                                            params.putString("device_id", PushDeviceIdProvider.getCachedInstallationId());
                                            FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("sign_up", params);
                                            // Logs Reg_4_1 where the plain flow logs Reg_4, so the
                                            // two flows are counted separately.
                                            FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("Reg_4_1", null);
                                        } else {
                                            if (silent) {
                                                return;
                                            }
                                            showNetworkError();
                                        }
                                        break;
                                    case 11800:
                                        if (silent) {
                                            return;
                                        }
                                        showRetryDialog(SendSmsFragment.this);
                                        break;

                                    case 11810:
                                        if (silent) {
                                            return;
                                        }
                                        Dialog dialog = new AlertDialog.Builder(getContext())
                                                .setMessage(R.string.token_expired)
                                                .setPositiveButton(R.string.ok, null)
                                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialogInterface) {
                                                        getActivity().onBackPressed();
                                                    }
                                                })
                                                .create();
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                        break;

                                    default:
                                        if (silent) {
                                            return;
                                        }
                                        // the server message is followed by the generic error dialog
                                        ToastUtils.showTextToast(res.message);
                                        showNetworkError();
                                        break;
                                }
                            } else {
                                if (silent) {
                                    return;
                                }
                                showNetworkError();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
                            Activity activity = getActivity();
                            if (activity == null || activity.isFinishing() || isDetached()) {
                                return;
                            }
                            hideLoading(SendSmsFragment.this);
                            loadingButton.setLoading(false);
                            if (silent) {
                                return;
                            }
                            showNetworkError();
                        }
                    });
            // Returning here keeps the plain verify below from also running.
            return;
        }

        // Plain sign-up flow: sends both the mobile number and the token.
        ApiClient.createService(ApiService.class)
                .verifySentCode(mobile, token)
                .enqueue(new Callback<BaseResponse<JsonObject>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
                        Activity activity = getActivity();
                        if (activity == null || activity.isFinishing() || isDetached()) {
                            return;
                        }
                        hideLoading(SendSmsFragment.this);
                        loadingButton.setLoading(false);

                        BaseResponse<JsonObject> res = response.body();
                        if (response.isSuccessful() && res != null) {
                            switch (res.bizCode) {
                                case 10000:
                                    if (res.data != null) {
                                        String accessToken = JsonUtils.getJsonString(res.data, "accessToken");
                                        String refreshToken = JsonUtils.getJsonString(res.data, "refreshToken");
                                        String userId = JsonUtils.getJsonString(res.data, "userId");
                                        String otherAccountName = JsonUtils.getJsonString(res.data, "nickname");

                                        if (TextUtils.isEmpty(accessToken)
                                                || TextUtils.isEmpty(refreshToken)
                                                || TextUtils.isEmpty(userId)) {
                                            if (silent) {
                                                return;
                                            }
                                            showNetworkError();
                                            break;
                                        }

                                        // Stores the new session through AccountManager before the
                                        // activity is closed.
                                        AccountManager.getInstance().startAuthLogin(
                                                (AuthActivity) getActivity(),
                                                SendSmsFragment.this.mobile,
                                                accessToken,
                                                refreshToken,
                                                userId,
                                                otherAccountName
                                        );

                                        Activity a = getActivity();

                                        // Only this flow shows a login_successful toast before
                                        // finishing.
                                        ToastFactory.makeText(R.string.login_successful, Toast.LENGTH_SHORT).show();

                                        a.finish();

                                        // The sign_up event carries step=register_success and the
                                        // cached install id. SetPasswordFragment logs the same
                                        // event name with step=set_password.
                                        Bundle params = new Bundle();
                                        params.putString("step", "register_success");
                                        params.putString("device_id", PushDeviceIdProvider.getCachedInstallationId());
                                        FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("sign_up", params);
                                        FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("Reg_4", null);
                                    } else {
                                        if (silent) {
                                            return;
                                        }
                                        showNetworkError();
                                    }
                                    break;
                                case 11800:
                                    if (silent) {
                                        return;
                                    }
                                    showRetryDialog(SendSmsFragment.this);
                                    break;

                                case 11810:
                                    if (silent) {
                                        return;
                                    }
                                    Dialog dialog = new AlertDialog.Builder(getContext())
                                            .setMessage(R.string.token_expired)
                                            .setPositiveButton(R.string.ok, null)
                                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialogInterface) {
                                                    getActivity().onBackPressed();
                                                }
                                            })
                                            .create();
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                    break;

                                default:
                                    if (silent) {
                                        return;
                                    }
                                    // the server message is followed by the generic error dialog
                                    ToastUtils.showTextToast(res.message);
                                    showNetworkError();
                                    break;
                            }
                        } else {
                            if (silent) {
                                return;
                            }
                            showNetworkError();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
                        Activity activity = getActivity();
                        if (activity == null || activity.isFinishing() || isDetached()) {
                            return;
                        }
                        hideLoading(SendSmsFragment.this);
                        loadingButton.setLoading(false);
                        // As in the other flows, a silent failure stops here after the loading
                        // state has been cleared.
                        if (silent) {
                            return;
                        }
                        showNetworkError();
                    }
                });
    }

    /**
     * Builds the dialog from the fragment's context, so the fragment must still be attached; every
     * caller checks this first. Cancel only closes the dialog, and a touch outside is ignored.
     */
    public static void showRetryDialog(SendSmsFragment fragment) {
        Dialog dialog = new AlertDialog.Builder(fragment.getContext())
                .setTitle(R.string.code_wrong2)
                .setMessage(R.string.code_wrong3)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.try_again, new SendSmsClickListener(fragment))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The null check covers a fragment whose view was never created. GONE also takes the overlay
     * out of layout, so it stops catching taps.
     */
    public static void hideLoading(SendSmsFragment fragment) {
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
