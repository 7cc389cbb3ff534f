/*
 * Verifies a code sent to a phone number or email address, for registration, password reset or a
 * third-party sign-up, and sends the entered code to the matching endpoint. onCreateView reads the
 * arguments into fields and builds the title with its "change" link. onActivityCreated then uses
 * those fields either to start the resend countdown or to show the over-limit dialog, so it
 * depends on onCreateView having run first. onClick handles resending, call verification and the
 * dial buttons. Every network request is enqueued with a callback object that receives this
 * fragment, so the results reach its public fields and methods.
 */
package com.fentedex.news.auth.account;

import app.crash.report.ArticleListTransformer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.CountdownButton;
import com.fentedex.news.widget.ProgressButtonNew;
import com.fentedex.news.widget.SmsInputView;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.auth.callback.VerifySmsCallback;
import app.auth.callback.VerifySmsResponseCallback;
import app.auth.callback.VerifySmsSendCallback;
import app.auth.callback.BackPressDialogListener;
import app.auth.callback.ResetVerifyCallback;
import app.auth.callback.RegisterVerifyCallback;
import app.auth.callback.VerifyCodeCallback;

import retrofit2.Call;

import app.util.ErrorTipBuilder;
import app.util.FocusHelper;
import app.util.DisplayFormatter;
import app.country.CountryManager;

public class VerifySmsFragment extends NewsBaseFragment implements View.OnClickListener, SmsInputView.SmsInputListener {
    /**
     * Holds the phone number, or the email address when isEmail is true; both request paths pass
     * it as the address.
     */
    public String mobile;

    public SmsInputView smsInputView;
    public CountdownButton resendButton;
    /**
     * Request token from the arguments, replaced when the manual-SMS dialog is cancelled; it is
     * sent with each code check.
     */
    public String token;
    public static final int defaultCount;
    public int remainingSmsCount;
    public ProgressDialog progressDialog;
    public boolean isResetPassword;
    public boolean isThirdMethod;
    public boolean isEmail;
    /**
     * A non-null in-flight call field marks a request as already started. callNumberCall and
     * checkCallResultCall use it to ignore repeat taps.
     */
    public Call<BaseResponse<JsonObject>> requestCodeCall;

    public ProgressButtonNew callButton;
    public Call<BaseResponse<JsonObject>> callNumberCall;
    public Call<BaseResponse<JsonObject>> checkCallResultCall;
    public Dialog dialog;
    public String callRequestId;
    public Intent dialIntent;
    public TextView leftTextView;

    public VerifySmsFragment() {
        // Logs the verify step with the push device id whenever an instance is constructed,
        // including when the system re-creates the fragment.
        Bundle bundle = ArticleListTransformer.createBundle("step", "verify_sms");
        bundle.putString("device_id", PushDeviceIdProvider.getDeviceId());
        AnalyticsHelpers.logEvent("sign_up", bundle);
    }

