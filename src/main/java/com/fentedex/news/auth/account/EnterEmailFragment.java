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
import androidx.appcompat.app.AlertDialog;

import com.fentedex.common.BaseApp;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.EmailUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.ClearEditText;
import com.fentedex.news.widget.ProgressButtonNew;
import com.galviza.news.more.ke.R;

import app.auth.callback.EnterEmailResponseCallback;
import app.util.FocusHelper;

/**
 * Sign-up (or log-in) by email: takes the address, checks its status, and goes on from the
 * answer. An address picked from the credential hint arrives as "email_address".
 */
public class EnterEmailFragment extends NewsBaseFragment implements View.OnClickListener, TextWatcher {
    public ClearEditText emailInput;
    public ProgressButtonNew nextButton;
    public View backButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_account, container, false);
        backButton = view.findViewById(R.id.back);
        view.findViewById(R.id.prefix).setVisibility(View.GONE);
        view.findViewById(R.id.mobile).setVisibility(View.GONE);
        emailInput = view.findViewById(R.id.email);
        emailInput.setVisibility(View.VISIBLE);
        emailInput.setErrorView((TextView) view.findViewById(R.id.error));
        nextButton = view.findViewById(R.id.log_in);
        emailInput.addTextChangedListener(this);
        if (getArguments() != null) {
            emailInput.setText(getArguments().getString("email_address"));
        }
        nextButton.setText(R.string.next);
        nextButton.setLoadingText("");
        nextButton.setOnClickListener(this);
        refresh();
        emailInput.requestFocus();
        FocusHelper.showKeyboard(emailInput);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            backButton.setOnClickListener(this);
            backButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.log_in) {
            String email = emailInput.getText().toString();
            if (email.length() == 0) return;
            if (!EmailUtils.isEmail(email)) {
                emailInput.setError(getString(R.string.email_error));
                return;
            }
            if (!ConnectivityMonitor.getInstance().isConnected) {
                showNetworkError();
                return;
            }
            nextButton.setLoading(true);
            ApiClient.createService(ApiService.class).checkEmailStatus(email)
                    .enqueue(new EnterEmailResponseCallback(this, email));
        }
    }

    /** Next is enabled while an address is typed and no request is in flight. */
    public void refresh() {
        if (nextButton.isLoading()) return;
        nextButton.setEnabled(!TextUtils.isEmpty(emailInput.getText()));
    }

    /** A dialog telling that the request did not go through. */
    public void showNetworkError() {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(NetworkUtils.isNetworkConnected(BaseApp.getAppContext()) ? R.string.wrong : R.string.no_connectivity)
                .setPositiveButton(R.string.ok, null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refresh();
        emailInput.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onPause() {
        super.onPause();
        FocusHelper.hideKeyboard(emailInput);
    }
}
