/*
 * Handles the reply to a mobile sign-up check from the login dialog. 10000 and 11601 open
 * AuthActivity to set a password for the new account. 11600 shows an already-registered error with
 * a log-in link, and invalid-number codes show mobile_error. A frozen account gets a dialog and
 * any other code a toast. Both callbacks restore the Next button before anything else: the spinner
 * stops and the button is enabled only when the mobile field has text.
 */
package app.auth.callback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.ReportHelpers;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.report.Report;
import com.fentedex.news.auth.AuthActivity;
import com.fentedex.news.auth.account.LoginDialogFragment;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.ErrorTipBuilder;
import app.util.FocusHelper;
import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignUpPhoneCallback implements Callback<BaseResponse<JsonObject>> {

    public final LoginDialogFragment fragment;
    /**
     * The number submitted with this request. The sign-up screen receives this value, not whatever
     * the field holds when the reply arrives.
     */
    public final String mobile;

    public SignUpPhoneCallback(LoginDialogFragment fragment, String mobile) {
        this.fragment = fragment;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing() && !fragment.isDetached()) {
            fragment.nextButton.setLoading(false);
            // The enabled state is recomputed from the field's current text. An empty field, for
            // example, leaves Next disabled.
            fragment.nextButton.setEnabled(!TextUtils.isEmpty(fragment.mobileEditText.getText()));
            BaseResponse<JsonObject> resp = response.body();
            if (!response.isSuccessful() || resp == null) {
                fragment.showNetworkErrorDialog();
                return;
            }
            switch (resp.bizCode) {
                // Both codes lead to the same sign-up screen.
                case 10000:
                case 11601:
                    openSignUpActivity();
                    break;
                // For 11703 nothing happens beyond the button reset above.
                case 11703:
                    break;
                case 11600:
                    // The error is plain text followed by a log-in link in a fixed dark color.
                    // Tapping the link runs MobileSignUpClickListener with the same fragment.
                    ErrorTipBuilder builder = new ErrorTipBuilder();
                    builder.appendText(fragment.getString(R.string.already_registered));
                    builder.appendClickLink(fragment.getString(R.string.log_in), Color.parseColor("#1b1e25"), new MobileSignUpClickListener(fragment));
                    fragment.mobileEditText.setError(builder);
                    break;
                // Both invalid-number codes show the same mobile_error text on the field.
                case 11000:
                case 11001:
                    fragment.mobileEditText.setError(fragment.getString(R.string.mobile_error));
                    break;
                case 11602:
                    String message = resp.message;
                    // The dialog shows the server's message and can only be closed with OK,
                    // because touching outside is disabled.
                    AlertDialog dialog2 = new AlertDialog.Builder(fragment.getContext()).setTitle(R.string.account_frozen)
                            .setMessage(message).setPositiveButton(R.string.ok, null).create();
                    dialog2.setCanceledOnTouchOutside(false);
                    dialog2.show();
                    break;
                default:
                    ToastUtils.showTextToast(resp.message);
                    break;
            }

        }
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing() && !fragment.isDetached()) {
            fragment.nextButton.setLoading(false);
            fragment.nextButton.setEnabled(!TextUtils.isEmpty(fragment.mobileEditText.getText()));
            fragment.showNetworkErrorDialog();
        }
    }

    /**
     * Starts AuthActivity flagged for setting a password during sign-up, hides the keyboard of the
     * mobile field, and submits a report with action "03" and the referrer for the sign-up
     * password page.
     */
    private void openSignUpActivity() {
        Intent intent = new Intent(fragment.getContext(), AuthActivity.class);
        intent.putExtra("KEY_IS_SET_PASSWORD", true);
        intent.putExtra("KEY_MOBILE", mobile);
        intent.putExtra("KEY_IS_SIGN_UP", true);
        fragment.startActivity(intent);
        FocusHelper.hideKeyboard(fragment.mobileEditText);

        Report.Builder builder = new Report.Builder();
        builder.action = "03";
        builder.referrer = "signup_phone_password_page";
        ReportHelpers.submit(builder);
    }
}
