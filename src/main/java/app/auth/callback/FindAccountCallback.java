/*
 * Handles the reply to an account lookup in the forgot-password flow and moves the user to the
 * next step according to bizCode. The next step is SMS verification, an error on the account
 * field, a frozen-account dialog, a manual send-SMS screen, or a toast. Both callbacks clear the
 * fragment's codeRequest before the liveness check, so the reference is cleared even when the UI
 * is gone. They stop the Next button's spinner only while the fragment is alive.
 */
package app.auth.callback;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.news.auth.account.FindAccountFragment;
import com.fentedex.news.auth.account.SendSmsFragment;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FindAccountCallback implements Callback<BaseResponse<JsonObject>> {

    public final FindAccountFragment fragment;
    /**
     * The mobile number or email the user entered. It is forwarded unchanged to the verification
     * or send-SMS screen.
     */
    public final String account;

    public FindAccountCallback(FindAccountFragment fragment, String account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        fragment.codeRequest = null;
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing() && !fragment.isDetached()) {
            fragment.nextButton.setLoading(false);
            BaseResponse<JsonObject> resp = response.body();
            if (!response.isSuccessful() || resp == null) {
                FindAccountFragment.showConnectivityDialog(fragment);
                return;
            }
            switch (resp.bizCode) {
                // The token and remaining message count read from data are handed to openVerifySms
                // together with the account.
                case 10000:
                    String token = JsonUtils.getJsonString(resp.data, "token");
                    int remainMsgNum = JsonUtils.getRemainMsgNum(resp.data);
                    FindAccountFragment.openVerifySms(fragment, account, token, remainMsgNum, null);
                    break;
                // The error text depends on isEmailMode: one string for email accounts, another
                // for mobile numbers.
                case 11601:
                    fragment.accountEditText.setError(fragment.getString(fragment.isEmailMode ? R.string.email_not_registered : R.string.not_registered));
                    break;
                case 11000:
                    fragment.accountEditText.setError(fragment.getString(fragment.isEmailMode ? R.string.email_error : R.string.mobile_error));
                    break;
                // The dialog shows the server's message, OK simply closes it, and touching outside
                // cannot dismiss it.
                case 11602:
                    String message = resp.message;
                    AlertDialog dialog = new AlertDialog.Builder(fragment.getContext()).setTitle(R.string.account_frozen)
                            .setMessage(message).setPositiveButton(R.string.ok, null).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    break;
                // The braces scope this case's locals. The token variable is the one declared
                // under case 10000, because all switch cases share one scope, so it is assigned
                // here rather than redeclared.
                case 11703: {
                    token = JsonUtils.getJsonString(resp.data, "token");
                    String smsNumber = JsonUtils.getJsonString(resp.data, "smsNumber");
                    String content = JsonUtils.getJsonString(resp.data, "msgContent");
                    Fragment fragment2 = new SendSmsFragment();
                    Bundle args = new Bundle();
                    args.putString("mobile", account);
                    args.putString("token", token);
                    args.putString("targetNumber", smsNumber);
                    args.putString("message", content);
                    // isResetPassword true, with the account passed as "mobile", tells
                    // SendSmsFragment it is in the reset flow. The target number and message
                    // arguments are later read by SendSmsClickListener.
                    args.putBoolean("isResetPassword", true);
                    fragment2.setArguments(args);
                    FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
                    fm.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                            R.anim.slide_in_left, R.anim.slide_out_right)
                            .replace(android.R.id.content, fragment2).addToBackStack(null).commitAllowingStateLoss();
                    break;
                }
                // The verify screen opens with no token, a count of -1 and the server message
                // instead of the values used for 10000.
                case 11705:
                    FindAccountFragment.openVerifySms(fragment, account, null, -1, resp.message);
                    break;
                default:
                    ToastUtils.showTextToast(resp.message);
                    break;
            }

        }
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        // Cleared before the guard so that a failed call never leaves codeRequest set.
        fragment.codeRequest = null;
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing() && !fragment.isDetached()) {
            fragment.nextButton.setLoading(false);
            FindAccountFragment.showConnectivityDialog(fragment);
        }
    }
}
