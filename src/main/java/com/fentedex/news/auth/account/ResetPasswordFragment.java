/*
 * Screen for choosing a new password after a reset. onCreateView reads the "mobile" argument,
 * focuses the field and opens the keyboard. The reset button or keyboard Done sends the text to
 * resetPassword2, which checks the length, reads the "token" argument, and, when online, posts a
 * digest of the password with ResetPasswordCallback. The submit button stays disabled while the
 * field is empty and keeps its state while a request is loading.
 */
package com.fentedex.news.auth.account;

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

import com.fentedex.common.BaseApp;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.PasswordEncryptUtils;
import com.fentedex.news.App;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.PasswordEditText;
import com.fentedex.news.widget.ProgressButtonNew;
import com.galviza.news.more.ke.R;

import app.auth.callback.ResetPasswordCallback;

import app.util.FocusHelper;

public class ResetPasswordFragment extends NewsBaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    public PasswordEditText passwordEditText;
    public ProgressButtonNew submitButton;

    /**
     * Copied from the "mobile" argument when the view is created.
     */
    public String mobile;

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so the status-bar change applies to the activity hosting
        // this layout.
        ActivityUtils.setTransparentStatusBarLayout(getActivity());
    }

    /**
     * The message is chosen by connectivity: the generic error when connected, otherwise the
     * no-connectivity text.
     */
    public final void showNetworkErrorDialog() {
        int appValue = App.DEFAULT_VALUE;
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage(NetworkUtils.isNetworkConnected(BaseApp.getAppContext()) ?
                        R.string.wrong : R.string.no_connectivity)
                .setPositiveButton(com.galviza.news.more.ke.R.string.ok, null)
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Only lengths 6 to 16 pass. An empty string fails silently. For example, "abc12" (length 5)
     * shows password_error, and a 17-character value shows password_error2.
     */
    public final void resetPassword2(String password) {
        boolean isValid = true;
        if (password.length() == 0) {
            isValid = false;
        } else if (password.length() < 6) {
            passwordEditText.setError(getString(R.string.password_error));
            isValid = false;
        } else if (password.length() > 16) {
            passwordEditText.setError(getString(R.string.password_error2));
            isValid = false;
        }
        if (isValid){
            // The token is read when the user submits, so the "token" argument must be present.
            String token = getArguments().getString("token");
            if (ConnectivityMonitor.getInstance().isConnected) {
                submitButton.setLoading(true);
                // Only the digest from PasswordEncryptUtils is sent, never the raw text. Loading
                // keeps onTextChanged from re-enabling the button mid-request.
                ApiClient.createService(ApiService.class).resetPassword(token, PasswordEncryptUtils.digestString(password)).enqueue(new ResetPasswordCallback(this));
            } else {
                showNetworkErrorDialog();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                getActivity().finish();
                break;
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.reset:
                String password = passwordEditText.getText().toString();
                resetPassword2(password);
                break;
            // Tapping the fragment_root view hides the keyboard.
            case R.id.fragment_root:
                FocusHelper.hideKeyboard(v);
                break;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password,
                container,
                false);
        view.findViewById(R.id.close).setOnClickListener(this);
        submitButton = view.findViewById(R.id.reset);
        submitButton.setEnabled(false);
        submitButton.setText(R.string.confirm);
        submitButton.setLoadingText("");
        submitButton.setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
        // The root view also gets this listener, so taps on empty space reach onClick.
        view.setOnClickListener(this);

        passwordEditText = view.findViewById(R.id.password_edit_text);
        passwordEditText.setErrorView(view.findViewById(R.id.error));
        passwordEditText.setOnEditorActionListener(this);
        passwordEditText.addTextChangedListener(this);
        passwordEditText.setHint(R.string.new_password);

        // Focus is requested before showing the keyboard so typing starts in the password field.
        passwordEditText.requestFocus();
        FocusHelper.showKeyboard(passwordEditText);
        mobile = getArguments().getString("mobile");
        return view;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done submits the current text the same way the reset button does.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            resetPassword2(passwordEditText.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // While a request is loading, the button's state is left to the callback. Otherwise it is
        // enabled only for non-empty text, and any edit clears the length error.
        if (!submitButton.isLoading()) {
            submitButton.setEnabled(!TextUtils.isEmpty(s));
        }
        passwordEditText.setError(null);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }


}
