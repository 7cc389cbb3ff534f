/*
 * Routes the reply to the third-party-bind SMS request into the next step of the add-mobile flow.
 * It first applies the same lifecycle and HTTP checks as BindMobileCallback, and then the bizCode
 * selects the next step. That step can be opening the SMS verification page, or pushing a
 * SendSmsFragment configured with a number and a message from the server. It can also be showing
 * an error dialog, or logging the user in directly with tokens from the response. Values are
 * pulled from the response data with JsonUtils and passed on together with the mobile number given
 * at construction.
 */
package app.auth.callback;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cache.CacheConstants;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.news.auth.AuthActivity;
import com.fentedex.news.auth.account.AddMobileNumberFragment;
import com.fentedex.news.auth.account.SendSmsFragment;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: Third party bind response callback.
 */
public final class ThirdPartyBindResponseCallback implements Callback<BaseResponse<JsonObject>> {
    public final AddMobileNumberFragment fragment;
    public final String mobileNumber;

    public ThirdPartyBindResponseCallback(AddMobileNumberFragment fragment, String mobileNumber) {
        this.fragment = fragment;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public final void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        // A late result is dropped if the fragment has lost its activity or is detached.
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        // Unlike BindMobileCallback, neither path here touches the Next button.
        fragment.showConnectivityDialog(null);
    }

    @Override
    public final void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        BaseResponse body = response.body();
        // A non-2xx status or a null body shows the connectivity dialog.
        if (!response.isSuccessful() || body == null) {
            fragment.showConnectivityDialog(null);
            return;
        }
        int code = body.bizCode;
        if (code == 10000) {
            // Code 10000 passes on the returned token, the remaining-message count that
            // JsonUtils.getRemainMsgNum reads from the data, and the server message.
            AddMobileNumberFragment.openVerifySmsPage(
                fragment,
                mobileNumber,
                JsonUtils.getJsonString((JsonObject) body.data, "token"),
                JsonUtils.getRemainMsgNum((JsonObject) body.data),
                body.message);
        } else if (code == 11703) { // need send verify sms
            String token = JsonUtils.getJsonString((JsonObject) body.data, "token");
            String destAddress = JsonUtils.getJsonString((JsonObject) body.data, "smsNumber");
            String content = JsonUtils.getJsonString((JsonObject) body.data, "msgContent");
            SendSmsFragment sendSmsFragment = new SendSmsFragment();
            // The arguments carry the mobile number and token first; then the target number and
            // content from the data are added, and isThirdMethod is set to true.
            Bundle args = androidx.fragment.app.ArgsRecordHelpers.stringArgs("mobile", mobileNumber, "token", token);
            args.putString("targetNumber", destAddress);
            args.putString("message", content);
            args.putBoolean("isThirdMethod", true);
            sendSmsFragment.setArguments(args);
            // The new fragment replaces the whole content view with slide animations and is added
            // to the back stack, so Back returns to the mobile input. commitAllowingStateLoss lets
            // the commit proceed even after the activity's state has been saved.
            fragment.getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            ).replace(android.R.id.content, sendSmsFragment).addToBackStack(null).commitAllowingStateLoss();
        } else if (code == 11602) {
            AddMobileNumberFragment.showErrorDialog(fragment, body.message);
        } else if (code == 11705) {
            // Code 11705 opens the same page without a token, with -1 as the remaining count.
            AddMobileNumberFragment.openVerifySmsPage(
                fragment,
                mobileNumber,
                null,
                -1,
                body.message);
        } else if (code == 11610) {
            // A null data object, or a missing access token, refresh token or user id, falls
            // through to the connectivity dialog below. The nickname may be empty.
            if (body.data != null) {
                String token = JsonUtils.getJsonString((JsonObject) body.data, "accessToken");
                String refreshToken = JsonUtils.getJsonString((JsonObject) body.data, "refreshToken");
                String userId = JsonUtils.getJsonString((JsonObject) body.data, "userId");
                String fullName = JsonUtils.getJsonString((JsonObject) body.data, "nickname");
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(userId)) {
                    // The register flag is cleared before the login starts.
                    CacheConstants.setRegisterFlag(false);
                    // The cast requires the hosting activity to be an AuthActivity.
                    AccountManager.getInstance().startAuthLogin((AuthActivity) fragment.getActivity(), mobileNumber, token, refreshToken, userId, fullName);
                    // The activity finishes right after the login starts, and the return below
                    // skips the fallback dialog.
                    fragment.getActivity().finish();
                    Bundle bundle = new Bundle();
                    bundle.putString("step", "register_success");
                    // The sign_up event is tagged with step register_success and the cached
                    // installation id.
                    bundle.putString("device_id", PushDeviceIdProvider.getCachedInstallationId());
                    androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers.logEvent("sign_up", bundle);
                    return;
                }
            }
            fragment.showConnectivityDialog(null);
        } else {
            // Any unlisted code shows the server message as a toast.
            ToastUtils.showTextToast(body.message);
        }
    }
}
