/*
 * Dialog button listener that hands its five stored values to the fragment's openSendSmsFragment
 * when pressed. It ignores the dialog and the index of the pressed button, and unlike the compose
 * listener it starts no device SMS app.
 */
package app.auth.callback;

import android.content.DialogInterface;

import com.fentedex.news.auth.account.VerifySmsFragment;

/**
 * Positive button of the manual-SMS dialog: opens the screen that sends the verification SMS with
 * the values captured when the dialog was built.
 */
public final class VerifySmsSendClickListener implements DialogInterface.OnClickListener {

    private final VerifySmsFragment fragment;

    private final String mobile;

    private final String token;

    private final String smsNumber;

    private final String msgContent;

    public VerifySmsSendClickListener(VerifySmsFragment fragment, String mobile, String token, String smsNumber, String msgContent) {
        this.fragment = fragment;
        this.mobile = mobile;
        this.token = token;
        this.smsNumber = smsNumber;
        this.msgContent = msgContent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.openSendSmsFragment(mobile, token, smsNumber, msgContent);
    }
}
