/*
 * Handles a dialog button click, with the action chosen by kind. Kind 0 treats target as a
 * ChatMessage and reports a follow-dialog cancel button click for its recipient. Any other kind
 * treats target as a MatisseFragment.
 */
package app.chat.send;

import android.content.DialogInterface;

import com.fentedex.common.report.Report;
import com.fentedex.news.chat.data.ChatMessage;
import com.zhihu.matisse.ui.MatisseFragment;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ChatDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast of target must match kind, or it throws a ClassCastException. Case 0 also needs
        // a message whose getToUserInfo() is non-null.
        switch (this.kind) {
            case 0: {
                ChatMessage message = (ChatMessage) this.target;
                Report.Builder builder = new Report.Builder();
                builder.channelId = message.getToUserInfo().getUserId();
                builder.referrer = "chat_follow_dialog_cancel";
                builder.action = "button_click";
                androidx.core.os.ReportHelpers.submit(builder);
                break;
            } default: {
                MatisseFragment fragment = (MatisseFragment) this.target;
                // Calls w0() or u0() depending on m0(), then dismisses the dialog explicitly.
                if (fragment.m0()) {
                    fragment.w0();
                } else {
                    fragment.u0();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
