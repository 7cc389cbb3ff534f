/*
 * A dialog using the platform's full-screen light theme with no title bar, owned by the activity
 * ViewUtils finds for the context.
 */
package com.netease.caipiao.dcsdk.circle.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.netease.caipiao.dcsdk.utils.ViewUtils;

public class FullScreenDialog extends Dialog {
    public FullScreenDialog(Context context) {
        super(context, android.R.style.Theme_Light);
        setOwnerActivity(ViewUtils.getActivity(context));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
