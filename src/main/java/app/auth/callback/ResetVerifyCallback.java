/*
 * Handles the server reply to the SMS-code check in the password-reset flow, driving a
 * VerifySmsFragment. On success it pops the top back-stack entry and replaces the content with a
 * ResetPasswordFragment carrying the phone number and the server token. It then reports a
 * correct-code event. Error codes show dialogs or a toast. After the lifecycle check, every
 * outcome except that success return also reports a code_error event at the end. Network failures
 * report net_error before anything else.
 */
package app.auth.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.news.auth.account.ResetPasswordFragment;
import com.fentedex.news.auth.account.VerifySmsFragment;
import com.fentedex.news.base.NewsBaseFragment;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResetVerifyCallback implements Callback<BaseResponse<JsonObject>> {
    public final VerifySmsFragment fragment;

    public ResetVerifyCallback(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        // Exits before the progress dialog or any view is touched when the screen is already gone.
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        fragment.progressDialog.dismiss();
        BaseResponse<JsonObject> baseResponse = response.body();
        if (!response.isSuccessful() || baseResponse == null) {
            fragment.showErrorDialog(null, null);
        } else {
            switch (baseResponse.bizCode) {
                case 10000:
                    // A 10000 reply without data counts as a failure, since execution leaves the
                    // if and reaches the generic error dialog below.
                    if (baseResponse.data != null) {
                        // The token is handed on without any emptiness check.
                        String token = JsonUtils.getJsonString(baseResponse.data, "token");
                        String mobile = fragment.mobile;
                        Fragment resetPasswordFragment = new ResetPasswordFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", mobile);
                        bundle.putString("token", token);
                        resetPasswordFragment.setArguments(bundle);
                        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        // The static flag is true only while popBackStackImmediate runs, which
                        // completes synchronously. It is reset before the replace transaction is
                        // built, so moving the reset below the commit would leave it set for that
                        // transaction too.
                        NewsBaseFragment.skipAnimation = true;
                        // Because this pop finishes before returning, the current top entry is
                        // already gone when the replace below runs. The new screen therefore does
                        // not stack on top of it.
                        fragmentManager.popBackStackImmediate();
                        NewsBaseFragment.skipAnimation = false;
                        // Adding to the back stack lets Back reverse this replace.
                        // commitAllowingStateLoss lets the commit go through even after the
                        // activity has saved its state.
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                                .replace(android.R.id.content, resetPasswordFragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();
                        Report.Builder builder = new Report.Builder();
                        builder.action = "varifycode_correct";
                        builder.category = "reset_password";
                        ReportUtils.submitReport(builder.build());
                        // Returning here is the one path that skips the code_error report at the
                        // end of the method.
                        return;
                    }
                    // Reached only when bizCode is 10000 but data is null.
                    fragment.showErrorDialog(null, null);
                    break;
                case 11700:
                case 11702:
                    fragment.showErrorDialog(fragment.getString(R.string.code_wrong),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    fragment.smsInputView.clear();
                                }
                            });
                    break;
                case 11701:
                    fragment.showErrorDialog(fragment.getString(R.string.code_expired),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    fragment.smsInputView.clear();
                                }
                            });
                    break;
                case 11810:
                    // 11810 closes with a back step on dismiss, and a tap outside cannot close the
                    // dialog.
                    Dialog dialog = new AlertDialog.Builder(fragment.getContext())
                            .setMessage(R.string.token_expired)
                            .setPositiveButton(R.string.ok, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    fragment.getActivity().onBackPressed();
                                }
                            })
                            .create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    break;
                default:
                    // Unknown codes show the server message as a toast and then still send the
                    // code_error report below.
                    ToastUtils.showTextToast(baseResponse.message);
                    break;
            }
        }

        // Runs after the HTTP-failure dialog and after every switch branch except the 10000
        // success return. So 10000 with null data, wrong, expired, 11810 and unknown codes each
        // send action varifycode_error with label code_error.
        Report.Builder builder = new Report.Builder();
        builder.action = "varifycode_error";
        builder.category = "reset_password";
        builder.label = "code_error";
        ReportUtils.submitReport(builder.build());
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        // The net_error report is built and sent before the lifecycle check, so it goes out even
        // when the fragment is already gone.
        Report.Builder builder = new Report.Builder();
        builder.action = "varifycode_error";
        builder.category = "reset_password";
        builder.label = "net_error";
        ReportUtils.submitReport(builder.build());

        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        // The progress dialog is dismissed only after the lifecycle check has passed.
        fragment.progressDialog.dismiss();
        fragment.showErrorDialog(null, null);
    }
}
