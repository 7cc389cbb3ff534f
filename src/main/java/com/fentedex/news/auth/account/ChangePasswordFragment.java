/*
 * Takes a new password and sends it together with the token from the previous step. onCreateView
 * reads "token", hides the layout's terms view and keeps the submit button, relabelled Next,
 * disabled until text is typed. Submitting checks the length, turns on loading and queues
 * changeWithToken, whose answer goes to ChangePasswordCallback. Back returns one step; close
 * finishes the whole activity.
 */
package com.fentedex.news.auth.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentedex.common.network.ApiClient;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.PasswordEditText;
import com.fentedex.news.widget.ProgressButtonNew;
import com.galviza.news.more.ke.R;

import app.auth.callback.ChangePasswordCallback;
import app.util.FocusHelper;

/**
 * The new password, after the old one was checked; the check's token authorises the change.
 */
public class ChangePasswordFragment extends NewsBaseFragment implements View.OnClickListener, TextWatcher {
    public PasswordEditText newPasswordInput;
    public ProgressButtonNew submitButton;
    public String token;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments bundle the token stays null.
        token = getArguments() != null ? getArguments().getString("token") : null;
        View view = inflater.inflate(R.layout.fragment_set_password, container, false);
        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.terms).setVisibility(View.GONE);
        newPasswordInput = view.findViewById(R.id.password_edit_text);
        newPasswordInput.setErrorView((TextView) view.findViewById(R.id.error));
        newPasswordInput.addTextChangedListener(this);
        submitButton = view.findViewById(R.id.sign_up);
        submitButton.setText(R.string.next);
        submitButton.setLoadingText("");
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
        newPasswordInput.requestFocus();
        FocusHelper.showKeyboard(newPasswordInput);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.close) {
            // Close ends the activity instead of returning one step, so it leaves the whole flow.
            getActivity().finish();
        } else if (v.getId() == R.id.sign_up) {
            String password = newPasswordInput.getText().toString();
            // The same bounds as a new account's password: 6 to 16 characters.
            if (password.length() < 6) {
                newPasswordInput.setError(getString(R.string.password_error));
                return;
            } else if (password.length() > 16) {
                newPasswordInput.setError(getString(R.string.password_error2));
                return;
            }
            // Loading first keeps onTextChanged from enabling the button again during the request.
            submitButton.setLoading(true);
            ApiClient.createService(ApiService.class).changeWithToken(token, password)
                    .enqueue(new ChangePasswordCallback(this));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The enabled state follows the field only while no request is running.
        if (!submitButton.isLoading()) {
            submitButton.setEnabled(!TextUtils.isEmpty(newPasswordInput.getText()));
        }
        newPasswordInput.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden each time the fragment pauses, such as when another page replaces
        // it or the app goes to the background.
        FocusHelper.hideKeyboard(newPasswordInput);
    }
}
