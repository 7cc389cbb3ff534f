/*
 * Handles the reply to the forgot-password request started from the old-password screen and
 * decides how verification continues. codeRequestCall is cleared on every reply, before the
 * attachment and cancellation check. On a readable reply, bizCode 10000 opens SMS code entry with
 * the returned token and remaining count. 11703 opens a send-SMS screen with the number and text
 * to send, 11705 opens code entry with the server message and no token, and 11602 shows an
 * account-frozen dialog. Other codes toast the message, and everything else shows the fragment's
 * error dialog.
 */
package app.auth.callback;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.news.auth.account.EnterOldPasswordFragment;
import com.fentedex.news.auth.account.SendSmsFragment;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EnterOldPasswordCallback implements Callback<BaseResponse<JsonObject>> {
    private final EnterOldPasswordFragment fragmentInstance;

    public EnterOldPasswordCallback(EnterOldPasswordFragment fragmentInstance) {
        this.fragmentInstance = fragmentInstance;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        // This is cleared before the guard, so a cancelled or late reply still drops the
        // fragment's reference to the pending call.
        fragmentInstance.codeRequestCall = null;

        Activity activity = fragmentInstance.getActivity();
        if (activity == null || activity.isFinishing() || fragmentInstance.isDetached() || call.isCanceled()) {
            return;
        }

        fragmentInstance.forgotPasswordButton.setLoading(false);
        BaseResponse<JsonObject> data = response.body();
        if (response.isSuccessful() && data != null) {
            // accountName is read from the fragment when the reply arrives, not captured when the
            // request was made.
            String accountName = fragmentInstance.accountName;
            switch (data.bizCode) {
                case 10000:
                    String token = JsonUtils.getString(data.data, "token");
                    // getRemaining reads the remaining count from the payload, and that count is
                    // passed on as the countdown argument.
                    int countdown = JsonUtils.getRemaining(data.data);
                    EnterOldPasswordFragment.openVerifySms(fragmentInstance, accountName, token, countdown, null);
                    break;

                case 11703:
                    String token2 = JsonUtils.getString(data.data, "token");
                    String smsNumber = JsonUtils.getString(data.data, "smsNumber");
                    String msgContent = JsonUtils.getString(data.data, "msgContent");
                    Fragment smsFragment = new SendSmsFragment();
                    // mobile and token go in through the helper. The target number, message text
                    // and isResetPassword flag are added afterwards.
                    Bundle args = androidx.fragment.app.ArgsRecordHelpers.stringArgs("mobile", accountName, "token", token2);
                    args.putString("targetNumber", smsNumber);
                    args.putString("message", msgContent);
                    args.putBoolean("isResetPassword", true);
                    smsFragment.setArguments(args);
                    fragmentInstance.getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                            .replace(android.R.id.content, smsFragment)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                    break;

                case 11602:
                    String message = data.message;
                    AlertDialog dialog = new AlertDialog.Builder(fragmentInstance.getContext())
                            .setTitle(R.string.account_frozen)
                            .setMessage(message)
                            .setPositiveButton(R.string.ok, null)
                            .create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    break;

                case 11705:
                    // A null token and a countdown of -1 are passed, with the server message
                    // handed on for the verify screen.
                    EnterOldPasswordFragment.openVerifySms(fragmentInstance, accountName, null, -1, data.message);
                    break;

                default:
                    ToastUtils.showTextToast(data.message);
                    break;
            }
        } else {
            fragmentInstance.showErrorDialog(null);
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        fragmentInstance.codeRequestCall = null;

        Activity activity = fragmentInstance.getActivity();
        if (activity == null || activity.isFinishing() || fragmentInstance.isDetached() || call.isCanceled()) {
            return;
        }

        fragmentInstance.forgotPasswordButton.setLoading(false);
        fragmentInstance.showErrorDialog(null);
    }
}
