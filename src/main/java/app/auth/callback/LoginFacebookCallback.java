/*
 * Handles a Facebook login started from the login dialog. On success it submits a "success"
 * report, asks the fragment to check the third-party account with the access token, and starts an
 * asynchronous Graph "me" request whose profile FacebookProfileCallback stores. Cancel does
 * nothing, and an error shows the login_failed toast.
 */
package app.auth.callback;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.auth.account.LoginDialogFragment;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

public final class LoginFacebookCallback implements FacebookCallback {
    public final LoginDialogFragment fragment;

    public LoginFacebookCallback(LoginDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // The raw callback passes an Object, and the cast expects a LoginResult.
        LoginResult loginResult = (LoginResult) result;
        Report.Builder builder = new Report.Builder();
        builder.action = "success";
        builder.referrer = "facebook_login";
        ReportUtils.submitReport(new Report(builder));


        String token = loginResult.getAccessToken().getToken();

        // The account check and the profile request run independently; neither waits for the
        // other.
        fragment.checkThirdPartyAccount("facebook", token);

        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new FacebookProfileCallback());
        // executeAsync returns at once, and FacebookProfileCallback receives the result later.
        request.executeAsync();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException e) {
        ToastUtils.showResToast(R.string.login_failed);
    }
}
