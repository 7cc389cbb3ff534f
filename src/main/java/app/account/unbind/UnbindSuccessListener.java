/*
 * Bridges a Play services task that yields the device token to the unbind request, handing the
 * HTTP result to the UnbindCallback given at construction.
 */
package app.account.unbind;

import com.fentedex.common.network.ApiClient;
import com.fentedex.common.network.ApiService;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.google.android.gms.tasks.OnSuccessListener;

import retrofit2.Callback;

/**
 * Once the device token is obtained, requests deleteByDevice for it.
 */
public final class UnbindSuccessListener implements OnSuccessListener<String> {

    public final Callback callback;

    public UnbindSuccessListener(UnbindCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String deviceToken) {
        // A new service is created on each success; the id from PushDeviceIdProvider.getClientId2
        // and the token form the request, and enqueue runs it asynchronously.
        ApiClient.createService(ApiService.class).deleteByDevice(PushDeviceIdProvider.getClientId2(), deviceToken).enqueue(callback);
    }
}
