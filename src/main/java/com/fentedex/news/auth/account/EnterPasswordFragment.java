/*
 * Runs a sign-in screen that takes either a phone number or an email address plus a password, with
 * the mode fixed by the "is_email" argument when the view is built. Text watchers on both fields
 * call refresh, which keeps the log-in button enabled only while both fields are non-empty and no
 * request is running. The button or the keyboard Done action calls login2. It validates the input,
 * sends the account and a digested password through Retrofit, and maps the response's bizCode to a
 * field error, a dialog, a toast, or a hand-off to AccountManager followed by closing the
 * activity. A Facebook login path uses the fragment's CallbackManager, which gets activity results
 * forwarded to it and is unregistered when the view is destroyed.
 */
package com.fentedex.news.auth.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.EmailUtils;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.PasswordEncryptUtils;
import com.fentedex.news.NavigationClickListener;
import com.fentedex.news.auth.AuthActivity;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.ClearEditText;
import com.fentedex.news.widget.FBProgressButton;
import com.fentedex.news.widget.FaceBookLoginButton;
import com.fentedex.news.widget.PasswordEditText;
import com.fentedex.news.widget.ProgressButtonNew;
import app.country.CountryManager;
import app.auth.callback.EnterPasswordFacebookCallback;
import app.util.FocusHelper;
import app.util.ToastUtils;
import com.facebook.CallbackManager;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener, editor-action listener and password text watcher, so one
 * onClick switch on the view id handles every tappable control.
 */
