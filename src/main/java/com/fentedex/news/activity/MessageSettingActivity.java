/*
 * Lets the user turn reply and like message notifications on or off. On create it shows a loading
 * view and fetches the current push setting asynchronously, handing the activity to a
 * MessageSettingCallback. Each switch tap flips the matching flag, stores it in the app cache
 * under the switch's key, redraws that switch from the flag, and sends both flags to the server as
 * one push type, whose reply goes to PushCallback.
 */
package com.fentedex.news.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.fentedex.common.BaseApp;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.AppPreferences;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.LoadingViewNew;
import com.galviza.news.more.ke.R;

public class MessageSettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both flags start false and are the source of truth for the switches; the update methods copy
     * them onto the widgets rather than reading the widgets' state.
     */
    public boolean replyEnabled;
    public boolean likeEnabled;

    public LoadingViewNew loadingView;

    public SwitchCompat replySwitch;
    public SwitchCompat likeSwitch;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply_switch:
                // The field is flipped rather than read from the switch, and updateReplySwitch
                // then forces the widget to match it.
                replyEnabled = !replyEnabled;
                ((AppPreferences) BaseApp.getCache()).putBoolean2("reply_switch", replyEnabled);
                updateReplySwitch();
                // Both flags go out together, so changing one switch also re-sends the other's
                // current value.
                updateMessagePush();
                break;
            case R.id.like_switch:
                likeEnabled = !likeEnabled;
                ((AppPreferences) BaseApp.getCache()).putBoolean2("like_switch", likeEnabled);
                updateLikeSwitch();
                updateMessagePush();
                break;
            case R.id.message_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_message_setting);
        loadingView = findViewById(R.id.message_setting_loading);
        replySwitch = findViewById(R.id.reply_switch);
        likeSwitch = findViewById(R.id.like_switch);
        findViewById(R.id.reply_switch).setOnClickListener(this);
        findViewById(R.id.like_switch).setOnClickListener(this);
        findViewById(R.id.message_back).setOnClickListener(this);
        // The loading view is shown before the request; the callback gets the activity so it can
        // act on it when the response arrives.
        loadingView.showLoading();
        ApiClient.createService(ApiService.class).getMessagePush().enqueue(new MessageSettingCallback(this));
    }

    // Push type: 1 = like and reply, 2 = like only, 4 = reply only, 0 = none
    public final void updateMessagePush(){
        // Example: like on and reply off skips the first branch and yields 2; both off falls
        // through to 0.
        int type;
        if(likeEnabled && replyEnabled){
            type = 1;
        }else if(likeEnabled){
            type = 2;
        }else if(replyEnabled){
            type = 4;
        }else{
            type = 0;
        }
        ApiClient.createService(ApiService.class).setMessagePush(type).enqueue(new PushCallback());
    }

    /**
     * Equivalent to likeSwitch.setChecked(likeEnabled); called after every toggle to keep the
     * widget in step with the field.
     */
    public final void updateLikeSwitch(){
        if(likeEnabled){
            likeSwitch.setChecked(true);
        }else{
            likeSwitch.setChecked(false);
        }
    }

    public final void updateReplySwitch(){
        if(replyEnabled){
            replySwitch.setChecked(true);
        }else{
            replySwitch.setChecked(false);
        }
    }
}
