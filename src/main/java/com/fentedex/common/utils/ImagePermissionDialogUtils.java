package com.fentedex.common.utils;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fentedex.common.widget.CommonDialogFragment;
import com.google.android.gms.internal.firebase_auth_api.le_2;

import resource.Strings;

public final class ImagePermissionDialogUtils {

    // Asks once for the personalization consent; later calls report true straight away.
    public static final void showPersonalizedTextDialog(FragmentActivity activity, final kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        if (activity == null) {
            return;
        }
        if (PreferenceUtils.getPreferences().getBoolean("show_per_text_dialog", false)) {
            callback.invoke(true);
        } else {
            String body = activity.getString(Strings.for_a_better_personalized);
            String cancel = activity.getString(Strings.cancel);
            CommonDialogFragment.Builder.OnClickListener cancelListener = new CommonDialogFragment.Builder.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface) {
                    le_2.e(dialogInterface, "dialog");
                    callback.invoke(false);
                    dialogInterface.dismiss();
                }
            };
            String ok = activity.getString(Strings.allow);
            CommonDialogFragment.Builder.OnClickListener allowListener = new CommonDialogFragment.Builder.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface) {
                    le_2.e(dialogInterface, "dialog");
                    SharedPreferences preferences = PreferenceUtils.getPreferences();
                    preferences.edit().putBoolean("show_per_text_dialog", true).apply();
                    callback.invoke(true);
                    dialogInterface.dismiss();
                }
            };
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
            Bundle bundle = androidx.fragment.app.ArgsRecordHelpers.stringArgs("STRING_TITLE", null, "STRING_MSG", body);
            bundle.putString("STRING_OK", ok);
            bundle.putParcelable("ONOKCLICKLISTENER", allowListener);
            bundle.putString("STRING_CANCEL", cancel);
            bundle.putParcelable("ONCANCELCLICKLISTENER", cancelListener);
            bundle.putBoolean("canceledOnTouchOutside", false);
            bundle.putParcelable("CANCELEDONTOUCHOUTSIDE_LISTENER", null);
            bundle.putParcelable("ONDISMISSLISTENER", null);
            commonDialogFragment.setArguments(bundle);
            commonDialogFragment.show(fragmentManager, "change_language");
        }
    }
}