    public final void showErrorDialog(String msg,
                                 DialogInterface.OnClickListener onClickListener) {
        // A null or empty message picks a fallback based on the network state at that moment. With
        // a connection it shows the generic error, without one the no-connectivity text.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(NetworkUtils.isNetworkConnected(BaseApp.getAppContext())
                    ? R.string.wrong : R.string.no_connectivity);
        }
        Dialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(msg)
                .setPositiveButton(R.string.ok, onClickListener)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The dialog is neither cancelable nor dismissed by an outside touch, so the OK button is the
     * only way to leave it.
     */
    public final void showOverLimitDialog(FragmentActivity activity, String msg) {
        Dialog dialog = new AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(msg) ? getString(R.string.default_over_limit_desc) : msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new BackPressDialogListener(activity))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** The manual-SMS dialog was cancelled: its token stands for the next request, and resending is open again. */
    public final void onSmsDialogCancel(String mobile, String token, String smsNumber, String message) {
        // Only the token is kept; the mobile, smsNumber and message parameters are not read here.
        this.token = token;
        resendButton.startCountdown(0);
    }

    public final void openSendSmsFragment(String mobile, String token, String targetNumber, String message) {
        final FragmentActivity activity = getActivity();
        // If the fragment is already detached there is no fragment manager to use, so nothing
        // happens.
        if (activity == null) {
            return;
        }

        SendSmsFragment fragment = new SendSmsFragment();
        Bundle bundle = androidx.fragment.app.ArgsRecordHelpers.stringArgs("mobile", mobile, "token", token);
        bundle.putString("targetNumber", targetNumber);
        bundle.putString("message", message);
        bundle.putBoolean("isResetPassword", isResetPassword);
        fragment.setArguments(bundle);
        // The flag is static and is read in onCreateAnimation, so the synchronous pop of this
        // screen plays the blank animation. It is reset before the new transaction so
        // SendSmsFragment and all later fragments animate normally.
        NewsBaseFragment.skipAnimation = true;
        activity.getSupportFragmentManager().popBackStackImmediate();
        NewsBaseFragment.skipAnimation = false;
        activity.getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.hold, R.anim.gone, R.anim.slide_in_left, R.anim.slide_out_right)
            .replace(android.R.id.content, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Either a token or a positive remaining count counts as "code sent". For example, a null
        // token with remainingSmsCount 0 falls through to the over-limit branch.
        if (token != null || remainingSmsCount > 0) {
            getActivity();
            ToastFactory.makeNormalToast(0, BaseApp.getAppContext().getString(R.string.code_sent)).show();
            // Starts a 60-second wait before another code can be requested.
            resendButton.startCountdown(60);
            String text = DisplayFormatter.getFormattedString(getContext(), R.string.you_have_d_left_to_request_another_one, remainingSmsCount);
            leftTextView.setText(text);
        } else {
            // Reads the "over_limit" argument and falls back to the default text when it is
            // missing or empty. The counter is then forced to show 0 requests left.
            String msg = getArguments() == null ? null : getArguments().getString("over_limit");
            showOverLimitDialog(getActivity(), TextUtils.isEmpty(msg)? getString(R.string.default_over_limit_desc) : msg);
            resendButton.startCountdown(0);
            String text = DisplayFormatter.getFormattedString(getContext(), R.string.you_have_d_left_to_request_another_one, 0);
            leftTextView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call:
                // For the "ke" country code, no call is requested; the user goes to the manual-SMS
                // screen with no target number or message.
                if ("ke".equals(CountryManager.getCountryCode())) {
                    openSendSmsFragment(mobile, token, null, null);
                    return;
                }
                if (callNumberCall != null) {
                    return;
                }
                callButton.setLoading(true);
                callNumberCall = ApiClient.createService(ApiService.class).getCallNumber(mobile);
                callNumberCall.enqueue(new VerifySmsResponseCallback(this));
                break;
            case R.id.fragment_root:
                FocusHelper.hideKeyboard(v);
                break;
            case R.id.dial:
                String number = (String) v.getTag();
                if (number != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    dialIntent = new Intent();
                    dialIntent.setAction(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + number);
                    dialIntent.setData(data);
                    startActivity(dialIntent);
                }
                break;
            case R.id.dialed:
                number = (String) v.getTag();
                // The first tap finds the number in the tag, clears it, restyles the button as
                // dialed, opens the dialer and reveals the dial button. This needs the dialog
                // field to be set. A later tap finds no tag and asks the server whether the call
                // arrived, using callRequestId.
                if (number != null) {
                    v.setTag(null);
                    v.setBackgroundResource(R.drawable.green_btn_bg);
                    Button btn = (Button) v;
                    btn.setTextColor(Color.WHITE);
                    btn.setText(R.string.dialed);
                    dialIntent = new Intent();
                    dialIntent.setAction(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + number);
                    dialIntent.setData(data);
                    startActivity(dialIntent);
                    View dialButton = dialog.findViewById(R.id.dial);
                    dialButton.setVisibility(View.VISIBLE);
                    break;
                }

                if (checkCallResultCall != null) {
                    return;
                }
                checkCallResultCall = ApiClient.createService(ApiService.class).checkCallResult(mobile, callRequestId, "1");
                checkCallResultCall.enqueue(new VerifySmsCallback(this));
                break;
            case R.id.back:
                getActivity().onBackPressed();
                break;

            case R.id.close:
                getActivity().finish();
                break;
            case R.id.countdown:
                if (ConnectivityMonitor.getInstance().isConnected) {
                    resendButton.startLoading();
                    String type = null;

                    final String phoneNumber = mobile;
                    if (isEmail) {
                        // Email and SMS choose the request type the same way: reset flows use
                        // PASSWORD_RESET and all others use REGISTER.
                        type = isResetPassword ? "PASSWORD_RESET" : "REGISTER";
                        requestCodeCall = ApiClient.createService(ApiService.class).requestEmailCode(phoneNumber,
                           type, null);
                    } else {
                        type = isResetPassword ?
                                "PASSWORD_RESET" :
                                "REGISTER";
                        requestCodeCall = ApiClient.createService(ApiService.class).requestSmsCode(phoneNumber, type, null);
                    }
                    requestCodeCall.enqueue(new VerifySmsSendCallback(this, phoneNumber));
                } else {
                    // With no connection, passing null for both arguments shows the default
                    // no-connectivity text with a button that only dismisses.
                    showErrorDialog(null, null);
                }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Only this read checks getArguments for null; the reads below call it directly.
            isEmail = getArguments().getBoolean("is_email", false);
        }
        View view = inflater.inflate(R.layout.fragment_verify_sms, container, false);
        view.setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
        resendButton = view.findViewById(R.id.resend);
        resendButton.setOnClickListener(this);
        resendButton.setText(R.string.resend_code);
        mobile = getArguments().getString("mobile");
        token = getArguments().getString("token");
        remainingSmsCount = getArguments().getInt("remainingSmsCount", 0);
        leftTextView = view.findViewById(R.id.left_tv);

        isResetPassword = getArguments().getBoolean("isResetPassword", false);
        isThirdMethod = getArguments().getBoolean("isThirdMethod", false);
        TextView textView = (TextView) view.findViewById(R.id.title2);
        String changeStr = isEmail ? getString(R.string.change_email) : getString(R.string.change_number);
        ErrorTipBuilder builder =
                isEmail? new ErrorTipBuilder(getString(R.string.enter_to_verify_email, mobile)) :
                        new ErrorTipBuilder(getString(R.string.enter_to_verify_number, CountryManager.getDialingCode(), mobile));
        // Two spaces separate the instruction text from the clickable "change" link.
        builder.appendText("  ");
        builder.appendClickLink(changeStr, Color.parseColor("#493de8"), new ErrorTipBuilder.ErrorTipClickListener() {
                    @Override
                    public void onClick() {
                        // Email and reset flows simply go back one step. Registration clears the
                        // whole back stack without animation and starts again at
                        // EnterMobileFragment.
                        if (isEmail) {
                            getActivity().onBackPressed();
                            return;
                        }
                        FocusHelper.hideKeyboard(smsInputView);
                        if (isResetPassword) {
                            getActivity().onBackPressed();
                        } else {
                            NewsBaseFragment.skipAnimation = true;
                            getActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            NewsBaseFragment.skipAnimation = false;
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction().replace(android.R.id.content, new EnterMobileFragment())
                                    .commitAllowingStateLoss();
                        }

                    }
                });
        // LinkMovementMethod is what makes the click span in the builder respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
        smsInputView = (SmsInputView) view.findViewById(R.id.sms);
        smsInputView.setInputListener(this);
        // The registration-step analytics event is logged only for the plain registration flow.
        if (!isResetPassword && !isThirdMethod) {
            AnalyticsHelpers.logEvent("Reg_3", null);
        }

        callButton = view.findViewById(R.id.call);
        // The call-verification button is hidden from the start, so the call branch of onClick
        // runs only if something else makes it visible.
        callButton.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard that the code input may still hold open when the fragment is
        // destroyed.
        FocusHelper.hideKeyboard(smsInputView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityUtils.setTransparentStatusBarLayout(getActivity());
    }

    @Override
    public void onInputCompleted(String input) {
        // The connectivity check runs first, so offline input shows an error without opening the
        // progress dialog.
        if (!ConnectivityMonitor.getInstance().isConnected) {
            showErrorDialog(null, null);
            return;
        }

        // isAdded guards getActivity and getString, which need an attached fragment.
        if (isAdded()) {
            // The dialog is kept in a field, so the callbacks, which receive this fragment, can
            // reach it.
            progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.sending_code), true);
            // Password reset takes priority over the third-party flag. Those two paths send only
            // the token and the code, while plain registration also sends the mobile.
            if (isResetPassword) {
                ApiClient.createService(ApiService.class).checkCodeForReset(token, input)
                        .enqueue(new ResetVerifyCallback(this));
            } else if (isThirdMethod) {
                Call<BaseResponse<JsonObject>> call;
                call = ApiClient.createService(ApiService.class).completeByThird(token, input);
                call.enqueue(new RegisterVerifyCallback(this));
            } else {
                ApiClient.createService(ApiService.class).checkCode(mobile, token, input).enqueue(new VerifyCodeCallback(this));
            }

        }
    }

    static {
        defaultCount = 0;
    }
}
