/*
 * Handles the server reply to an avatar upload started from the crop screen. A reply is dropped if
 * it arrives after the activity began finishing or after the call was canceled. A failed HTTP
 * status or a missing body shows the generic avatar-failed toast. Otherwise bizCode picks the
 * branch: 10000 stores the new URL in the cached account, sets RESULT_OK and closes the screen,
 * 12201 shows an under-review toast, and any other code shows the server message or the generic
 * failure text.
 */
package app.user;

import android.app.Activity;
import android.text.TextUtils;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.user.AvatarCropActivity;
import com.galviza.news.more.ke.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ToastUtils;

public final class AvatarUploadCallback implements Callback<BaseResponse<String>> {

    private final AvatarCropActivity activity;
    private final String avatarUrl;

    public AvatarUploadCallback(AvatarCropActivity activity, String avatarUrl) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
        // Skipping here avoids showing toasts or setting a result on a screen that is already
        // closing.
        if (activity.isFinishing() || call.isCanceled()) {
            return;
        }
        BaseResponse<String> body = response.body();
        if (!response.isSuccessful() || body == null) {
            AvatarCropActivity.showToast(activity, activity.getString(R.string.avatar_failed));
            return;
        }
        switch (body.bizCode) {
            case 10000:
                ToastUtils.showResToast(R.string.saved);
                // The cached account info may be null, so the uploaded URL is written only when it
                // exists.
                if (AccountManager.getInstance().accountInfo != null) {
                    AccountManager.getInstance().accountInfo.avatar = avatarUrl;
                }
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case 12201:
                AvatarCropActivity.showToast(activity, activity.getString(R.string.under_review));
                break;
            default:
                if (!TextUtils.isEmpty(body.message)) {
                    AvatarCropActivity.showToast(activity, body.message);
                } else {
                    AvatarCropActivity.showToast(activity, activity.getString(R.string.avatar_failed));
                }
                break;
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
        if (activity.isFinishing() || call.isCanceled()) {
            return;
        }
        AvatarCropActivity.showToast(activity, activity.getString(R.string.avatar_failed));
    }
}
