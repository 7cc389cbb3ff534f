/*
 * When the follow dialog is cancelled, reports a button_click with referrer
 * chat_follow_dialog_cancel, keyed by the recipient's user id.
 */
package app.chat.send;

import android.content.DialogInterface;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.chat.data.ChatMessage;

public final class FollowCancelListener implements DialogInterface.OnCancelListener {
    public final ChatMessage message;

    public FollowCancelListener(ChatMessage message) {
        this.message = message;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Report.Builder builder = new Report.Builder();
            // Requires a message with a recipient, because a null getToUserInfo() throws here.
            builder.channelId = message.getToUserInfo().getUserId();
            builder.referrer = "chat_follow_dialog_cancel";
            builder.action = "button_click";
            ReportUtils.submit(builder.build());
    }
}
