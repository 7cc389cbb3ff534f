/*
 * Handles the reply to an avatar change request from the change-avatar screen. The loading
 * indicator is switched off first, whatever the outcome. A bizCode of 10000 sets RESULT_OK, shows
 * a success toast and finishes the screen. Any other code shows the server message, or the generic
 * failure text when that message is empty.
 */
package app.user;

import android.app.Activity;
import android.text.TextUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.user.ChangeAvatarActivity;
import com.galviza.news.more.ke.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ToastUtils;

public final class ChangeAvatarCallback implements Callback<BaseResponse<String>> {

    private final ChangeAvatarActivity activity;

    public ChangeAvatarCallback(ChangeAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
        activity.loadingView.setLoading(false);
        BaseResponse<String> body = response.body();
        // A non-2xx status and an empty body both count as failure and use the activity's own
        // toast.
        if (!response.isSuccessful() || body == null) {
            activity.showToast(activity.getString(R.string.avatar_failed));
            return;
        }
        if (body.bizCode == 10000) {
            activity.setResult(Activity.RESULT_OK);
            ToastFactory.createSuccess(0, activity.getString(R.string.avatar_saved)).show();
            activity.finish();
        } else {
            if (!TextUtils.isEmpty(body.message)) {
                ToastUtils.showTextToast(body.message);
            } else {
                ToastUtils.showTextToast(activity.getString(R.string.avatar_failed));
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
        // Network or conversion errors also clear the loading state before the failure toast, so
        // the spinner never stays up.
        activity.loadingView.setLoading(false);
        activity.showToast(activity.getString(R.string.avatar_failed));
    }
}
