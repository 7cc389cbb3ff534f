/*
 * Follows the message's recipient when the dialog button is pressed. It then dismisses the dialog
 * and reports a follow event with referrer chat_follow_dialog and the recipient's id as channel.
 */
package app.chat.send;

import android.app.Activity;
import android.content.DialogInterface;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.follow.FollowManager;

public final class FollowUserClickListener implements DialogInterface.OnClickListener {

    public final ChatMessage message;

    public FollowUserClickListener(ChatMessage message) {
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = ActivityTracker.init(BaseApp.getAppContext()).getCurrentActivity();
        // Without a current activity or a recipient, the method returns without following,
        // dismissing or reporting.
        if (activity == null) {
            return;
        }
        if (message.getToUserInfo() == null) {
            return;
        }
        FollowLabelData followLabelData = new FollowLabelData();
        followLabelData.id = message.getToUserInfo().getUserId();
        followLabelData.name = message.getToUserInfo().getNickname();
        // The label describes the recipient as a User that is not yet followed. requestFollow gets
        // no callback, so its result is not observed here.
        followLabelData.isFollowed = false;
        followLabelData.followType = "User";
        FollowManager.getInstance().requestFollow(followLabelData, null);
        dialog.dismiss();

        Report.Builder builder = new Report.Builder();
            builder.channelId = followLabelData.id;
            builder.referrer = "chat_follow_dialog";
            builder.action = "follow";
            androidx.core.os.ReportHelpers.submit(builder);
    }
}
