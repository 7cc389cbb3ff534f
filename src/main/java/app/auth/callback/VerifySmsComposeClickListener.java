/*
 * Dialog button listener that, on click, opens the in-app send-SMS fragment and then, when some
 * app can take it, the device's SMS app with the number and text filled in. The five values are
 * fixed at construction and passed on unchanged.
 */
package app.auth.callback;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fentedex.news.auth.account.VerifySmsFragment;

/**
 * Dialog button handler that opens the in-app send-SMS screen. It also opens the device SMS
 * composer addressed to smsNumber, with message prefilled.
 */
public final class VerifySmsComposeClickListener implements DialogInterface.OnClickListener {
    public final VerifySmsFragment fragment;
    public final String mobile;
    public final String token;
    public final String smsNumber;
    public final String message;

    public VerifySmsComposeClickListener(VerifySmsFragment fragment,
                          String mobile,
                          String token,
                          String smsNumber,
                          String message) {
        this.fragment = fragment;
        this.mobile = mobile;
        this.token = token;
        this.smsNumber = smsNumber;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The in-app screen opens first, so it still shows when no SMS app is available. The
        // fragment must have an activity at click time.
        fragment.openSendSmsFragment(mobile, token, smsNumber, message);
        // The smsto scheme addresses the recipient, so a smsNumber of "12345" becomes
        // "smsto:12345".
        Uri smsToUri = Uri.parse("smsto:" + smsNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", message);
        // Only start it when some app can handle the intent
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            // The activity is started from the fragment, so the SMS app opens over the fragment's
            // activity.
            fragment.startActivity(intent);
        }
    }
}
