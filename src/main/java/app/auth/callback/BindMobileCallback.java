/*
 * Handles the server's answer to a submitted mobile number on the add-mobile screen: it stops the
 * Next button's spinner and then chooses a follow-up by the response's bizCode. When the code
 * allows binding and the device is online, it chains a second request whose reply goes to
 * ThirdPartyBindResponseCallback, passing along the same fragment and number.
 */
package app.auth.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.news.auth.account.AddMobileNumberFragment;
import com.fentedex.news.network.ApiService;
import com.google.gson.JsonObject;

import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: Handles the response for the entered mobile number; on success requests the SMS code for third party binding.
 */
public final class BindMobileCallback implements Callback<BaseResponse<JsonObject>> {
    public final AddMobileNumberFragment fragment;
    public final String mobileNumber;

    public BindMobileCallback(AddMobileNumberFragment fragment, String mobileNumber) {
        this.fragment = fragment;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public final void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        // A result can arrive after the user has left the screen, so late results are dropped
        // without touching the fragment's views.
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        fragment.nextButton.setLoading(false);
        // Next is re-enabled only when the number field is non-empty; an empty field leaves it
        // disabled once the spinner stops.
        fragment.nextButton.setEnabled(!TextUtils.isEmpty(fragment.mobileInput.getText()));
        fragment.showConnectivityDialog(null);
    }

    @Override
    public final void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        fragment.nextButton.setLoading(false);
        fragment.nextButton.setEnabled(!TextUtils.isEmpty(fragment.mobileInput.getText()));
        BaseResponse body = response.body();
        // An HTTP error status or an empty body is handled the same way as a network failure.
        if (!response.isSuccessful() || body == null) {
            fragment.showConnectivityDialog(null);
            return;
        }
        int code = body.bizCode;
        if (code == 10000 || code == 11601) {
            // Connectivity is checked again before chaining, so an offline device gets the dialog
            // instead of a second request.
            if (!ConnectivityMonitor.getInstance().isConnected) {
                fragment.showConnectivityDialog(null);
            } else {
                // The purpose string THIRD_PARTY_BIND and the fragment's smsRequestExtra are sent
                // along with the number.
                ApiClient.createService(ApiService.class).requestSmsCode(mobileNumber, "THIRD_PARTY_BIND", fragment.smsRequestExtra)
                        .enqueue(new ThirdPartyBindResponseCallback(fragment, mobileNumber));
            }
        } else if (code == 11001) {
            // Code 11001 marks the input field with the fragment's configured error text rather
            // than showing a dialog or a toast.
            fragment.mobileInput.setError(fragment.getString(fragment.errorMessageRes));
        } else if (code == 11703) {
            // ignoring
        } else if (code == 11602) {
            // Code 11602 shows the server message in an error dialog; any unlisted code shows it
            // as a toast instead.
            AddMobileNumberFragment.showErrorDialog(fragment, body.message);
        } else {
            ToastUtils.showTextToast(body.message);
        }
    }
}
