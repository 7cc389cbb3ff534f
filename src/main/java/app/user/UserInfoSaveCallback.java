/*
 * Handles the reply to saving edited profile info. A failed HTTP status, a missing body or a
 * network failure shows the generic error toast. A bizCode of 10000 shows a saved toast and, if a
 * birthday was picked, copies it into the birthday row. Any other code shows the server's message
 * as an error toast.
 */
package app.user;

import android.text.TextUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.user.UserInfoEditActivity;
import com.galviza.news.more.ke.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoSaveCallback implements Callback<BaseResponse<String>> {

    private final UserInfoEditActivity activity;

    public UserInfoSaveCallback(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
        BaseResponse<String> body = response.body();
        if (!response.isSuccessful() || body == null) {
            ToastFactory.createError(0, activity.getString(R.string.error)).show();
            return;
        }
        if (body.bizCode == 10000) {
            if (!TextUtils.isEmpty(activity.birthdayValue)) {
                // birthdayValue holds the API-formatted string set by the date listener, not the
                // display format.
                activity.birthdayItem.setRightText(activity.birthdayValue);
            }
            ToastFactory.createSuccess(0, activity.getString(R.string.saved)).show();
            return;
        }
        ToastFactory.createError(0, body.message).show();
    }

    @Override
    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
        ToastFactory.createError(0, activity.getString(R.string.error)).show();
    }
}
