/*
 * Handles the reply to the request for a number to call for verification. The button spinner and
 * callNumberCall are reset before the attachment check, so they are cleared even when the screen
 * is gone. bizCode 10000 with a non-empty token and SMS number stores the token as callRequestId
 * and shows a non-cancellable dialog listing the number. 11706 shows a line-busy toast. Every
 * other reply, including a 10000 reply that lacks either value, ends in a generic wrong toast, and
 * a transport failure shows a timeout toast.
 */
package app.auth.callback;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.news.auth.account.VerifySmsFragment;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifySmsResponseCallback implements Callback<BaseResponse<JsonObject>> {
    private final VerifySmsFragment fragment;

    public VerifySmsResponseCallback(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        fragment.callButton.setLoading(false);
        fragment.callNumberCall = null;

        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing() && !fragment.isDetached()) {
            if (response.isSuccessful()) {
                BaseResponse<JsonObject> data = response.body();
                if (data != null) {
                    switch (data.bizCode) {
                        case 10000:
                            if (data.data != null) {
                                String sessionId = JsonUtils.getString(data.data, "token");
                                String targetNumber = JsonUtils.getString(data.data, "smsNumber");

                                // Both values must be non-empty. Otherwise the break below leads
                                // to the wrong toast.
                                if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(targetNumber)) {
                                    fragment.callRequestId = sessionId;
                                    // Dialog showing the number to call, with dial / dialed actions handled by the fragment
                                    View view = activity.getLayoutInflater().inflate(R.layout.call, null);
                                    ((TextView) view.findViewById(R.id.number)).setText(targetNumber);
                                    View dialedView = view.findViewById(R.id.dialed);
                                    // Both buttons carry the number as their view tag and share
                                    // the fragment as their click listener.
                                    dialedView.setTag(targetNumber);
                                    dialedView.setOnClickListener(fragment);
                                    View dialView = view.findViewById(R.id.dial);
                                    dialView.setTag(targetNumber);
                                    dialView.setOnClickListener(fragment);
                                    // setCancelable(false) blocks back, and outside touches are
                                    // blocked below, so the close button is the dialog's own way
                                    // out.
                                    fragment.dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
                                    view.findViewById(R.id.close).setOnClickListener(new VerifySmsCancelListener(fragment));
                                    fragment.dialog.setCanceledOnTouchOutside(false);
                                    fragment.dialog.show();
                                    return;
                                }
                            }
                            break;

                        case 11706:
                            ToastUtils.showResToast(R.string.line_busy);
                            // Returning here skips the generic wrong toast below.
                            return;
                    }
                }
            }

            ToastUtils.showResToast(R.string.wrong);
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        fragment.callButton.setLoading(false);
        fragment.callNumberCall = null;

        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        ToastUtils.showResToast(R.string.timeout);
    }
}