public class EnterPasswordFragment extends NewsBaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    public static final int DEFAULT_STATE = 0;

    public PasswordEditText passwordInput;
    public ClearEditText accountEditText;
    public ProgressButtonNew loginButton;
    /**
     * Set once in onCreateView and read everywhere after. It picks the visible account field, the
     * validation rule, the error strings and the report referrers.
     */
    public boolean isEmailLogin;

    public FaceBookLoginButton facebookLoginButton;
    public FBProgressButton facebookProgressButton;
    /**
     * Receives Facebook login results through onActivityResult. A new instance is created each
     * time the view is built.
     */
    public CallbackManager callbackManager;
    public View backButton;
    public TextView loginTitle;
    /**
     * Starts as the prefilled "mobile" argument. login2 then overwrites it with the field text, so
     * AccountManager gets exactly the account that was sent.
     */
    public String accountValue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_password, container, false);

        backButton = view.findViewById(R.id.back);
        loginTitle = view.findViewById(R.id.login_title);
        backButton.setOnClickListener(this);

        // Missing arguments mean phone mode.
        isEmailLogin = getArguments()!=null && getArguments().getBoolean("is_email",false);

        View emailBox = view.findViewById(R.id.switch_email);
        // Hidden by default and shown again only in the phone branch below.
        emailBox.setVisibility(View.GONE);

        if(isEmailLogin){
            accountEditText = view.findViewById(R.id.email);
            accountEditText.setVisibility(View.VISIBLE);
            view.findViewById(R.id.prefix).setVisibility(View.GONE);
            view.findViewById(R.id.mobile).setVisibility(View.GONE);
            emailBox.setVisibility(View.GONE);
            loginTitle.setText(R.string.login_with_email);
            Report.Builder builder=new Report.Builder();
            builder.action = "03";
            builder.referrer = "login_email_page";
            ReportUtils.submitReport(builder.build());
        }else{
            loginTitle.setText(R.string.login_with_phone_number);
            accountEditText = view.findViewById(R.id.mobile);
            accountEditText.setVisibility(View.VISIBLE);
            view.findViewById(R.id.prefix).setVisibility(View.VISIBLE);
            view.findViewById(R.id.email).setVisibility(View.GONE);
            view.findViewById(R.id.create_new).setVisibility(View.VISIBLE);
            emailBox.setVisibility(View.VISIBLE);
            emailBox.setOnClickListener(new NavigationClickListener(this, 1));

            Report.Builder builder=new Report.Builder();
            builder.action = "03";
            builder.referrer = "login_phone_page";
            ReportUtils.submitReport(builder.build());
        }



        // Typing in the account field re-checks the button and clears errors on both fields, so a
        // not-registered or wrong-password message goes away once the account changes.
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refresh();
                accountEditText.setError(null);
                passwordInput.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Account errors go to a separate text view from password errors.
        accountEditText.setErrorView((TextView) view.findViewById(R.id.error2));

        TextView countryCodeView = view.findViewById(R.id.prefix);
        countryCodeView.setText(CountryManager.getDialingCode());

        TextView changeRegionText = view.findViewById(R.id.change_region);
        Drawable rightDrawable = AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_keyboard_arrow_right_black_18dp);
        DrawableCompat.setTint(rightDrawable, Color.parseColor("#f70032"));
        changeRegionText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);
        changeRegionText.setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.create_new).setOnClickListener(this);
        view.findViewById(R.id.forgot_password).setOnClickListener(this);

        view.setOnClickListener(this);

        loginButton = view.findViewById(R.id.log_in);
        // Starts disabled; refresh enables it once both fields have text.
        loginButton.setEnabled(false);
        loginButton.setText(R.string.log_in);
        loginButton.setLoadingText("");
        loginButton.setOnClickListener(this);

        passwordInput = view.findViewById(R.id.password_edit_text);
        passwordInput.setErrorView((TextView) view.findViewById(R.id.error));
        passwordInput.setOnEditorActionListener(this);
        passwordInput.addTextChangedListener(this);
        // Drops a prefill that does not fit the mode: a non-email in email mode, or any non-digit
        // in phone mode. For example "+123" becomes "" because '+' is not a digit.
        if (getArguments()!=null) {
            accountValue = getArguments().getString("mobile");

            if(isEmailLogin){
                if(accountValue!=null && !EmailUtils.isEmail(accountValue)){
                    accountValue = "";
                }
            }else{
                if(accountValue!=null&&!TextUtils.isDigitsOnly(accountValue)){
                    accountValue="";
                }
            }

        }
        // Must come after loginButton and passwordInput are assigned, because setText fires the
        // account watcher, which calls refresh and clears the password error.
        accountEditText.setText(accountValue);

        facebookLoginButton = view.findViewById(R.id.login_button);

        facebookProgressButton = view.findViewById(R.id.facebook);
        facebookProgressButton.setProgressBarColor(Color.parseColor("#4a70be"));
        facebookProgressButton.setOnClickListener(this);
        // The Facebook login asks for profile, friends and email permissions.
        facebookLoginButton.setReadPermissions(Arrays.asList(
                "public_profile", "user_friends", "email"));
        facebookLoginButton.setFragment(this);
        callbackManager = CallbackManager.Factory.create();
        // Registration is undone in onDestroyView with the same CallbackManager.
        facebookLoginButton.registerCallback(callbackManager, new EnterPasswordFacebookCallback(this));

        accountEditText.requestFocus();
        AnalyticsHelpers.logEvent("Reg_2_3", null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityUtils.setTransparentStatusBarLayout(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The back button is made visible only when the activity's fragment manager holds at least
        // one back-stack entry.
        if(getActivity().getSupportFragmentManager().getBackStackEntryCount()>0){
            backButton.setOnClickListener(this);
            backButton.setVisibility(View.VISIBLE);
        }
        // Sets the first enabled state of the log-in button once all views exist.
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the Facebook login flow started from this fragment can finish.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerCallback in onCreateView, so a rebuilt view does not leave the old
        // callback attached.
        facebookLoginButton.unregisterCallback(callbackManager);
    }

    /** Shows a generic error or a no-connectivity message, depending on the network state. */
    public static void showConnectivityDialog(EnterPasswordFragment fragment) {
        AlertDialog dialog = new AlertDialog.Builder(fragment.getContext())
                .setMessage(NetworkUtils.isNetworkConnected(BaseApp.getAppContext()) ? R.string.wrong : R.string.no_connectivity)
                .setPositiveButton(R.string.ok, null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * A null or empty message is replaced by a generic error when a network is connected, and by a
     * no-connectivity message otherwise. Any other text is shown as given.
     */
    public final void showErrorDialog(String errorMsg) {
        if(TextUtils.isEmpty(errorMsg)){
            errorMsg = getString(NetworkUtils.isNetworkConnected(BaseApp.getAppContext()) ? R.string.wrong : R.string.no_connectivity);
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(errorMsg)
                .setPositiveButton(R.string.ok, null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Every control whose listener is this fragment is handled here by its view id.
        switch (v.getId()) {
            case R.id.log_in:
                login2(passwordInput.getText());
                break;
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.close:
                getActivity().finish();
                break;
            case R.id.create_new:
                FocusHelper.hideKeyboard(passwordInput);
                // skipAnimation is true only while the immediate pop runs, so it covers that pop
                // and not the replace that follows.
                skipAnimation = true;
                // Pops every back-stack entry, then replaces the content with the sign-up entry
                // screen for the current mode, without adding it to the back stack.
                getActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                skipAnimation = false;
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, isEmailLogin?new EnterEmailFragment():new EnterMobileFragment())
                        .commitAllowingStateLoss();
                break;
            case R.id.facebook:
                // The visible progress button forwards the tap to the Facebook login button and
                // starts its own loading spinner.
                facebookLoginButton.performClick();
                facebookProgressButton.setLoading(true);
                break;
            case R.id.change_region:
                startActivity(new Intent(getActivity(), com.fentedex.news.activity.CountryManagerActivity.class));
                break;
            case R.id.forgot_password:
                // Passes the current field text under "mobile" and the mode under "email", the
                // keys FindAccountFragment reads. Adding to the back stack lets back return here.
                Fragment findFg = new FindAccountFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mobile", accountEditText.getText().toString());
                bundle.putBoolean("email", isEmailLogin);
                findFg.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        .replace(android.R.id.content, findFg)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                FocusHelper.hideKeyboard(accountEditText);
                String referrer = isEmailLogin? "login_email_page_forget" : "login_phone_page_forget";
                Report.Builder builder=new Report.Builder();
                builder.action = "button_click";
                builder.referrer = referrer;
                ReportHelpers.submit(builder);
                break;
            // Taps on empty space reach here through the root view's listener set above and hide
            // the keyboard.
            case R.id.fragment_root:
                FocusHelper.hideKeyboard(v);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FocusHelper.hideKeyboard(passwordInput);
    }

    /**
     * Checks in order: the account (empty, or a malformed email in email mode; a phone number is
     * only checked for emptiness), then the password, then connectivity. Only when all pass does
     * the button go into loading.
     */
    public final void login2(CharSequence password) {
        String accountStr = accountEditText.getText().toString();
        // Stored before validation so the success path gives AccountManager the same text that was
        // sent.
        this.accountValue = accountStr;

        if (TextUtils.isEmpty(accountStr)||(isEmailLogin&&!EmailUtils.isEmail(accountStr))) {
            accountEditText.setError(getString(isEmailLogin?R.string.email_error:R.string.mobile_error));
            return;
        }

        // An empty password returns with no message. refresh normally keeps the button disabled in
        // that case anyway.
        if (TextUtils.isEmpty(password)) return;

        if (!ConnectivityMonitor.getInstance().isConnected) {
            showErrorDialog(null);
            return;
        }

        // While loading, refresh returns early, so typing cannot re-enable the button during the
        // request.
        loginButton.setLoading(true);
        Call<BaseResponse<JsonObject>> call = ApiClient.createService(ApiService.class).
                login(accountStr,
                        PasswordEncryptUtils.digestString(password.toString()));
        call.enqueue(new Callback<BaseResponse<JsonObject>>() {
            @Override
            public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
                Activity activity = getActivity();
                // The reply can arrive after the fragment has left the screen; returning early
                // avoids touching views or showing dialogs then.
                if (activity == null || activity.isFinishing() || isDetached()) {
                    return;
                }
                loginButton.setLoading(false);
                // When loading ends, the enabled state depends only on the password field. The
                // next keystroke brings back the full refresh rule.
                loginButton.setEnabled(!TextUtils.isEmpty(passwordInput.getText()));
                BaseResponse<JsonObject> body = response.body();
                // An HTTP error status or an empty body shows the generic error dialog.
                if (!response.isSuccessful() || body == null) {
                    showErrorDialog(null);
                    return;
                }
                // 10000 completes sign-in. 11601 and 11000 put an error on the account field,
                // 11603 puts one on the password field, and 11602 opens a dialog with the server
                // message. Any other code shows the server message as a toast.
                switch (body.bizCode) {
                    case 10000:
                        if (body.data != null) {
                            String accessToken = JsonUtils.getJsonString(body.data, "accessToken");
                            String refreshToken = JsonUtils.getJsonString(body.data, "refreshToken");
                            String userId = JsonUtils.getJsonString(body.data, "userId");
                            String nickname = JsonUtils.getJsonString(body.data, "nickname");
                            // Success needs non-empty accessToken, refreshToken and userId;
                            // nickname may be empty. If any of the three is missing, the generic
                            // error dialog is shown.
                            if(!TextUtils.isEmpty(accessToken)&&!TextUtils.isEmpty(refreshToken)&&!TextUtils.isEmpty(userId)){
                                Map<String, Object> params = new HashMap<>();
                                String referrer = null;
                                referrer = isEmailLogin? "email_login_success":"phone_login_success";
                                // The cast requires the host activity to be an AuthActivity; any
                                // other host throws ClassCastException here.
                                AccountManager.getInstance().startAuthLogin((AuthActivity)getActivity(), accountValue,accessToken,refreshToken,userId,nickname);
                                Report.Builder builder=new Report.Builder();
                                builder.action = "button_click";
                                builder.referrer = referrer;
                                ReportUtils.submitReport(new Report(builder));
                                // The activity is closed only after AccountManager has been given
                                // the tokens.
                                getActivity().finish();
                            }else{
                                showErrorDialog(null);
                            }
                        } else {
                            showErrorDialog(null);
                        }
                        break;
                    case 11601:
                        accountEditText.setError(getString(isEmailLogin?R.string.email_not_registered:R.string.not_registered));
                        break;
                    case 11603:
                        passwordInput.setError(getString(R.string.wrong_password));
                        break;
                    case 11000:
                        accountEditText.setError(getString(isEmailLogin?R.string.email_error:R.string.mobile_error));
                        break;
                    case 11602:
                        AlertDialog dialog = new AlertDialog.Builder(getContext())
                                .setTitle(R.string.account_frozen)
                                .setMessage(body.message)
                                .setPositiveButton(R.string.ok, null)
                                .create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        break;
                    default:
                        ToastUtils.showTextToast(body.message);
                        break;

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
                Activity activity = getActivity();
                // Uses the same detach guard as onResponse. A transport failure resets the button
                // and shows the error dialog chosen by connectivity.
                if (activity == null || activity.isFinishing() || isDetached()) return;
                loginButton.setLoading(false);
                loginButton.setEnabled(!TextUtils.isEmpty(passwordInput.getText()));
                showErrorDialog(null);

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Password edits clear only the password error; the account watcher clears both.
        refresh();
        passwordInput.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done submits just as the button does. Other actions return false, so default keyboard
        // handling goes on.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            login2(passwordInput.getText());
            return true;
        }
        return false;
    }

    /**
     * Does nothing while a request is loading. Otherwise it enables the button only when both
     * fields are non-empty: an account of "0712" with an empty password gives a disabled button.
     */
    public final void refresh() {
        if (loginButton.isLoading()) return;
        loginButton.setEnabled(
                !TextUtils.isEmpty(accountEditText.getText()) &&
                        !TextUtils.isEmpty(passwordInput.getText()));
    }

}
