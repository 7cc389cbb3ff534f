/*
 * Shows the sign-up dialog. It offers phone-number entry, Facebook and Google sign-in, and buttons
 * that open AuthActivity for the email, phone or login forms. Clicks and the keyboard Done action
 * lead to submitMobile, which checks the number and asks the server for its status. Social sign-in
 * goes through the SDK screens, and their results return through onActivityResult, where a Google
 * ID token is passed to checkThirdPartyAccount and Facebook results are passed to callbackManager.
 * onCreateView assigns the views and callbackManager that every later handler relies on. Closing
 * or cancelling the dialog finishes the host activity.
 */
package com.fentedex.news.auth.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.DialogFragment;
import androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.CollectionUtils;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.news.App;
import com.fentedex.news.auth.AuthActivity;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.ClearEditText;
import com.fentedex.news.widget.ProgressButtonNew;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galviza.news.more.ke.R;

import java.util.Arrays;

import app.auth.callback.LoginFacebookCallback;
import app.auth.callback.PrivacyPolicyClickListener;
import app.auth.callback.SignUpPhoneCallback;
import app.auth.callback.TermsClickListener;
import app.auth.callback.ThirdPartyLoginCallback;

import app.country.CountryManager;

import app.util.ErrorTipBuilder;
import app.util.ToastUtils;

