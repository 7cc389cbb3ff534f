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
import com.fentedex.common.utils.CollectionUtils;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.ClearEditText;
import com.fentedex.news.widget.ProgressButtonNew;
import com.galviza.news.more.ke.R;

import app.auth.callback.EnterMobileResponseCallback;
import app.country.CountryManager;
import app.util.FocusHelper;

/**
 * Sign-up by phone: takes the number, checks its status, and goes on to set a password (or to the
 * log-in for a number already registered).
 */
public class EnterMobileFragment extends NewsBaseFragment implements View.OnClickListener, TextWatcher {
    public ClearEditText mobileInput;
    public ProgressButtonNew nextButton;
    public View backButton;
    /** The message shown when the server or the local check rejects the number. */
    public int invalidMobileRes = R.string.mobile_error;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_account, container, false);
        backButton = view.findViewById(R.id.back);
        ((TextView) view.findViewById(R.id.prefix)).setText(CountryManager.getDialingCode());
        view.findViewById(R.id.email).setVisibility(View.GONE);
        mobileInput = view.findViewById(R.id.mobile);
        mobileInput.setErrorView((TextView) view.findViewById(R.id.error));
        nextButton = view.findViewById(R.id.log_in);
        mobileInput.addTextChangedListener(this);
        if (getArguments() != null) {
            mobileInput.setText(getArguments().getString("mobile"));
        }
        nextButton.setText(R.string.next);
        nextButton.setLoadingText("");
        nextButton.setOnClickListener(this);
        nextButton.setEnabled(!TextUtils.isEmpty(mobileInput.getText()));
        mobileInput.requestFocus();
        FocusHelper.showKeyboard(mobileInput);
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
            String mobile = mobileInput.getText().toString();
            if (mobile.length() == 0) return;
            if (!CollectionUtils.isMobileNumber(mobile)) {
                mobileInput.setError(getString(invalidMobileRes));
                return;
            }
            if (!ConnectivityMonitor.getInstance().isConnected) {
                showNetworkError();
                return;
            }
            nextButton.setLoading(true);
            ApiClient.createService(ApiService.class).checkMobileStatus(mobile)
                    .enqueue(new EnterMobileResponseCallback(this, mobile));
        }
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
        if (!nextButton.isLoading()) {
            nextButton.setEnabled(!TextUtils.isEmpty(mobileInput.getText()));
        }
        mobileInput.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onPause() {
        super.onPause();
        FocusHelper.hideKeyboard(mobileInput);
    }
}
