/*
 * Handles the server reply to an SMS-code login or sign-up check on a VerifySmsFragment. When the
 * code is accepted and the reply has an access token, refresh token and user id, it logs in
 * through AccountManager. It then either finishes the auth activity, in reset-password mode, or
 * clears the back stack and opens a NicknameDialog with the keyboard up. Missing tokens, HTTP
 * errors and failed calls share the generic error dialog. Wrong or expired codes get dialogs that
 * clear the code input, and other codes show the server message as a toast.
 */
package app.auth.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import cache.CacheConstants;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.common.utils.KeyboardUtils;
import com.fentedex.common.widget.NicknameDialog;
import com.fentedex.news.auth.AuthActivity;
import com.fentedex.news.auth.account.VerifySmsFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.crash.report.ArticleListTransformer;
import app.util.FocusHelper;
import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyCodeCallback implements Callback<BaseResponse<JsonObject>> {
    public final VerifySmsFragment fragment;

    public VerifyCodeCallback(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        // Skips all UI work, including closing the progress dialog, once the activity is gone or
        // finishing or the fragment is detached.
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
                    if (baseResponse.data != null) {
                        String accessToken = JsonUtils.getJsonString(baseResponse.data, "accessToken");
                        String refreshToken = JsonUtils.getJsonString(baseResponse.data, "refreshToken");
                        String userId = JsonUtils.getJsonString(baseResponse.data, "userId");
                        String nickname = JsonUtils.getJsonString(baseResponse.data, "nickname");

                        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) &&
                                !TextUtils.isEmpty(userId)) {
                            // This path passes false, while the sign-up verify callback passes
                            // true.
                            CacheConstants.setRegisterFlag(false);
                            AccountManager.getInstance().startAuthLogin((AuthActivity) fragment.getActivity(),
                                    fragment.mobile, accessToken, refreshToken, userId, nickname);
                            // When isResetPassword is true the activity just finishes. When it is
                            // false the activity stays open and asks for a nickname.
                            if (!fragment.isResetPassword) {
                                // Focus is taken off the code input before the fragments are
                                // popped and the dialog takes over.
                                FocusHelper.clearFocus(fragment.smsInputView);
                                if (fragment.getActivity() != null) {
                                    FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
                                    if (fm != null) {
                                        // The count is read once, and each entry is found by
                                        // position and popped by its id. popBackStack only queues
                                        // the pop, so the positions stay valid for the whole loop.
                                        int count = fm.getBackStackEntryCount();
                                        for (int i = 0; i < count; i++) {
                                            FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(i);
                                            fm.popBackStack(backStackEntry.getId(), 1);
                                        }
                                    }
                                    // The dialog is shown before its window is read. If
                                    // getWindow() returns null, the keyboard just requested is
                                    // hidden again and the dialog is closed.
                                    NicknameDialog nicknameDialog = new NicknameDialog(fragment.getActivity());
                                    nicknameDialog.dialog.show();
                                    KeyboardUtils.showSoftInput(nicknameDialog.nickEdit);
                                    Window window = nicknameDialog.dialog.getWindow();
                                    if (window != null) {
                                        // let the input method show over the dialog
                                        window.clearFlags(131072);
                                        window.setContentView(nicknameDialog.contentView);
                                    } else {
                                        KeyboardUtils.hideSoftInput(nicknameDialog.nickEdit);
                                        nicknameDialog.dialog.dismiss();
                                    }
                                }
                            } else {
                                fragment.getActivity().finish();
                            }

                            // The bundle comes from ArticleListTransformer.createBundle with the
                            // step pair, and the device id is added to it.
                            Bundle bundle = ArticleListTransformer.createBundle("step", "register_success");
                            bundle.putString("device_id", PushDeviceIdProvider.getCachedInstallationId());
                            FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("sign_up", bundle);
                            FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("Reg_5", null);
                            // This break skips the error dialog, which is reached when data is
                            // null or any of the three tokens is empty.
                            break;
                        }
                    }
                    fragment.showErrorDialog(null, null);
                    break;
                // Here only 11700 gets the wrong-code message.
                case 11700:
                    fragment.showErrorDialog(fragment.getString(R.string.code_wrong),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    fragment.smsInputView.clear();
                                }
                            });
                    break;
                case 11701:
                // 11810 is shown here as an expired code with the clear-input action, not as a
                // dialog that goes back.
                case 11810:
                    fragment.showErrorDialog(fragment.getString(R.string.code_expired),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    fragment.smsInputView.clear();
                                }
                            });
                    break;
                default:
                    // Any other bizCode shows the server's message as a toast.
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
        // A failed call closes the progress dialog and shows the generic error, but only when the
        // screen is still live.
        fragment.progressDialog.dismiss();
        fragment.showErrorDialog(null, null);
    }
}
