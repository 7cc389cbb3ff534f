/*
 * Receives the Facebook login result on the password screen and sends its access token to the
 * server's third-party account check, whose reply CheckThirdAccountCallback handles. Cancel only
 * stops the button spinner. An error stops the spinner and also shows the connectivity dialog.
 */
package app.auth.callback;

import com.fentedex.common.network.ApiClient;
import com.fentedex.news.auth.account.EnterPasswordFragment;
import com.fentedex.news.network.ApiService;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public final class EnterPasswordFacebookCallback implements FacebookCallback {

    public final EnterPasswordFragment fragment;

    public EnterPasswordFacebookCallback(EnterPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // The raw FacebookCallback passes an Object, and this cast expects a LoginResult.
        LoginResult loginResult = (LoginResult) result;
        String token = loginResult.getAccessToken().getToken();
        // The provider is sent as "facebook" and the third argument as null. The spinner keeps
        // running until the reply callback stops it.
        ApiClient.create(ApiService.class).checkThirdAccount("facebook", token, null)
                .enqueue(new CheckThirdAccountCallback(fragment));
    }

    @Override
    public void onCancel() {
        fragment.facebookProgressButton.setLoading(false);
    }

    @Override
    public void onError(FacebookException e) {
        fragment.facebookProgressButton.setLoading(false);
        EnterPasswordFragment.showConnectivityDialog(fragment);
    }
}
