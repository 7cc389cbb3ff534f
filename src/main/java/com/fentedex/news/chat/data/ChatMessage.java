package com.fentedex.news.chat.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.fentedex.common.BaseApp;
import com.galviza.news.more.ke.R;

import java.util.Objects;

/**
 * Room entity; the unique index on messageId keeps duplicate server messages from being stored
 * twice.
 */
@Entity(indices = @Index(unique = true, value = "messageId"))
public class ChatMessage {

    public static final String PAYLOAD_PLAY_PIC_URL = "PAYLOAD_PLAY_PIC_URL";

    /**
     * Assigned by Room on insert, so it stays 0 until the row is saved.
     */
    @PrimaryKey(autoGenerate = true)
    private long localId;
    private long messageId;
    
    private long time;

    private String content;

    private int type;

    private int status;

    /**
     * Sender and receiver embed the same UserInfo type, so distinct column prefixes are required
     * to avoid clashing column names.
     */
    @Embedded(prefix = "from_")
    private UserInfo userInfo;

    @Embedded(prefix = "to_")
    private UserInfo toUserInfo;

    private boolean sendByMe;

    /**
     * Not stored; callers fill these in when building a Conversation from this message.
     */
    @Ignore
    private int unreadCount;
    @Ignore
    private int followStatus;

    public ChatMessage() {
    }

    @Ignore
    public ChatMessage(UserInfo userInfo, UserInfo toUserInfo, String content, int type, boolean sendByMe) {
        this.userInfo = userInfo;
        this.toUserInfo = toUserInfo;
        this.content = content;
        this.type = type;
        this.sendByMe = sendByMe;
    }

    public UserInfo getConversationUser() {
        if (isSendByMe()) {
            return toUserInfo;
        }
        return userInfo;
    }

    /**
     * Type 2 is shown as a localized image label instead of its content.
     */
    public String getDes() {
        if (type == 2) {
            return BaseApp.getContext().getString(R.string.msg_type_image);
        } else {
            return content;
        }
    }

    public static class DiffCallback extends DiffUtil.ItemCallback<ChatMessage> {

        @Override
        public boolean areItemsTheSame(@NonNull ChatMessage oldItem, @NonNull ChatMessage newItem) {
            // Identity is the Room row id, so an unsaved message (localId 0) matches any other
            // unsaved one.
            return oldItem.localId == newItem.localId;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ChatMessage oldItem, @NonNull ChatMessage newItem) {
            // Relies on equals comparing every field, including the non-stored unreadCount and
            // followStatus.
            return oldItem.equals(newItem);
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull ChatMessage oldItem, @NonNull ChatMessage newItem) {
            // For type 2, content holds the picture, so a changed content yields a payload that
            // lets the view rebind only the image.
            if (oldItem.type == 2
                    && !TextUtils.equals(oldItem.content, newItem.content)) {
                return PAYLOAD_PLAY_PIC_URL;
            }

            return super.getChangePayload(oldItem, newItem);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatMessage that = (ChatMessage) o;
        // Any field added to the class must be added here and in hashCode, or list diffs will miss
        // changes.
        return localId == that.localId && messageId == that.messageId && time == that.time && type == that.type && status == that.status && sendByMe == that.sendByMe && unreadCount == that.unreadCount && followStatus == that.followStatus && Objects.equals(content, that.content) && Objects.equals(userInfo, that.userInfo) && Objects.equals(toUserInfo, that.toUserInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(localId, messageId, time, content, type, status, sendByMe, userInfo, toUserInfo, unreadCount, followStatus);
    }

    /**
     * Maps type 1 and 2 to action labels; other types return null.
     */
    public String actionParam() {
        switch (type) {
            case 1:
                return "text";
            case 2:
                return "pic";
            default:
                return null;
        }
    }

    public String getContent() {
        return content;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public long getLocalId() {
        return localId;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public UserInfo getToUserInfo() {
        return toUserInfo;
    }

    public int getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isSendByMe() {
        return sendByMe;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setSendByMe(boolean sendByMe) {
        this.sendByMe = sendByMe;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToUserInfo(UserInfo toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
