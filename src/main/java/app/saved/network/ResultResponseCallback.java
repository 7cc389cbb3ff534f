/*
 * Maps a favourite request's HTTP reply to the listener. It calls onSuccess only for a successful
 * response whose body is non-null with bizCode 10000. Every other response and every transport
 * failure calls onFailed.
 */
package app.saved.network;

import com.fentedex.common.data.BaseResponse;

import favourite.FavouriteCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Finish: notify favourite success or failed to listener.
 */
public final class ResultResponseCallback implements Callback<BaseResponse> {
    public final FavouriteCallback listener;

    public ResultResponseCallback(FavouriteCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.isSuccessful()) {
            BaseResponse result = response.body();
            // A null body or any other bizCode falls through to onFailed below.
            if (result != null && result.bizCode == 10000) {
                listener.onSuccess();
                return;
            }
        }
        listener.onFailed();
    }

    @Override
    public final void onFailure(Call<BaseResponse> call, Throwable t) {
        listener.onFailed();
    }
}
