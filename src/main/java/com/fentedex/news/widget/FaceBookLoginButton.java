/*
 * Facebook SDK LoginButton subclass whose two-argument constructor installs its own click handler.
 * On click the handler calls any external listener and starts the SDK login flow. It then logs an
 * app event recording whether an access token existed before the click.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.widget.LoginButton;

public class FaceBookLoginButton extends LoginButton {

    public static final int DEFAULT_FLAG;

    public final String loggingEventName = "fb_login_view_usage";

    public FaceBookLoginButton(Context context) {
        super(context);
    }

    public FaceBookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor replaces the internal listener; the other two keep the superclass
        // handler.
        setInternalOnClickListener(new LoginClickHandler());
    }

    public FaceBookLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final class LoginClickHandler extends LoginButton.LoginClickListener {

        @Override
        public final void onClick(View v) {
            FaceBookLoginButton.this.callExternalOnClickListener(v);

            // The token is read before performLogin, so the logged value reflects the state before
            // this click.
            AccessToken accessToken = AccessToken.getCurrentAccessToken();

            performLogin();

            AppEventsLogger logger = AppEventsLogger.newLogger(FaceBookLoginButton.this.getContext());
            Bundle parameters = new Bundle();
            // 1 when there is no current token, 0 when there is one.
            parameters.putInt("logging_in", accessToken != null ? 0 : 1);
            logger.logEvent(loggingEventName, parameters);
        }
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
