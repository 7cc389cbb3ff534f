/*
 * Routes the mobile-number step of sign-up and log-in from the server's reply to the number
 * submitted on the mobile entry fragment. Once the fragment is known to be attached, the next
 * button stops loading and is re-enabled only if the input still holds text. bizCode 10000 or
 * 11601 opens password creation. 11600 shows an already-registered tip with a log-in link on a
 * sign-up launch, and opens password entry otherwise. 11000 and 11001 mark the input invalid,
 * 11602 shows an account-frozen dialog and 11703 does nothing further. Other codes toast the
 * message, and unreadable replies and failures show the network error.
 */
package app.auth.callback;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.report.Report;
import com.fentedex.news.auth.account.EnterMobileFragment;
import com.fentedex.news.auth.account.EnterPasswordFragment;
import com.fentedex.news.auth.account.SetPasswordFragment;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.ErrorTipBuilder;
import app.util.FocusHelper;
import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EnterMobileResponseCallback implements Callback<BaseResponse<JsonObject>> {

    private final EnterMobileFragment fragment;
    private final String mobile;

    public EnterMobileResponseCallback(EnterMobileFragment fragment, String mobile) {
        this.fragment = fragment;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        fragment.nextButton.setLoading(false);
        // The button state follows the current text. If the field was cleared while the request
        // ran, the button stays disabled.
        fragment.nextButton.setEnabled(!TextUtils.isEmpty(fragment.mobileInput.getText()));
        BaseResponse<JsonObject> data = response.body();
        if (response.isSuccessful() && data != null) {
            switch (data.bizCode) {
                case 10000:
                case 11601:
                    // The password-creation screen is added to the back stack, so back returns to
                    // number entry.
                    Fragment passwordFragmentDialog = new SetPasswordFragment();
                    Bundle passwordArgs = new Bundle();
                    passwordArgs.putString("mobile", mobile);
                    passwordFragmentDialog.setArguments(passwordArgs);
                    fragment.getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                            .replace(android.R.id.content, passwordFragmentDialog)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                    FocusHelper.hideKeyboard(fragment.mobileInput);
                    // The report for the signup password page is submitted only after the
                    // navigation has been queued.
                    Report.Builder builder = new Report.Builder();
                    builder.eventType = "03";
                    builder.pageName = "signup_phone_password_page";
                    androidx.core.os.ReportHelpers.submit(builder);
                    break;

                case 11703:
                    // Returns with no UI change beyond the button reset done above.
                    return;

                case 11000:
                case 11001:
                    // invalidMobileRes is a string resource id held by the fragment, so the
                    // fragment chooses the error text.
                    fragment.mobileInput.setError(fragment.getString(fragment.invalidMobileRes));
                    break;

                case 11600:
                    boolean isSignup = fragment.getActivity().getIntent().getBooleanExtra("KEY_IS_SIGN_UP", false);
                    if (isSignup) {
                        ErrorTipBuilder tipBuilder = new ErrorTipBuilder();
                        tipBuilder.appendText(fragment.getString(R.string.already_registered));
                        // The log-in link runs EnterMobileDialogClickListener, which clears the
                        // back stack before it opens password entry.
                        tipBuilder.appendClickLink(fragment.getString(R.string.log_in), Color.parseColor("#1b1e25"), new EnterMobileDialogClickListener(fragment));
                        fragment.mobileInput.setError(tipBuilder);
                    } else {
                        Fragment passwordFragment = new EnterPasswordFragment();
                        Bundle args = new Bundle();
                        args.putString("mobile", mobile);
                        passwordFragment.setArguments(args);
                        // This path keeps the back stack, so back from password entry returns to
                        // this screen.
                        fragment.getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                                .replace(android.R.id.content, passwordFragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();
                        FocusHelper.hideKeyboard(fragment.mobileInput);
                        androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers.logEvent("Reg_2_4", null);
                    }
                    break;

                case 11602:
                    String message = data.message;
                    AlertDialog dialog = new AlertDialog.Builder(fragment.getContext())
                            .setTitle(R.string.account_frozen)
                            .setMessage(message)
                            .setPositiveButton(R.string.ok, null)
                            .create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    break;

                default:
                    ToastUtils.showTextToast(data.message);
                    break;
            }
        } else {
            fragment.showNetworkError();
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        // The same button reset as in onResponse runs here, so the user can submit again after the
        // error.
        fragment.nextButton.setLoading(false);
        fragment.nextButton.setEnabled(!TextUtils.isEmpty(fragment.mobileInput.getText()));
        fragment.showNetworkError();
    }
}
