/*
 * Reads the title, message, button labels and Parcelable listeners from the argument bundle in
 * onCreateDialog and keeps the listeners in fields. The buttons reach their listeners through
 * click handlers installed once the dialog shows, the outside listener is called from onCancel,
 * and both dismiss listeners are called from onDismiss. onDismissListener never comes from the
 * arguments and must be set on the field directly.
 */
package com.fentedex.common.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Alert with a title, a message and up to two buttons, described by its arguments: STRING_TITLE,
 * STRING_MSG, STRING_OK with ONOKCLICKLISTENER, STRING_CANCEL with ONCANCELCLICKLISTENER,
 * canceledOnTouchOutside with CANCELEDONTOUCHOUTSIDE_LISTENER, and ONDISMISSLISTENER.
 */
public class CommonDialogFragment extends DialogFragment {
    /**
     * Each listener field is null when its argument key is absent, and is filled only in
     * onCreateDialog.
     */
    public Builder.OnClickListener primaryListener;
    public Builder.OnClickListener secondaryListener;
    public Builder.OnClickListener outsideListener;
    public Builder.OnClickListener dismissListener;
    public DialogInterface.OnDismissListener onDismissListener;

    public static final class Builder {
        /** A button action that can travel in the fragment's arguments. */
        public abstract static class OnClickListener implements Parcelable {
            public abstract void onClick(DialogInterface dialog);

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments the dialog has no title, message or buttons, and an outside touch
        // closes it.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        primaryListener = args.getParcelable("ONOKCLICKLISTENER");
        secondaryListener = args.getParcelable("ONCANCELCLICKLISTENER");
        outsideListener = args.getParcelable("CANCELEDONTOUCHOUTSIDE_LISTENER");
        dismissListener = args.getParcelable("ONDISMISSLISTENER");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("STRING_TITLE"))
                .setMessage(args.getString("STRING_MSG"));
        String ok = args.getString("STRING_OK");
        if (!TextUtils.isEmpty(ok)) {
            // A null or empty label leaves that button out entirely.
            builder.setPositiveButton(ok, null);
        }
        String cancel = args.getString("STRING_CANCEL");
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, null);
        }
        AlertDialog dialog = builder.create();
        // Defaults to true when the flag was never put.
        dialog.setCanceledOnTouchOutside(args.getBoolean("canceledOnTouchOutside", true));
        // The buttons forward to the listeners themselves, so a listener decides whether to close.
        dialog.setOnShowListener(d -> {
            // getButton returns null for a button that was never added, hence the checks. The
            // buttons can only be looked up once the dialog is shown.
            if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new PrimaryDialogClickListener(this));
            }
            if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new SecondaryDialogClickListener(this));
            }
        });
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // onCancel runs for a back press as well as an outside touch, so the outside listener also
        // hears the back key. A cancel is then followed by onDismiss.
        super.onCancel(dialog);
        if (outsideListener != null) {
            outsideListener.onClick(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // dismissListener always runs before onDismissListener.
        if (dismissListener != null) {
            dismissListener.onClick(dialog);
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
