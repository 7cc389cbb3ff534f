package app.auth.callback;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.auth.account.ChangePasswordFragment;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the change-password request. It writes straight into the fragment's views,
 * so every path first checks that the fragment can still take UI updates.
 */
public final class ChangePasswordCallback implements Callback<BaseResponse<String>> {
    private final ChangePasswordFragment fragment;

    public ChangePasswordCallback(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
        ChangePasswordFragment target = fragment;
        // Bail out before touching any view if the activity is gone or finishing, the call was
        // cancelled, or the fragment is detached.
        if (target.getActivity() == null || target.getActivity().isFinishing() || call.isCanceled() || target.isDetached()) {
            return;
        }

        target.submitButton.setLoading(false);
        BaseResponse<String> data = response.body();
        if (response.isSuccessful() && data != null) {
            // 10000 closes the screen after a toast, and 11609 flags the new-password field. Any
            // other code shows the server's message.
            switch (data.bizCode) {
                case 10000:
                    target.submitButton.setLoading(false);
                    ToastUtils.showTextToast(target.getActivity().getString(R.string.succeeded));
                    target.getActivity().finish();
                    break;

                case 11609:
                    target.submitButton.setLoading(false);
                    target.newPasswordInput.setError(target.getActivity().getString(R.string.same_passwd_error));
                    break;

                default:
                    target.submitButton.setLoading(false);
                    ToastUtils.showTextToast(data.message);
                    break;
            }
        } else {
            // A non-2xx status or an empty body both end up here, with a generic toast.
            ToastUtils.showTextToast("error");
            target.submitButton.setLoading(false);
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
        ChangePasswordFragment target = fragment;
        if (target.getActivity() == null || target.getActivity().isFinishing() || call.isCanceled() || target.isDetached()) {
            return;
        }

        target.submitButton.setLoading(false);
        ToastUtils.showTextToast("error");
    }
}
