/*
 * Collects a phone number or email address for password recovery, with the mode set by the "email"
 * argument, and asks the server to send a PASSWORD_RESET code to it. refresh enables the next
 * button while the field has text. onClick checks the format and calls requestCode, which enqueues
 * one SMS or email request handled by FindAccountCallback. openVerifySms then pushes
 * VerifySmsFragment with the value, token and sending limits, marked as a password reset.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ArgsRecordHelpers;
import androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.CollectionUtils;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.EmailUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.ClearEditText;
import com.fentedex.news.widget.ProgressButtonNew;
import app.auth.callback.FindAccountCallback;
import app.country.CountryManager;
import app.util.FocusHelper;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import retrofit2.Call;

public class FindAccountFragment extends NewsBaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    public ClearEditText accountEditText;
    public View backButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewer = inflater.inflate(R.layout.fragment_find_account, container, false);
        backButton=viewer.findViewById(R.id.back);
        // Reads the "mobile" and "email" keys that EnterPasswordFragment's forgot-password action
        // writes. Without arguments the screen is in phone mode with an empty field.
        String  mobile = null;
        if (getArguments()!=null) {
            mobile = getArguments().getString("mobile");
            isEmailMode= getArguments().getBoolean("email",false);
        }
        TextView prefixView=viewer.findViewById(R.id.prefix);
        prefixView.setText(CountryManager.getDialingCode());
        // Only one of the two account fields is shown and bound to accountEditText.
        if(isEmailMode){
            prefixView.setVisibility(View.GONE);
            viewer.findViewById(R.id.mobile).setVisibility(View.GONE);
            accountEditText=viewer.findViewById(R.id.email);
            accountEditText.setVisibility(View.VISIBLE);
        }else{
            prefixView.setVisibility(View.VISIBLE);
            viewer.findViewById(R.id.email).setVisibility(View.GONE);
            accountEditText=viewer.findViewById(R.id.mobile);
            accountEditText.setVisibility(View.VISIBLE);

        }
        // The prefill is set before the watcher is added, so it does not call refresh while
        // nextButton is still unassigned. onActivityCreated sets the first button state instead.
        accountEditText.setText(mobile);
        accountEditText.addTextChangedListener(this);
        accountEditText.setErrorView((TextView) viewer.findViewById(R.id.error));

        viewer.setOnClickListener(this);

        nextButton = viewer.findViewById(R.id.log_in);
        nextButton.setEnabled(false);
        nextButton.setText(R.string.next);
        nextButton.setLoadingText("");
        nextButton.setOnClickListener(this);
        accountEditText.requestFocus();



        FocusHelper.showKeyboard(accountEditText);
        AnalyticsHelpers.logEvent("Reg_2_3", null);
        return viewer;
    }
    /**
     * requestCode creates and enqueues a request only while this is null.
     */
    public Call<BaseResponse<JsonObject>> codeRequest;

    public ProgressButtonNew nextButton;
    public boolean isEmailMode;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityUtils.setTransparentStatusBarLayout(getActivity());
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The back button is made visible only when the fragment manager has back-stack entries.
        if(getActivity().getSupportFragmentManager().getBackStackEntryCount()>0){
            backButton.setOnClickListener(this);
            backButton.setVisibility(View.VISIBLE);
        }
        refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.fragment_root:
                FocusHelper.hideKeyboard(v);
                break;
            case R.id.log_in:
                String input = accountEditText.getText().toString();
                // Empty input returns without an error message.
                if (input.length() == 0) return;
                if(!isEmailMode){
                    // Phone numbers are checked with CollectionUtils.isMobileNumber and emails
                    // with EmailUtils.isEmail. A failed check shows a field error and sends
                    // nothing.
                    if (!CollectionUtils.isMobileNumber(input)) {
                        accountEditText.setError(getString(R.string.mobile_error));
                        return;
                    }
                    requestCode(input);
                }else{
                    if (!EmailUtils.isEmail(input)) {
                        accountEditText.setError(getString(R.string.email_error));
                        return;
                    }
                    requestCode(input);
                }

                break;

        }
    }

    public final void requestCode(String value) {
        // When offline, the dialog is shown and the button never enters loading.
        if (!ConnectivityMonitor.getInstance().isConnected) {
            showConnectivityDialog(this);
            return;
        }

        nextButton.setLoading(true);
        // A pending request stored in codeRequest blocks a second one, so repeated taps do not
        // send another code.
        if (codeRequest == null) {
 Call<BaseResponse<JsonObject>> call = null;
 // Both requests use the same "PASSWORD_RESET" purpose and differ only in the channel: email or
 // SMS.
 if(isEmailMode){
     call= ApiClient.createService(ApiService.class).requestEmailCode(value, "PASSWORD_RESET", null);
 }else{
     call = ApiClient.createService(ApiService.class).requestSmsCode(value, "PASSWORD_RESET", null);
 }

            codeRequest = call;
            call.enqueue(new FindAccountCallback(this,value));
        }
    }

    /**
     * The message is chosen by connectivity: a generic error when a network is connected, and a
     * no-connectivity text otherwise.
     */
    public static void showConnectivityDialog(FindAccountFragment fragment) {
        String errorMsg = null;
        if(TextUtils.isEmpty(errorMsg)){
            errorMsg = fragment.getString(NetworkUtils.isNetworkConnected(BaseApp.getAppContext()) ? R.string.wrong : R.string.no_connectivity);
        }
        AlertDialog dialog = new AlertDialog.Builder(fragment.getContext())
                .setMessage(errorMsg)
                .setPositiveButton(R.string.ok, null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds the arguments VerifySmsFragment reads: "mobile" and "token", the remaining send
     * count, the over-limit text, isResetPassword set to true, and the current mode. The fragment
     * must still be attached, because its activity's fragment manager is used.
     */
    public static void openVerifySms(FindAccountFragment fragment, String value, String registerToken, int remainingSmsCount, String overLimitIntervalTime) {
        Fragment fg = new VerifySmsFragment();
        Bundle bundle = ArgsRecordHelpers.stringArgs("mobile", value, "token", registerToken);
        bundle.putInt("remainingSmsCount", remainingSmsCount);
        bundle.putString("over_limit", overLimitIntervalTime);
        bundle.putBoolean("isResetPassword", true);
        bundle.putBoolean("is_email", fragment.isEmailMode);
        fg.setArguments(bundle);
        Report.Builder builder=new Report.Builder();
        builder.action = "button_click";
        builder.referrer = "forget_password_page_next";
        ReportUtils.submitReport(builder.build());
        // Adding to the back stack lets back return to this screen from verification.
        fragment.getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(android.R.id.content, fg)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Editing the field re-checks the button and clears any format error.
        refresh();
        accountEditText.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public final void refresh() {
        // While a code request is loading, the button state stays as it is.
        if (nextButton.isLoading()) return;
        nextButton.setEnabled(
                !TextUtils.isEmpty(accountEditText.getText()) &&
                        !TextUtils.isEmpty(accountEditText.getText()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay open when the screen is paused.
        FocusHelper.hideKeyboard(accountEditText);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Done is consumed without sending anything; only the next button starts a request.
        if (i == EditorInfo.IME_ACTION_DONE) {
            return true;
        }
        return false;
    }
}
