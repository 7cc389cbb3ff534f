/*
 * Dialog button handler that opens the device's SMS app, prefilled with the target number and
 * message stored in the fragment's arguments, and then marks the fragment as having a send
 * pending.
 */
package app.auth.callback;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fentedex.news.auth.account.SendSmsFragment;

public final class SendSmsClickListener implements DialogInterface.OnClickListener {

    public final SendSmsFragment fragment;

    public SendSmsClickListener(SendSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The number comes from the "targetNumber" argument, which FindAccountCallback sets from
        // the reply's smsNumber.
        Uri uri = Uri.parse("smsto:" + fragment.getArguments().getString("targetNumber"));
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", fragment.getArguments().getString("message"));
        // resolveActivity returns null when no app handles smsto. Skipping startActivity in that
        // case avoids ActivityNotFoundException.
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.startActivity(intent);
        }
        // Set whether or not an SMS app was found.
        fragment.sendPending = true;
    }
}
