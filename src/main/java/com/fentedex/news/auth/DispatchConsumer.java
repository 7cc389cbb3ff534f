/*
 * Serves as one Rx consumer for several unrelated subscribers. The type chosen at construction
 * decides how the event is cast and which target is updated. Type 0 finishes a login screen on a
 * title event. Type 1 turns a chat send failure into an error tip. Type 2 shows an error page when
 * a notification list load fails. Type 3 updates audio playback state. Type 4 syncs one follower's
 * follow flag. Any other type handles a media permission result. Each case casts both target and
 * event, so a mismatched pair throws ClassCastException.
 */
package com.fentedex.news.auth;

import android.text.TextUtils;
import android.widget.Toast;

import app.audio.AudioNotification;
import app.chat.send.ChatDialogClickListener;
import app.chat.send.ChatMessageSender;
import app.chat.send.FollowCancelListener;
import app.chat.send.FollowUserClickListener;
import app.event.TitleEvent;
import io.reactivex.functions.Consumer;
import app.listening.PlayModeItem;
import app.model.event.FollowLabelEvent;
import app.resources.StringResources;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.CircleBaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.fcm.NotificationListFragment;
import com.fentedex.news.myfollow.MyFollowersFragment;
import com.fentedex.news.lannetro.loadsir.ErrorCallback;
import com.galviza.news.more.ke.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.MatisseActivity;

public final class DispatchConsumer implements Consumer {
    // selects which handler below runs and what the target is
    public final int type;
    public final Object target;

    @Override
    public final void accept(Object o) {
        switch(type){
            case 0:{
                // The event's content is not read. Any TitleEvent finishes the screen, but only if
                // the reference still holds an activity that is not already finishing.
                LoginActivity activity=(LoginActivity)(target);
                TitleEvent event=(TitleEvent)o;
                if((activity.activityRef!=null)&&(activity.activityRef.get()!=null)&&(!activity.activityRef.get().isFinishing()))
                    activity.activityRef.get().finish();
                return;
            }
            case 1:{
                CircleBaseResponse rsp=(CircleBaseResponse)o;
                ChatMessage message=(ChatMessage)target;
                // Results 427 and 429 get the not-following tip with Follow and Cancel buttons.
                // Result 428 gets the not-followed tip with a single OK button. Any other result
                // adds no tip.
                switch (rsp.result){
                    case 427:
                    case 429:
                        String followFailMsg;
                        // The server's description is used when present. The local string is used
                        // only when that description is null or empty.
                        if(TextUtils.isEmpty(rsp.resultDesc))
                            followFailMsg=BaseApp.getAppContext().getString(R.string.send_failed_reason_not_following);
                        else
                            followFailMsg=rsp.resultDesc;
                        ChatMessageSender.setSendErrorMessageTip(
                                followFailMsg
                                ,message
                                ,R.string.follow
                                ,new FollowUserClickListener(message)
                                ,R.string.cancel
                                ,new ChatDialogClickListener(message,0)
                                ,new FollowCancelListener(message)
                        );
                        // Each time the follow dialog is set up, a report with referrer
                        // chat_follow_dialog and action 01 is submitted for the recipient's user
                        // id.
                        Report.Builder builder=new Report.Builder();
                        builder.channelID=message.getToUserInfo().getUserId();
                        builder.referrer="chat_follow_dialog";
                        builder.action="01";
                        androidx.core.os.ReportHelpers.submit(builder);
                        break;
                    case 428:
                        String beFollowedFailMsg;
                        if(TextUtils.isEmpty(rsp.resultDesc))
                            beFollowedFailMsg=BaseApp.getAppContext().getString(R.string.send_failed_reason_not_be_followed);
                        else
                            beFollowedFailMsg=rsp.resultDesc;
                        ChatMessageSender.setSendErrorMessageTip(beFollowedFailMsg,message,R.string.ok,null,0,null,null);
                        break;
                    default:
                        break;
                }
                return;
            }
            case 2:{
                NotificationListFragment fragment=(NotificationListFragment)target;
                BaseResponse list=(BaseResponse)o;
                // Any bizCode other than 10000 switches the page to the error callback. On success
                // this handler does nothing.
                if(list.bizCode!=10000){
                    fragment.loadService.showCallback(ErrorCallback.class);
                }
                return;
            }
            case 3:{
                AudioNotification audioNotification=(AudioNotification)target;
                PlayModeItem audioEvent=(PlayModeItem)o;
                // A pending next item turns mode 2 into 3 before the notification refreshes. For
                // example, mode 2 with nextPending set is stored as 3, while mode 2 without it
                // stays 2 and other modes pass through unchanged.
                audioNotification.playbackState=audioEvent.mode;
                if(audioNotification.nextPending&&audioNotification.playbackState==2)
                    audioNotification.playbackState=3;
                audioNotification.subscribe();
                return;
            }
            case 4:{
                MyFollowersFragment fragment=(MyFollowersFragment)target;
                int count=0;
                FollowLabelEvent follow=(FollowLabelEvent)o;
                // A linear search finds the first follower whose id equals the event's id. Only
                // that row is updated and redrawn. Null label data or no match changes nothing.
                if(follow.labelData!=null){
                    while(true){
                        if(count>=fragment.followers.size())
                            return;
                        FollowLabelData labelD=fragment.followers.get(count);
                        if(TextUtils.equals(follow.labelData.id,labelD.id)){
                            labelD.setFollowed(follow.labelData.isFollowed());
                            fragment.adapter.notifyItemChanged(count);
                            return;
                        }
                        ++count;
                    }
                }
                return;
            }
            default:{
                MatisseActivity activity=(MatisseActivity)target;
                Boolean granted=(Boolean)o;
                // When permission is granted and b is set, c runs if MimeType.ofVideo() contains
                // every entry of d.b, and b runs otherwise. When it is denied, the
                // matisse_premisson string is shown as a long toast.
                if(granted){
                    if(activity.b!=null){
                        if(MimeType.ofVideo().containsAll(activity.d.b))
                            activity.b.c(activity);
                        else
                            activity.b.b(activity);
                    }
                }else{
                    Toast.makeText(BaseApp.getAppContext(),activity.getString(StringResources.matisse_premisson),Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * The argument order is target then type, the reverse of the field order.
     */
    public DispatchConsumer(Object target,int type){
        super();
        this.type=type;
        this.target=target;
    }
}
