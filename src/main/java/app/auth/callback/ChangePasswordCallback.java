/*
 * Handles the reply to a change-password request made from the change-password fragment. Both
 * callbacks first return when the activity is gone or finishing, the call was cancelled or the
 * fragment is detached, and otherwise clear the submit button's loading state. A readable body is
 * dispatched on its bizCode. 10000 shows the succeeded string and finishes the activity, and 11609
 * puts the same-password error on the new-password field. Any other code toasts the server
 * message, while an unreadable reply or a transport failure shows a generic error toast.
 */
package app.auth.callback;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.auth.account.ChangePasswordFragment;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangePasswordCallback implements Callback<BaseResponse<String>> {
    private final ChangePasswordFragment fragment;

    public ChangePasswordCallback(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
        // This guard has to run first, because after an early return getActivity() can be null and
        // every line below calls it.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || call.isCanceled() || fragment.isDetached()) {
            return;
        }

        fragment.submitButton.setLoading(false);
        // body() is null for a non-2xx response, so success and a non-null body are both checked
        // before bizCode is read.
        BaseResponse<String> data = response.body();
        if (response.isSuccessful() && data != null) {
            switch (data.bizCode) {
                case 10000:
                    fragment.submitButton.setLoading(false);
                    ToastUtils.showTextToast(fragment.getActivity().getString(R.string.succeeded));
                    fragment.getActivity().finish();
                    break;

                case 11609:
                    fragment.submitButton.setLoading(false);
                    fragment.newPasswordInput.setError(fragment.getActivity().getString(R.string.same_passwd_error));
                    break;

                default:
                    fragment.submitButton.setLoading(false);
                    ToastUtils.showTextToast(data.message);
                    break;
            }
        } else {
            ToastUtils.showTextToast("error");
            fragment.submitButton.setLoading(false);
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || call.isCanceled() || fragment.isDetached()) {
            return;
        }

        fragment.submitButton.setLoading(false);
        ToastUtils.showTextToast("error");
    }
}
