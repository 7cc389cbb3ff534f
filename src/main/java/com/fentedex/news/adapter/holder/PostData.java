/*
 * A Parcelable feed entry that wraps a Post together with an upload status code. clone replaces
 * the copy's post with post.clone(). equals and hashCode both use status and post, which keeps the
 * two consistent.
 */
package com.fentedex.news.adapter.holder;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fentedex.common.data.Post;
import com.fentedex.news.data.BaseData;

public class PostData extends BaseData implements Parcelable {

    /**
     * Starts at -1 until a status is set, and PostStatusViewHolder sets no tip text for -1.
     */
    public int status = -1;
    public Post post;

    public PostData() {

    }

    @Override
    public final int getType() {
        return 7001;
    }

    @NonNull
    @Override
    public final Object clone() throws CloneNotSupportedException {
        PostData clone = (PostData) super.clone();
        clone.post = (Post) post.clone();
        return clone;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PostData postData = (PostData) o;

        if (status != postData.status) {
            return false;
        }
        return post != null ? post.equals(postData.post) : postData.post == null;
    }

    @Override
    public final int hashCode() {
        int result = status;
        // Uses the usual 31-multiplier combination. A null post adds 0, which matches equals
        // treating two null posts as equal.
        result = 31 * result + (post != null ? post.hashCode() : 0);
        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, which reads status first and then
        // post.
        dest.writeInt(this.status);
        dest.writeParcelable(this.post, flags);
    }

    public PostData(Parcel in) {
        this.status = in.readInt();
        this.post = in.readParcelable(Post.class.getClassLoader());
    }

    public static final Creator<PostData> CREATOR = new Creator<PostData>() {
        @Override
        public PostData createFromParcel(Parcel source) {
            return new PostData(source);
        }

        @Override
        public PostData[] newArray(int size) {
            return new PostData[size];
        }
    };
}
