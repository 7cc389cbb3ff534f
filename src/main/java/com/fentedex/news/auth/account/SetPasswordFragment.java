/*
 * Collects a new password during sign-up, checks its length, and sends the mobile number with a
 * digest of the password to the sign-up endpoint, leaving the reply to SetPasswordCallback. The
 * submit button and the keyboard Done action both run submitPassword. Text changes enable the
 * button and clear any shown error. The static navigateToVerify builds the next step's
 * VerifySmsFragment with the SMS details and replaces this screen with it, keeping this screen on
 * the back stack.
 */
package com.fentedex.news.auth.account;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers;

import com.fentedex.common.BaseApp;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.PasswordEncryptUtils;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.PasswordEditText;
import com.fentedex.news.widget.ProgressButtonNew;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galviza.news.more.ke.R;

import app.crash.report.ArticleListTransformer;
import app.auth.callback.SetPasswordCallback;
import app.util.ErrorTipBuilder;
import app.util.FocusHelper;

/**
 * The fragment is its own click, editor-action and text-change listener.
 */
public class SetPasswordFragment extends NewsBaseFragment implements View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher {

    /**
     * Password field whose error messages appear in the error view; onTextChanged clears them on
     * every edit.
     */
    public PasswordEditText passwordEdit;
    public ProgressButtonNew submitButton;

    /**
     * Runs every time the fragment is instantiated, including when the system re-creates it. The
     * sign_up event with step set_password and the device id is therefore logged per instance, not
     * per view.
     */
    public SetPasswordFragment() {
        Bundle bundle = ArticleListTransformer.createBundle("step", "set_password");
        bundle.putString("device_id", PushDeviceIdProvider.getCachedInstallationId());
        AnalyticsHelpers.logEvent("sign_up", bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_password, container, false);

        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);

        // Starts disabled; onTextChanged enables it once the field holds any text.
        submitButton = view.findViewById(R.id.sign_up);
        submitButton.setEnabled(false);
        submitButton.setText(R.string.next);
        submitButton.setLoadingText("");
        submitButton.setOnClickListener(this);

        view.findViewById(R.id.back).setOnClickListener(this);
        view.setOnClickListener(this);

        passwordEdit = view.findViewById(R.id.password_edit_text);
        passwordEdit.setErrorView(view.findViewById(R.id.error));
        passwordEdit.setOnEditorActionListener(this);
        passwordEdit.addTextChangedListener(this);
        // Focus and keyboard are requested as soon as the view is built. onPause and close hide
        // the keyboard again.
        passwordEdit.requestFocus();
        FocusHelper.showKeyboard(passwordEdit);

        // Builds the terms line as text, the Terms link, "and", then the Privacy link, separated
        // by double spaces, with both links in the same color.
        ErrorTipBuilder builder = new ErrorTipBuilder();
        builder.appendText(getString(R.string.sign_up_hint_1));
        builder.appendText("  ");
        builder.appendColoredLink(getString(R.string.sign_up_hint_2), Color.parseColor("#493de8"), new TermsClickListener());
        builder.appendText("  ");
        builder.appendText(getString(R.string.and));
        builder.appendText("  ");
        builder.appendColoredLink(getString(R.string.sign_up_hint_3), Color.parseColor("#493de8"), new PrivacyPolicyClickListener());
        TextView terms = view.findViewById(R.id.terms);
        terms.setText(builder);
        // Without LinkMovementMethod, the clickable links inside the text would not react to taps.
        terms.setMovementMethod(LinkMovementMethod.getInstance());

        // Reg_2 is logged each time the view is built, so it fires again if the view is
        // re-created.
        AnalyticsHelpers.logEvent("Reg_2", null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityUtils.setTransparentStatusBarLayout(getActivity());
    }

    @Override
    public void onClick(View v) {
        // close finishes the whole activity and also hides the keyboard, while back only goes back
        // one step.
        switch (v.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.close:
                getActivity().finish();
                FocusHelper.hideKeyboard(passwordEdit);
                break;
            case R.id.fragment_root:
                FocusHelper.hideKeyboard(v);
                break;
            case R.id.sign_up:
                submitPassword(passwordEdit.getText().toString());
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses, for example when moving on to the next
        // fragment.
        FocusHelper.hideKeyboard(passwordEdit);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the keyboard submits just like the button. Returning true consumes the action;
        // any other action falls through to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPassword(passwordEdit.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * Validates the password, then submits it. Example: empty text returns with no message,
     * "abc12" (5 characters) shows password_error, and a 17-character value shows password_error2.
     * Any length from 6 to 16 passes.
     */
    public void submitPassword(String password) {
        // Reg_2_1 is logged on every attempt, even an empty one, while Reg_2_2 is logged only
        // after validation passes.
        FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("Reg_2_1", null);
        if (TextUtils.isEmpty(password)) {
            return;
        }

        boolean valid = true;
        if (password.length() < 6) {
            valid = false;
            passwordEdit.setError(getString(R.string.password_error));
        } else if (password.length() > 16) {
            valid = false;
            passwordEdit.setError(getString(R.string.password_error2));
        }
        if (!valid) {
            return;
        }

        String mobile = getArguments().getString("mobile");
        FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("Reg_2_2", null);

        // An offline attempt never enters the loading state; it only shows the dialog.
        if (ConnectivityMonitor.getInstance().isConnected) {
            // While the button is loading, onTextChanged leaves its enabled state alone.
            submitButton.setLoading(true);
            // Only the digest from PasswordEncryptUtils is sent, not the typed text.
            // SetPasswordCallback receives this fragment and the mobile number.
            ApiClient.createService(ApiService.class)
                    .signUp(mobile, PasswordEncryptUtils.digestString(password))
                    .enqueue(new SetPasswordCallback(this, mobile));
        } else {
            showNetworkError();
        }
    }

    /**
     * Uses the same message choice as the SMS step: R.string.wrong while a connection is reported,
     * R.string.no_connectivity otherwise.
     */
    public void showNetworkError() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext())
                .setMessage(NetworkUtils.isNetworkConnected(BaseApp.getAppContext()) ? R.string.wrong : R.string.no_connectivity)
                .setPositiveButton(R.string.ok, null);
        Dialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skipped while a request is loading, so typing can't re-enable the button mid-request.
        // Any edit clears the error shown.
        if (!submitButton.isLoading()) {
            submitButton.setEnabled(!TextUtils.isEmpty(s));
        }
        passwordEdit.setError(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Replaces this screen with VerifySmsFragment, passing the mobile, token, SMS target and
     * message, remaining SMS count, over-limit text and whether to show the call button. The
     * fragment must be attached because getActivity() is dereferenced, and the slide animations
     * run reversed on back.
     */
    public static void navigateToVerify(SetPasswordFragment fragment, String mobile,
                                        String token, int remainingSmsCount, String overLimitMessage, boolean showCallBtn, String targetAddress, String message) {
        Fragment verifyFragment = new VerifySmsFragment();
        Bundle bundle = androidx.fragment.app.ArgsRecordHelpers.stringArgs("mobile", mobile, "token", token);
        bundle.putString("targetNumber", targetAddress);
        bundle.putString("message", message);
        bundle.putInt("remainingSmsCount", remainingSmsCount);
        bundle.putString("over_limit", overLimitMessage);
        bundle.putBoolean("show_call", showCallBtn);
        verifyFragment.setArguments(bundle);
        fragment.getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(android.R.id.content, verifyFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
