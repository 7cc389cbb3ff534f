/*
 * Carries one comment and its nested replies as public mutable fields, and moves them across
 * Android Parcels. writeToParcel and the Parcel constructor handle the same 35 fields in the same
 * order. A field added to one must be added to the other at the same position, or every later read
 * shifts. Replies are parceled recursively through CREATOR, so a reply tree round-trips whole.
 * equals and hashCode cover every field, nested replies included, and isAuthor compares the post
 * author id with the commenter's user id.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class Comment implements Parcelable{
    public String decoration;
    public String commentId;
    public String postUserId;
    public String replyerUserId;
    public String replyerNickName;
    public String replyerAvatarUrl;
    public String toNickName;
    public String commentCount;
    public String toUserText;
    /**
     * Nested replies of the same type; equals, hashCode and parceling all recurse through this
     * list, and a null list stays null after a parcel round trip.
     */
    public List<Comment> replies;
    /**
     * Kept separately from replies; nothing in this class sets it from the list size, so the two
     * can hold different counts.
     */
    public int replyCnt;
    /**
     * Parceled with writeStringList and read back with createStringArrayList, so a null list comes
     * back null and any other list comes back as an ArrayList.
     */
    public List<String> url;
    public String likeCount;
    public String referId;
    public String type;
    public String postId;
    public int role;
    public String text;
    public String createTime;
    /**
     * Numeric time kept beside the createTime string; neither is derived from the other here, and
     * hashCode folds this long into an int.
     */
    public long createTimestamp;
    public String like;
    public String floor;
    public String showTop;
    public String toDelete;
    public String suppStatus;
    public String extra;

    public boolean isHot;
    public boolean isFirst;
    public boolean isVip;
    public int vipRole;
    /**
     * An int rather than a boolean, so it is parceled with writeInt and compared by value, not
     * through the one-byte encoding the boolean fields use.
     */
    public int isDelete;

    public boolean isBoutique;
    public String title;

    public boolean isHotComment;

    /**
     * Read only by isAuthor in this class; a freshly built Comment has it null.
     */
    public String postAuthorId;

    /**
     * Leaves every reference field null, every number zero and every boolean false; callers fill
     * the public fields directly.
     */
    public Comment() {
    }

    /**
     * Two comments are equal only when all 35 fields match, including the whole reply tree, since
     * replies.equals calls Comment.equals on each element. The getClass test means an instance of
     * a subclass never equals a plain Comment. Primitive fields are checked first, so a mismatch
     * there returns before any string is compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Comment comment = (Comment) o;

        if (replyCnt != comment.replyCnt) return false;
        if (role != comment.role) return false;
        if (createTimestamp != comment.createTimestamp) return false;
        if (isHot != comment.isHot) return false;
        if (isFirst != comment.isFirst) return false;
        if (isVip != comment.isVip) return false;
        if (vipRole != comment.vipRole) return false;
        if (isDelete != comment.isDelete) return false;
        if (isBoutique != comment.isBoutique) return false;
        if (isHotComment != comment.isHotComment) return false;
        // From here each reference field uses the null-safe pattern: two nulls match, while one
        // null against a value does not.
        if (decoration != null ? !decoration.equals(comment.decoration) : comment.decoration != null)
            return false;
        if (commentId != null ? !commentId.equals(comment.commentId) : comment.commentId != null)
            return false;
        if (postUserId != null ? !postUserId.equals(comment.postUserId) : comment.postUserId != null)
            return false;
        if (replyerUserId != null ? !replyerUserId.equals(comment.replyerUserId) : comment.replyerUserId != null)
            return false;
        if (replyerNickName != null ? !replyerNickName.equals(comment.replyerNickName) : comment.replyerNickName != null)
            return false;
        if (replyerAvatarUrl != null ? !replyerAvatarUrl.equals(comment.replyerAvatarUrl) : comment.replyerAvatarUrl != null)
            return false;
        if (toNickName != null ? !toNickName.equals(comment.toNickName) : comment.toNickName != null)
            return false;
        if (commentCount != null ? !commentCount.equals(comment.commentCount) : comment.commentCount != null)
            return false;
        if (toUserText != null ? !toUserText.equals(comment.toUserText) : comment.toUserText != null)
            return false;
        // List.equals compares element by element in order, so the same replies in a different
        // order make the comments unequal.
        if (replies != null ? !replies.equals(comment.replies) : comment.replies != null)
            return false;
        if (url != null ? !url.equals(comment.url) : comment.url != null) return false;
        if (likeCount != null ? !likeCount.equals(comment.likeCount) : comment.likeCount != null)
            return false;
        if (referId != null ? !referId.equals(comment.referId) : comment.referId != null)
            return false;
        if (type != null ? !type.equals(comment.type) : comment.type != null) return false;
        if (postId != null ? !postId.equals(comment.postId) : comment.postId != null) return false;
        if (text != null ? !text.equals(comment.text) : comment.text != null) return false;
        if (createTime != null ? !createTime.equals(comment.createTime) : comment.createTime != null)
            return false;
        if (like != null ? !like.equals(comment.like) : comment.like != null) return false;
        if (floor != null ? !floor.equals(comment.floor) : comment.floor != null) return false;
        if (showTop != null ? !showTop.equals(comment.showTop) : comment.showTop != null)
            return false;
        if (toDelete != null ? !toDelete.equals(comment.toDelete) : comment.toDelete != null)
            return false;
        if (suppStatus != null ? !suppStatus.equals(comment.suppStatus) : comment.suppStatus != null)
            return false;
        if (extra != null ? !extra.equals(comment.extra) : comment.extra != null) return false;
        if (title != null ? !title.equals(comment.title) : comment.title != null) return false;
        return postAuthorId != null ? postAuthorId.equals(comment.postAuthorId) : comment.postAuthorId == null;
    }

    /**
     * Mixes every field that equals compares with the 31-multiplier scheme, so equal comments
     * always hash alike. Null references add 0 and booleans add 1 or 0; int overflow wraps
     * silently, which does not matter for a hash.
     */
    @Override
    public int hashCode() {
        int result = decoration != null ? decoration.hashCode() : 0;
        result = 31 * result + (commentId != null ? commentId.hashCode() : 0);
        result = 31 * result + (postUserId != null ? postUserId.hashCode() : 0);
        result = 31 * result + (replyerUserId != null ? replyerUserId.hashCode() : 0);
        result = 31 * result + (replyerNickName != null ? replyerNickName.hashCode() : 0);
        result = 31 * result + (replyerAvatarUrl != null ? replyerAvatarUrl.hashCode() : 0);
        result = 31 * result + (toNickName != null ? toNickName.hashCode() : 0);
        result = 31 * result + (commentCount != null ? commentCount.hashCode() : 0);
        result = 31 * result + (toUserText != null ? toUserText.hashCode() : 0);
        // Hashes the whole reply tree recursively, so the cost grows with the number of nested
        // replies.
        result = 31 * result + (replies != null ? replies.hashCode() : 0);
        result = 31 * result + replyCnt;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (likeCount != null ? likeCount.hashCode() : 0);
        result = 31 * result + (referId != null ? referId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (postId != null ? postId.hashCode() : 0);
        result = 31 * result + role;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        // Folds the 64-bit timestamp into 32 bits by XOR of its high and low halves; for example
        // 2^32 + 5 gives 1 XOR 5, which is 4.
        result = 31 * result + (int) (createTimestamp ^ (createTimestamp >>> 32));
        result = 31 * result + (like != null ? like.hashCode() : 0);
        result = 31 * result + (floor != null ? floor.hashCode() : 0);
        result = 31 * result + (showTop != null ? showTop.hashCode() : 0);
        result = 31 * result + (toDelete != null ? toDelete.hashCode() : 0);
        result = 31 * result + (suppStatus != null ? suppStatus.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        result = 31 * result + (isHot ? 1 : 0);
        result = 31 * result + (isFirst ? 1 : 0);
        result = 31 * result + (isVip ? 1 : 0);
        result = 31 * result + vipRole;
        result = 31 * result + isDelete;
        result = 31 * result + (isBoutique ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (isHotComment ? 1 : 0);
        result = 31 * result + (postAuthorId != null ? postAuthorId.hashCode() : 0);
        return result;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a comment with neither id set reports true,
     * while one null and one non-null id gives false.
     */
    public boolean isAuthor() {
        return TextUtils.equals(postAuthorId, postUserId);
    }

    /**
     * Writes fields in a fixed order that Comment(Parcel) must read back identically. Booleans go
     * out as a single byte, 1 or 0, and replies go through writeTypedList, which writes each reply
     * by calling this method on it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.decoration);
        dest.writeString(this.commentId);
        dest.writeString(this.postUserId);
        dest.writeString(this.replyerUserId);
        dest.writeString(this.replyerNickName);
        dest.writeString(this.replyerAvatarUrl);
        dest.writeString(this.toNickName);
        dest.writeString(this.commentCount);
        dest.writeString(this.toUserText);
        dest.writeTypedList(this.replies);
        dest.writeInt(this.replyCnt);
        dest.writeStringList(this.url);
        dest.writeString(this.likeCount);
        dest.writeString(this.referId);
        dest.writeString(this.type);
        dest.writeString(this.postId);
        dest.writeInt(this.role);
        dest.writeString(this.text);
        dest.writeString(this.createTime);
        dest.writeLong(this.createTimestamp);
        dest.writeString(this.like);
        dest.writeString(this.floor);
        dest.writeString(this.showTop);
        dest.writeString(this.toDelete);
        dest.writeString(this.suppStatus);
        dest.writeString(this.extra);
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
        dest.writeInt(this.vipRole);
        dest.writeInt(this.isDelete);
        dest.writeByte(this.isBoutique ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeByte(this.isHotComment ? (byte) 1 : (byte) 0);
        dest.writeString(this.postAuthorId);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; values are read by position, so
     * any reordering misassigns every later field without an error. Any nonzero byte restores a
     * boolean as true.
     */
    public Comment(Parcel in) {
        this.decoration = in.readString();
        this.commentId = in.readString();
        this.postUserId = in.readString();
        this.replyerUserId = in.readString();
        this.replyerNickName = in.readString();
        this.replyerAvatarUrl = in.readString();
        this.toNickName = in.readString();
        this.commentCount = in.readString();
        this.toUserText = in.readString();
        // Recurses through CREATOR, which calls this constructor again for each reply.
        this.replies = in.createTypedArrayList(Comment.CREATOR);
        this.replyCnt = in.readInt();
        this.url = in.createStringArrayList();
        this.likeCount = in.readString();
        this.referId = in.readString();
        this.type = in.readString();
        this.postId = in.readString();
        this.role = in.readInt();
        this.text = in.readString();
        this.createTime = in.readString();
        this.createTimestamp = in.readLong();
        this.like = in.readString();
        this.floor = in.readString();
        this.showTop = in.readString();
        this.toDelete = in.readString();
        this.suppStatus = in.readString();
        this.extra = in.readString();
        this.isHot = in.readByte() != 0;
        this.isFirst = in.readByte() != 0;
        this.isVip = in.readByte() != 0;
        this.vipRole = in.readInt();
        this.isDelete = in.readInt();
        this.isBoutique = in.readByte() != 0;
        this.title = in.readString();
        this.isHotComment = in.readByte() != 0;
        this.postAuthorId = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract for unparceling, and also used by the Parcel constructor
     * to rebuild nested replies.
     */
    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
