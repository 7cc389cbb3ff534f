/*
 * Handles the reply to a request to send an SMS verification code from the verify screen, and
 * drives the resend button. bizCode 10000 starts the resend countdown, toasts that the code was
 * sent, shows how many requests remain and stores the new token. 11703 asks whether to send the
 * SMS by hand, with both buttons carrying the returned number, token and text. 11705 shows the
 * over-limit dialog. Any other code or an unreadable reply ends in startCountdown(0); a transport
 * failure shows the error dialog before the same reset.
 */
package app.auth.callback;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.auth.account.VerifySmsFragment;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;
import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifySmsSendCallback implements Callback<BaseResponse<JsonObject>> {

    private final VerifySmsFragment fragment;
    private final String mobile;

    public VerifySmsSendCallback(VerifySmsFragment fragment, String mobile) {
        this.fragment = fragment;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        BaseResponse<JsonObject> data = response.body();
        if (response.isSuccessful() && data != null) {
            switch (data.bizCode) {
                case 10000:
                    fragment.resendButton.stopLoading();
                    // The loading state is stopped first, and the resend countdown then starts
                    // from 60.
                    fragment.resendButton.startCountdown(60);
                    ToastFactory.create(0, BaseApp.getAppContext().getString(R.string.code_sent)).show();
                    int remaining = JsonUtils.getRemaining(data.data);
                    // A negative count leaves leftTextView unchanged. For example, -1 shows
                    // nothing new, while 2 is filled into the format string.
                    if (remaining >= 0) {
                        String format = DisplayFormatter.getFormattedString(fragment.getContext(), R.string.you_have_d_left_to_request_another_one, remaining);
                        fragment.leftTextView.setText(format);
                    }
                    // Stored on the fragment, replacing any earlier token.
                    fragment.token = JsonUtils.getString(data.data, "token");
                    return;

                case 11703:
                    String token = JsonUtils.getString(data.data, "token");
                    String smsNumber = JsonUtils.getString(data.data, "smsNumber");
                    String message = JsonUtils.getString(data.data, "msgContent");
                    String title = data.message;
                    AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                            .setMessage(title)
                            .setPositiveButton(R.string.send_sms, new VerifySmsSendClickListener(fragment, mobile, token, smsNumber, message))
                            .setNegativeButton(R.string.cancel, new VerifySmsDialogListener(fragment, mobile, token, smsNumber, message))
                            .create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // Returning here and in the 11705 case skips the countdown reset below,
                    // leaving the resend button untouched while the dialog is open.
                    return;

                case 11705:
                    String message1 = data.message;
                    fragment.showOverLimitDialog(activity, message1);
                    return;

                default:
                    ToastUtils.showTextToast(data.message);
                    break;
            }
        }

        // Reached by the default case and by unreadable or empty replies.
        fragment.resendButton.startCountdown(0);
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        fragment.showErrorDialog(null, null);
        fragment.resendButton.startCountdown(0);
    }
}
