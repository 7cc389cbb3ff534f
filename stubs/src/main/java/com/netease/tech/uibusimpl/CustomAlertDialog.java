// Stand-in for the Netease UI bus SDK: the plain dialog that shows a plug-in install prompt.
package com.netease.tech.uibusimpl;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        public CustomAlertDialog create() {
            CustomAlertDialog dialog = new CustomAlertDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (contentView != null) {
                dialog.setContentView(contentView);
            }
            return dialog;
        }
    }
}
