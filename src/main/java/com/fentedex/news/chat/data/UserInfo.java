/*
 * A plain serializable value for one chat party, with setters so it can be filled field by field.
 * Equality and hash code use all three fields together.
 */
package com.fentedex.news.chat.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * One side of a chat: the user's id, nickname and avatar. Embedded twice in ChatMessage (from_ and
 * to_ columns) and handed to the chat screen in its intent.
 */
public class UserInfo implements Serializable {
    private String userId;
    private String nickname;
    private String avatar;

    /**
     * An empty instance for code that fills it through the setters.
     */
    public UserInfo() {
    }

    public UserInfo(String userId, String nickname, String avatar) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserInfo that = (UserInfo) o;
        // All three fields must match, with null equal only to null. So the same userId with a
        // changed nickname or avatar compares unequal.
        return Objects.equals(userId, that.userId) && Objects.equals(nickname, that.nickname) && Objects.equals(avatar, that.avatar);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, nickname, avatar);
    }
}
