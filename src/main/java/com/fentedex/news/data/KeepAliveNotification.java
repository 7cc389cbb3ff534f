/*
 * Carries the content of one notification (title, picture url, target url, group id and detail) so
 * it can be compared by value and passed through a Parcel. equals and hashCode both use all five
 * fields, so instances with matching fields count as duplicates in hash-based collections. getId
 * reads an id only from urls that use the morebuzz scheme.
 */
package com.fentedex.news.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fentedex.common.utils.EmailUtils;

import java.util.Objects;

public class KeepAliveNotification implements Parcelable {
    public String title;
    public String picUrl;
    public String url;
    public String groupId;
    public String detail;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KeepAliveNotification that = (KeepAliveNotification) o;
        // Objects.equals counts two null fields as equal, so partly filled instances can still
        // match.
        return Objects.equals(title, that.title) &&
                Objects.equals(picUrl, that.picUrl) &&
                Objects.equals(url, that.url) &&
                Objects.equals(groupId, that.groupId) &&
                Objects.equals(detail, that.detail);
    }

    /**
     * Returns null when url is null or empty, or when its scheme is not morebuzz. For example, an
     * https url returns null even if it has an id parameter. Otherwise it returns whatever
     * EmailUtils.getQueryParams stores under the key "id".
     */
    public String getId() {
        String id = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if ("morebuzz".equals(uri.getScheme())) {
                id = EmailUtils.getQueryParams(uri).get("id");
            }
        }
        return id;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal instances always produce the
        // same hash.
        return Objects.hash(title, picUrl, url, groupId, detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor.
        dest.writeString(this.title);
        dest.writeString(this.picUrl);
        dest.writeString(this.url);
        dest.writeString(this.groupId);
        dest.writeString(this.detail);
    }

    public KeepAliveNotification() {
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them. Changing the order on only one
     * side would shift every later field.
     */
    public KeepAliveNotification(Parcel in) {
        this.title = in.readString();
        this.picUrl = in.readString();
        this.url = in.readString();
        this.groupId = in.readString();
        this.detail = in.readString();
    }

    public static final Parcelable.Creator<KeepAliveNotification> CREATOR = new Parcelable.Creator<KeepAliveNotification>() {
        @Override
        public KeepAliveNotification createFromParcel(Parcel source) {
            return new KeepAliveNotification(source);
        }

        @Override
        public KeepAliveNotification[] newArray(int size) {
            return new KeepAliveNotification[size];
        }
    };
}
