/*
 * Negative-button listener for the send-SMS prompt built in VerifySmsSendCallback. It keeps the
 * mobile, token, SMS number and message text from that reply and hands all four to the fragment's
 * onSmsDialogCancel when pressed.
 */
package app.auth.callback;

import android.content.DialogInterface;

import com.fentedex.news.auth.account.VerifySmsFragment;

public final class VerifySmsDialogListener implements DialogInterface.OnClickListener {

    private final VerifySmsFragment fragment;

    private final String mobile;

    private final String token;

    private final String smsNumber;

    private final String msgContent;

    public VerifySmsDialogListener(VerifySmsFragment fragment, String mobile, String token, String smsNumber, String msgContent) {
        this.fragment = fragment;
        this.mobile = mobile;
        this.token = token;
        this.smsNumber = smsNumber;
        this.msgContent = msgContent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onSmsDialogCancel(this.mobile, this.token, this.smsNumber, this.msgContent);
    }
}
