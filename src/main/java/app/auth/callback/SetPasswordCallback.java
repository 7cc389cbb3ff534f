/*
 * Handles the server reply after the user submits a password for a phone number, for a
 * SetPasswordFragment whose submit button and password field it resets. The bizCode picks the next
 * step. 10000 and 11705 go to the SMS verify screen through SetPasswordFragment.navigateToVerify,
 * 11703 opens a SendSmsFragment, and 11610 logs the account straight in and closes the auth
 * activity. The phone number comes from the constructor and is forwarded to each next step.
 * Transport failures, missing bodies and an 11610 reply without usable tokens all end in
 * showNetworkError.
 */
package app.auth.callback;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cache.CacheConstants;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.news.auth.AuthActivity;
import com.fentedex.news.auth.account.SendSmsFragment;
import com.fentedex.news.auth.account.SetPasswordFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SetPasswordCallback implements Callback<BaseResponse<JsonObject>> {
    public final SetPasswordFragment fragment;
    /**
     * The phone number the password was set for, passed unchanged to the verify, send-SMS and
     * login steps.
     */
    public final String mobile;

    public SetPasswordCallback(SetPasswordFragment fragment, String mobile) {
        this.fragment = fragment;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        // Once past the lifecycle check, the button always leaves its loading state. It is
        // re-enabled only if the password field still has text, so a field emptied while the
        // request ran leaves it disabled.
        fragment.submitButton.setLoading(false);
        fragment.submitButton.setEnabled(!TextUtils.isEmpty(fragment.passwordEdit.getText()));
        BaseResponse<JsonObject> baseResponse = response.body();
        // An HTTP error or a missing body shows the network error.
        if (!response.isSuccessful() || baseResponse == null) {
            fragment.showNetworkError();
        } else {
            switch (baseResponse.bizCode) {
                case 10000:
                    // A 10000 reply with null data leaves the screen as it is, apart from the
                    // button reset.
                    if (baseResponse.data != null) {
                        // "openCall" falls back to false when missing or not a boolean
                        JsonElement openCallElement = baseResponse.data.get("openCall");
                        boolean openCall;
                        // A JSON null arrives from Gson as a JsonNull, which is not a primitive,
                        // so it takes the else branch just as an object or array would.
                        if (openCallElement != null && openCallElement.isJsonPrimitive()) {
                            try {
                                openCall = openCallElement.getAsBoolean();
                            } catch (Exception e) {
                                openCall = false;
                            }
                        } else {
                            openCall = false;
                        }
                        // The arguments are the fragment, the phone number, the token, and the
                        // remaining message count from getRemainMsgNum. Next comes a message slot,
                        // which only the 11705 case fills. Last come openCall and the SMS number
                        // and message content read from the same data object.
                        SetPasswordFragment.navigateToVerify(fragment,
                                mobile,
                                JsonUtils.getJsonString(baseResponse.data, "token"),
                                JsonUtils.getRemainMsgNum(baseResponse.data),
                                null,
                                openCall,
                                JsonUtils.getJsonString(baseResponse.data, "smsNumber"),
                                JsonUtils.getJsonString(baseResponse.data, "msgContent"));
                    }
                    break;
                // 11705 still moves to the verify screen, but with no token, -1 as the remaining
                // count, openCall false and the server message passed on. The SMS number and
                // content are read only when data exists, and are null otherwise.
                case 11705:
                    if (baseResponse.data != null) {
                        SetPasswordFragment.navigateToVerify(fragment, mobile,
                                null,
                                -1,
                                baseResponse.message,
                                false,
                                JsonUtils.getJsonString(baseResponse.data, "smsNumber"),
                                JsonUtils.getJsonString(baseResponse.data, "msgContent"));
                    } else {
                        SetPasswordFragment.navigateToVerify(fragment, mobile,
                                null,
                                -1,
                                baseResponse.message,
                                false,
                                null,
                                null);
                    }
                    break;
                // 11703 switches to a screen for sending an SMS, taking the token, target number
                // and text from data. With null data nothing happens beyond the button reset.
                case 11703:
                    if (baseResponse.data != null) {
                        JsonObject data = baseResponse.data;
                        String token = JsonUtils.getJsonString(data, "token");
                        String smsNumber = JsonUtils.getJsonString(baseResponse.data, "smsNumber");
                        String message = JsonUtils.getJsonString(baseResponse.data, "msgContent");

                        SendSmsFragment sendSmsFragment = new SendSmsFragment();
                        Bundle params = new Bundle();
                        // The bundle keys differ from the JSON names: smsNumber is stored as
                        // targetNumber and msgContent as message.
                        params.putString("mobile", mobile);
                        params.putString("token", token);
                        params.putString("targetNumber", smsNumber);
                        params.putString("message", message);
                        sendSmsFragment.setArguments(params);

                        // The transaction adds a back-stack entry so Back returns here, and it may
                        // commit even after state save.
                        fragment.getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                                .replace(android.R.id.content, sendSmsFragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();
                    }
                    break;
                // 11610 is a direct login. On success, the break inside the inner if skips the
                // network-error call below. Null data, or any of the three token fields being
                // empty, falls through to that call.
                case 11610:
                    if (baseResponse.data != null) {
                        String accessToken = JsonUtils.getJsonString(baseResponse.data, "accessToken");
                        String refreshToken = JsonUtils.getJsonString(baseResponse.data, "refreshToken");
                        String userId = JsonUtils.getJsonString(baseResponse.data, "userId");
                        String nickname = JsonUtils.getJsonString(baseResponse.data, "nickname");

                        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) &&
                                !TextUtils.isEmpty(userId)) {
                            // This path passes false, where the sign-up verify callback passes
                            // true, and it uses the constructor's phone number rather than a
                            // fragment field.
                            CacheConstants.setRegisterFlag(false);
                            AccountManager.getInstance().startAuthLogin((AuthActivity) fragment.getActivity(),
                                    mobile, accessToken, refreshToken, userId, nickname);
                            fragment.getActivity().finish();

                            Bundle bundle = new Bundle();
                            bundle.putString("step", "register_success");
                            bundle.putString("device_id", PushDeviceIdProvider.getCachedInstallationId());
                            // Logs the same sign_up event with step register_success as the other
                            // login paths, told apart only by the second event name.
                            FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("sign_up", bundle);
                            FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("Reg_5_2", null);
                            break;
                        }
                    }
                    fragment.showNetworkError();
                    break;
                default:
                    // Any other code shows the server message as a toast.
                    ToastUtils.showTextToast(baseResponse.message);
                    break;
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        // Mirrors the response path: the button reset comes first, then the network error.
        fragment.submitButton.setLoading(false);
        fragment.submitButton.setEnabled(!TextUtils.isEmpty(fragment.passwordEdit.getText()));
        fragment.showNetworkError();
    }
}
