/*
 * Collects a phone number to bind to a third-party sign-in. onCreateView reads the token and
 * builds the form with the country's dialing prefix, and Next stays disabled until text is typed.
 * A click on Next validates the number, checks connectivity, puts the button in its loading state
 * and queues a status request, which BindMobileCallback answers. The static helpers take the
 * fragment as an argument, so code outside the fragment can show the frozen-account dialog or open
 * VerifySmsFragment with the binding's details.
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

import app.auth.callback.BindMobileCallback;
import app.country.CountryManager;
import app.util.FocusHelper;

/**
 * After a Facebook or Google sign-in whose account has no phone yet: takes a number, checks it
 * and asks for the THIRD_PARTY_BIND code, sent with the sign-in's token (smsRequestExtra).
 */
public class AddMobileNumberFragment extends NewsBaseFragment implements View.OnClickListener, TextWatcher {
    public ClearEditText mobileInput;
    public ProgressButtonNew nextButton;
    public View backButton;
    /** The third-party token this binding belongs to ("TOKEN" argument). */
    public String smsRequestExtra;
    /**
     * Resource id of the message shown when a number fails CollectionUtils.isMobileNumber.
     */
    public int errorMessageRes = R.string.mobile_error;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments bundle the token stays null.
        smsRequestExtra = getArguments() != null ? getArguments().getString("TOKEN") : null;
        View view = inflater.inflate(R.layout.fragment_find_account, container, false);
        backButton = view.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.prefix)).setText(CountryManager.getDialingCode());
        // The layout also holds an email field, which EnterEmailFragment uses; here it is hidden
        // so only the number field is shown.
        view.findViewById(R.id.email).setVisibility(View.GONE);
        mobileInput = view.findViewById(R.id.mobile);
        // Errors set on the input are shown in the layout's separate error text view.
        mobileInput.setErrorView((TextView) view.findViewById(R.id.error));
        mobileInput.addTextChangedListener(this);
        nextButton = view.findViewById(R.id.log_in);
        nextButton.setText(R.string.next);
        nextButton.setLoadingText("");
        nextButton.setOnClickListener(this);
        // Next starts disabled; onTextChanged enables it once the field has text.
        nextButton.setEnabled(false);
        mobileInput.requestFocus();
        // Focus is requested before the keyboard opens, so typing goes straight into the number
        // field.
        FocusHelper.showKeyboard(mobileInput);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.log_in) {
            String mobile = mobileInput.getText().toString();
            // The checks run in the order empty, format, connectivity: an empty field is ignored
            // with no message, and a badly formed number shows its error even when offline.
            if (mobile.length() == 0) return;
            if (!CollectionUtils.isMobileNumber(mobile)) {
                mobileInput.setError(getString(errorMessageRes));
                return;
            }
            if (!ConnectivityMonitor.getInstance().isConnected) {
                // Null makes the dialog choose its text from the current network state.
                showConnectivityDialog(null);
                return;
            }
            // Loading is turned on before the request, so onTextChanged stops toggling the button
            // while the call is running.
            nextButton.setLoading(true);
            // The number is handed to the callback along with the answer, so it can be carried on
            // to the next step.
            ApiClient.createService(ApiService.class).checkMobileStatus(mobile)
                    .enqueue(new BindMobileCallback(this, mobile));
        }
    }

    /** A dialog with message, or the generic / no-connectivity text when it is empty. */
    public void showConnectivityDialog(@Nullable String message) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to "wrong" when a network
        // is present and to "no_connectivity" when none is.
        if (TextUtils.isEmpty(message)) {
            message = getString(NetworkUtils.isNetworkConnected(BaseApp.getAppContext()) ? R.string.wrong : R.string.no_connectivity);
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .create();
        // Touches outside do not close the dialog; OK or the back key do, since it stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shows the given message under the account_frozen title, with OK as the only button.
     */
    public static void showErrorDialog(AddMobileNumberFragment fragment, String message) {
        AlertDialog dialog = new AlertDialog.Builder(fragment.getContext())
                .setTitle(R.string.account_frozen)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** Opens the code entry for the binding; overLimit is the server's message when no more codes may be sent. */
    public static void openVerifySmsPage(AddMobileNumberFragment fragment, String mobile, String token, int remainingSmsCount, String overLimit) {
        VerifySmsFragment verifyFragment = new VerifySmsFragment();
        // The argument keys "mobile", "token", "remainingSmsCount", "over_limit" and
        // "isThirdMethod" must stay as they are for the page that reads them; isThirdMethod is
        // always true from here.
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("token", token);
        args.putInt("remainingSmsCount", remainingSmsCount);
        args.putString("over_limit", overLimit);
        args.putBoolean("isThirdMethod", true);
        verifyFragment.setArguments(args);
        // The keyboard is hidden before the swap, so it does not stay open over the new page.
        FocusHelper.hideKeyboard(fragment.mobileInput);
        // Replacing android.R.id.content puts the page over the whole activity content.
        // addToBackStack lets back return to this form, and commitAllowingStateLoss avoids an
        // exception when the state is already saved, though the change can then be lost if the
        // activity is restored.
        fragment.getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(android.R.id.content, verifyFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While a request is running the button keeps its state; otherwise Next is enabled
        // whenever the field has text.
        if (!nextButton.isLoading()) {
            nextButton.setEnabled(!TextUtils.isEmpty(mobileInput.getText()));
        }
        // Any edit clears the error from the last check.
        mobileInput.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