public class LoginDialogFragment extends DialogFragment
        implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    /**
     * Always true, because the only constructor sets it. It picks the phone icon and text in
     * onCreateView, and its negation is passed to AuthActivity as the showEmail flag.
     */
    public final boolean mobileSignUp;
    public ProgressButtonNew nextButton;
    public ClearEditText mobileEditText;
    public TextView privacyText;
    /**
     * Created and registered with LoginManager in onCreateView, so it must exist before
     * onActivityResult forwards a Facebook result to it.
     */
    public CallbackManager callbackManager;

    /**
     * The request code that Facebook login results carry back into onActivityResult, where it
     * selects the callbackManager branch.
     */
    public static final int facebookRequestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    /**
     * Starts false and is set true after the first text change. Nothing resets it, so a recreated
     * view in the same instance does not send the input event again.
     */
    public boolean inputReported = false;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public LoginDialogFragment() {
        mobileSignUp = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Returns early when detached. The message depends on connectivity: connected shows the
     * generic error, offline shows the no-connectivity text. Touches outside do not close it, so
     * the user must press OK.
     */
    public final void showNetworkErrorDialog() {
        if (getActivity() == null) return;
        int appValue = App.DEFAULT_VALUE;
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(NetworkUtils.isNetworkConnected(BaseApp.getAppContext()) ?
                        R.string.wrong : R.string.no_connectivity)
                .setPositiveButton(com.galviza.news.more.ke.R.string.ok, null)
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * A non-empty token's hash is stored in the shared third-party state before the request. Null
     * or empty tokens are still sent. ThirdPartyLoginCallback receives this fragment and the login
     * type to handle the reply.
     */
    public final void checkThirdPartyAccount(String loginType, String accessToken) {
        if (!TextUtils.isEmpty(accessToken)) {
            AccountManager.getInstance().thirdpartState.tokenHash = accessToken.hashCode();
        }
        ApiService service = ApiClient.createService(ApiService.class);
        service.checkThirdAccount(loginType, accessToken, null)
                .enqueue(new ThirdPartyLoginCallback(this, loginType));
    }


    /**
     * Reg_1_1 is logged on every attempt, even with empty input. Empty input returns silently. A
     * bad format shows mobile_error on the field. A valid number logs Reg_1_2, then either sends
     * the status request or, when offline, shows the network dialog.
     */
    public final void submitMobile() {
        int headName0 = App.DEFAULT_VALUE;
        AnalyticsHelpers.logEvent("Reg_1_1", null);
        String mobile = mobileEditText.getText().toString();
        if (mobile.length() == 0) {
            return;
        }
        if (CollectionUtils.isMobileNumber(mobile)) {
            FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("Reg_1_2", null);
            if (ConnectivityMonitor.getInstance().isConnected) {
                // While loading, onTextChanged leaves the button's enabled state alone until the
                // callback finishes.
                nextButton.setLoading(true);
                ApiClient.createService(ApiService.class).checkMobileStatus(mobile).enqueue(new SignUpPhoneCallback(this, mobile));
            } else {
                showNetworkErrorDialog();
            }
        } else {
            mobileEditText.setError(getString(R.string.mobile_error));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 140) {
            // Nothing is handled for this request code.
        } else if (requestCode == 9001) {
            Task<GoogleSignInAccount> taskGotToken = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled, which leads to
                // the toast naming google.
                GoogleSignInAccount account = taskGotToken.getResult(ApiException.class);
                AccountManager.getInstance().thirdpartState.userName = account.getDisplayName();
                // A missing photo URL is stored as null rather than the string "null".
                AccountManager.getInstance().thirdpartState.avatarUrl =
                        account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null;
                // The name and avatar are saved before the token check is sent.
                AccountManager.getInstance().thirdpartState.save();
                checkThirdPartyAccount("google",
                        account.getIdToken());
            } catch (ApiException e) {
                ToastUtils.showTextToast(getActivity().getString(R.string.thirdpart_error, "google"));
            }
        } else if (requestCode == facebookRequestCode) {
            // callbackManager passes the result on to the LoginFacebookCallback registered in
            // onCreateView.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back or an outside touch cancels the dialog. The host is finished only if it is not already
     * finishing.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * Does nothing when detached. needSignUp and showEmail travel as the KEY_IS_SIGN_UP and
     * KEY_IS_EMAIL extras.
     */
    public final void openAuthActivity(boolean needSignUp, boolean showEmail) {
        Activity context = getActivity();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra("KEY_IS_SIGN_UP", needSignUp);
        intent.putExtra("KEY_IS_EMAIL", showEmail);
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                getActivity().finish();
                break;

            case R.id.img_login_email:
                openAuthActivity(true, true);
                Report.Builder report6 = new Report.Builder();
                report6.action = "button_click";
                report6.event = "signup_page_email";
                ReportHelpers.submit(report6);
                break;
            case R.id.join_number_btn:
                // With mobileSignUp true, showEmail is false, so AuthActivity opens the phone
                // sign-up form.
                openAuthActivity(true, !mobileSignUp);
                Report.Builder report10 = new Report.Builder();
                report10.action = "button_click";
                report10.event = "signup_page_phone";
                ReportHelpers.submit(report10);
                break;
            case R.id.img_login_facebook:
                Report.Builder report7 = new Report.Builder();
                report7.action = "button_click";
                report7.event = "facebook_login";
                ReportUtils.submitReport(new Report(report7));

                // logOut clears any current Facebook session first, so the next call starts a new
                // login. Because the fragment is passed in, the result returns through this
                // fragment's onActivityResult.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(
                        LoginDialogFragment.this, Arrays.asList("public_profile")
                );
                break;
            case R.id.img_login_google:
                // requestIdToken uses the web client ID so account.getIdToken() in
                // onActivityResult returns a token for checkThirdPartyAccount.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build();

                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, 9001);
                Report.Builder report8 = new Report.Builder();
                report8.action = "button_click";
                report8.event = "google_login";
                ReportHelpers.submit(report8);
                break;
            // Both views open the login form (needSignUp false) and send the same report.
            case R.id.login_in_btn:
            case R.id.have_account:
                openAuthActivity(false, !mobileSignUp);
                Report.Builder report9 = new Report.Builder();
                report9.action = "button_click";
                report9.event = "signup_page_login";
                ReportHelpers.submit(report9);

                break;
            case R.id.next:
                submitMobile();
                break;
        }
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login,
                container,
                false);
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.img_login_facebook).setOnClickListener(this);
        // The manager must exist before registerCallback binds LoginFacebookCallback to it.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance()
                .registerCallback(callbackManager,
                        new LoginFacebookCallback(this));

        view.findViewById(R.id.img_login_google).setOnClickListener(this);
        View emailButton = view.findViewById(R.id.img_login_email);
        emailButton.setOnClickListener(this);
        view.findViewById(R.id.join_number_btn).setOnClickListener(this);
        ImageView emailIcon = view.findViewById(R.id.email_img);
        TextView emailText = view.findViewById(R.id.email_tv);
        view.findViewById(R.id.img_login_email).setOnClickListener(this);
        view.findViewById(R.id.login_in_btn).setOnClickListener(this);
        view.findViewById(R.id.have_account).setOnClickListener(this);
        privacyText = view.findViewById(R.id.privacy);

        TextView title = view.findViewById(R.id.login_with_social_media);
        // A non-empty extraMsg argument replaces the default title. A missing bundle or empty
        // string falls back to the default.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("extraMsg"))) {
            title.setText(getArguments().getString("extraMsg"));
        } else {
            title.setText(R.string.you_need_a_more_account);
        }
        if (mobileSignUp) {
            emailIcon.setImageResource(R.drawable.phone);
            emailButton.setVisibility(View.VISIBLE);
            emailText.setText(R.string.join_with_mobile_number);
        } else {
            emailButton.setVisibility(View.GONE);
            emailIcon.setImageResource(R.drawable.email);
            emailText.setText(R.string.join_with_email_address);
        }

        int appName = App.DEFAULT_VALUE;

        // Builds the consent line: intro text, a terms link, "and", then a privacy-policy link on
        // a new line, with both links in the same fixed color.
        ErrorTipBuilder builder = new ErrorTipBuilder(BaseApp.getAppContext().getString(R.string.privay_1));
        builder.append(" ");
        builder.appendClickLink(BaseApp.getAppContext().getString(R.string.sign_up_hint_2), Color.parseColor("#493de8"), new TermsClickListener());
        builder.append("  ");
        builder.append(getString(R.string.and));
        builder.append(" \n");

        builder.appendColoredLink(getString(R.string.sign_up_hint_3), Color.parseColor("#493de8"), new PrivacyPolicyClickListener());

        privacyText.setText(builder);
        // Without LinkMovementMethod the clickable spans would not react to taps.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        mobileEditText = view.findViewById(R.id.mobile);
        mobileEditText.setErrorView(view.findViewById(R.id.error));
        mobileEditText.setOnEditorActionListener(this);
        mobileEditText.addTextChangedListener(this);

        nextButton = view.findViewById(R.id.next);
        // Stays disabled until onTextChanged sees non-empty text.
        nextButton.setEnabled(false);
        nextButton.setText(R.string.next);
        nextButton.setLoadingText("");
        nextButton.setOnClickListener(this);

        TextView prefix = view.findViewById(R.id.prefix);
        // The prefix shows CountryManager's dialing code, and the field holds only the local
        // number.
        prefix.setText(CountryManager.getDialingCode());

        return view;
    }


    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done submits exactly as the Next button does. Other actions return false, so the default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitMobile();
            return true;
        }
        return false;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit clears the error that submitMobile may have set.
        mobileEditText.setError(null);
        if (!nextButton.isLoading()) {
            nextButton.setEnabled(!TextUtils.isEmpty(s));
        }

        // Report the first input only once.
        if (!inputReported){
            Report.Builder builder = new Report.Builder();
            builder.action = "input";
            builder.event = "signup_page_phone";
            ReportUtils.submitReport(builder.build());
            inputReported = true;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

}
