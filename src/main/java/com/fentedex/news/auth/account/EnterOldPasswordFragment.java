/*
 * Screen that asks the signed-in user for their current password before a reset. Typing enables
 * the Next button, and Next or the keyboard Done action encrypts the password and sends a check
 * whose result goes to PasswordCheckCallback. Forgot password instead requests a PASSWORD_RESET
 * code by email or SMS, with the result going to EnterOldPasswordCallback; openVerifySms then
 * pushes VerifySmsFragment. Starting either request cancels the other and stops its button
 * spinner, and when offline both paths show a generic error dialog instead.
 */
package com.fentedex.news.auth.account;

import android.accounts.Account;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ArgsRecordHelpers;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.EmailUtils;
import com.fentedex.common.utils.PasswordEncryptUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.news.App;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.PasswordEditText;
import com.fentedex.news.widget.ProgressButtonNew;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.auth.callback.EnterOldPasswordCallback;
import app.auth.callback.PasswordCheckCallback;

import retrofit2.Call;

import app.util.FocusHelper;

/**
 * One instance serves as the click, editor-action and text listener for every view wired in
 * onCreateView.
 */
public class EnterOldPasswordFragment
    extends NewsBaseFragment
    implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {

  public View backButton;
  public PasswordEditText passwordEditText;
  public ProgressButtonNew loginButton;
  /**
   * Set when a password check is enqueued; this class clears it only when a forgot-password tap
   * cancels it.
   */
  public Call<BaseResponse<JsonObject>> passwordCheckCall;
  public final ApiService apiService;
  /**
   * While non-null, further forgot-password taps do nothing; a password check cancels and clears
   * it.
   */
  public Call<BaseResponse<JsonObject>> codeRequestCall;
  public ProgressButtonNew forgotPasswordButton;
  /**
   * Chooses whether the reset code is requested by email or by SMS, and is passed on to
   * VerifySmsFragment.
   */
  public boolean isEmailMode = false;
  /**
   * Read once at construction and sent as the target of the reset-code request.
   */
  public final String accountName;

  public EnterOldPasswordFragment() {
    apiService = ApiClient.create(ApiService.class);
    accountName = AccountManager.getInstance().currentUsername;
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fragment_enter_old_passwd, container, false);

    // Email mode is on if the argument asks for it or the account name passes EmailUtils.isEmail;
    // with no arguments it stays false.
    if (getArguments() != null) {
      isEmailMode = getArguments().getBoolean("is_email", false);
      String accountName;
      Account account = AccountManager.getInstance().getAccount();
      if (account != null && (accountName = account.name) != null) {
        isEmailMode = isEmailMode || EmailUtils.isEmail(accountName);
      }
    }
    backButton = view.findViewById(R.id.back);
    view.findViewById(R.id.close).setOnClickListener(this);

    forgotPasswordButton = view.findViewById(R.id.forgot_password);
    forgotPasswordButton.setOnClickListener(this);
    forgotPasswordButton.setLoadingText(null);
    forgotPasswordButton.setBackgroundColor(Color.TRANSPARENT);
    // The button has a transparent background, so its spinner and text are tinted blue to stay
    // visible.
    forgotPasswordButton.progressBar.getIndeterminateDrawable()
        .setColorFilter(ContextCompat.getColor(getContext(), R.color.blue1), PorterDuff.Mode.SRC_IN);
    forgotPasswordButton.setText(R.string.forgot_password);
    forgotPasswordButton.textView.setTextSize(16.0f);
    forgotPasswordButton.textView.setTextColor(ContextCompat.getColor(getContext(), R.color.blue1));

    view.setOnClickListener(this);
    loginButton = view.findViewById(R.id.log_in);
    // Stays disabled until onTextChanged sees non-empty text.
    loginButton.setEnabled(false);
    loginButton.setText(R.string.next);
    loginButton.setLoadingText("");
    loginButton.setOnClickListener(this);

    passwordEditText = view.findViewById(R.id.password_edit_text);
    passwordEditText.requestFocus();
    passwordEditText.setErrorView(view.findViewById(R.id.error));
    passwordEditText.setOnEditorActionListener(this);
    passwordEditText.setHint(R.string.old_password);
    FocusHelper.showKeyboard(passwordEditText);
    passwordEditText.addTextChangedListener(this);
    return view;
  }

  @Override
  public void onClick(View v) {
    Call<BaseResponse<JsonObject>> call;
    // Every branch except forgot password also hides the keyboard after acting.
    switch (v.getId()) {
      case R.id.back:
        getActivity().onBackPressed();
        FocusHelper.hideKeyboard(passwordEditText);
        break;
      case R.id.close:
        getActivity().finish();
        FocusHelper.hideKeyboard(passwordEditText);
        break;
      case R.id.fragment_root:
        FocusHelper.hideKeyboard(passwordEditText);
        break;
      case R.id.log_in:
        checkOldPassword2(passwordEditText.getText().toString());
        FocusHelper.hideKeyboard(passwordEditText);
        break;
      case R.id.forgot_password:
        // Cancels any running check and stops its spinner so that the two requests never run at
        // once.
        if (passwordCheckCall != null) {
          passwordCheckCall.cancel();
          passwordCheckCall = null;
          loginButton.setLoading(false);
        }

        if (codeRequestCall != null) {
          break;
        }

        // The connectivity check comes before the spinner starts, so an offline tap shows the
        // dialog and leaves the button idle.
        if (!ConnectivityMonitor.getInstance().isConnected) {
          showErrorDialog(null);
          break;
        }

        forgotPasswordButton.setLoading(true);
        if (isEmailMode) {
          call = apiService.requestEmailCode(accountName, "PASSWORD_RESET", null);
        } else {
          call = apiService.requestSmsCode(accountName, "PASSWORD_RESET", null);
        }
        codeRequestCall = call;
        codeRequestCall.enqueue(new EnterOldPasswordCallback(EnterOldPasswordFragment.this));
        break;
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    backButton.setOnClickListener(this);
    backButton.setVisibility(View.VISIBLE);
  }

  /**
   * Builds VerifySmsFragment for the reset flow; data is stored as remainingSmsCount. Adding the
   * transaction to the back stack lets back return here, and commitAllowingStateLoss avoids an
   * exception if the activity state was already saved.
   */
  public static void openVerifySms(
      EnterOldPasswordFragment enterOldPasswordFragment, String mobile,
      String userToken, int data, String over_limit
  ) {
    Fragment fragment = new VerifySmsFragment();
    Bundle arguments = ArgsRecordHelpers.stringArgs("mobile", mobile, "token", userToken);
    arguments.putInt("remainingSmsCount", data);
    arguments.putString("over_limit", over_limit);
    arguments.putBoolean("isResetPassword", true);
    arguments.putBoolean("is_email", enterOldPasswordFragment.isEmailMode);
    fragment.setArguments(arguments);
    enterOldPasswordFragment.getActivity()
        .getSupportFragmentManager()
        .beginTransaction()
        .setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        .replace(android.R.id.content, fragment)
        .addToBackStack(null)
        .commitAllowingStateLoss();
  }

  /**
   * Chooses the wrong text when a network is available and no_connectivity otherwise. The dialog
   * closes only through OK or the back key, because taps outside it are ignored.
   */
  public final void showErrorDialog(String message) {
    // The given message is not used; a generic error text is always shown.
    String text;
    if (TextUtils.isEmpty(null)) {
      int defaultValue = App.DEFAULT_VALUE;
      text = getString(NetworkUtils.isNetworkAvailable(BaseApp.getAppContext()) ? R.string.wrong : R.string.no_connectivity);
    } else {
      text = null;
    }
    Dialog alertDialog = new AlertDialog.Builder(getContext()).setMessage(text).setPositiveButton(
        R.string.ok,
        null
    ).create();
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }

  /**
   * An empty password shows an inline error and sends nothing. When online, it starts the spinner,
   * cancels any pending code request, then encrypts the password and enqueues the check. When
   * offline, it shows the error dialog.
   */
  public final void checkOldPassword2(String password) {
    if (TextUtils.isEmpty(password)) {
      passwordEditText.setError(getString(R.string.password_hint7));
      return;
    }

    if (ConnectivityMonitor.getInstance().isConnected) {
      loginButton.setLoading(true);
      if (codeRequestCall != null) {
        codeRequestCall.cancel();
        codeRequestCall = null;
        forgotPasswordButton.setLoading(false);
      }

      // The password is encrypted before it is sent, and the API service is created anew for each
      // check.
      passwordCheckCall = ApiClient.create(ApiService.class)
          .checkOldPassword(PasswordEncryptUtils.encrypt(password));
      passwordCheckCall.enqueue(new PasswordCheckCallback(this));
    } else {
      showErrorDialog(null);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // While a check is loading, edits leave the button's state alone; otherwise the button is
    // enabled exactly when the field is non-empty.
    if (!loginButton.isLoading()) {
      loginButton.setEnabled(!TextUtils.isEmpty(s));
    }
    // Any edit clears an error left by an earlier empty submit.
    passwordEditText.setError(null);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only the Done action submits; returning false for other actions lets the default handling
    // run.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      checkOldPassword2(passwordEditText.getText().toString());
      FocusHelper.hideKeyboard(passwordEditText);
      return true;
    }
    return false;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Window setup runs after the view is created, when getActivity() is available.
    ActivityUtils.setupWindow(getActivity());
  }
}
