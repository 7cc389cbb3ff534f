/*
 * Parcelable image reference holding an id, an image URL and a resource type; its only constructor
 * reads those three strings from a Parcel in the order writeToParcel writes them.
 */
package com.fentedex.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class HotImage implements Parcelable {
    public String id;
    public String imageUrl;
    public String resourceType;//AF_CIRCLE 来自圈子, AF_ARTICLE 来自文章

    public HotImage(Parcel in) {
        id = in.readString();
        imageUrl = in.readString();
        resourceType = in.readString();
    }

    /**
     * Android looks up this static field to rebuild HotImage instances from a Parcel.
     */
    public static final Creator<HotImage> CREATOR = new Creator<HotImage>() {
        @Override
        public HotImage createFromParcel(Parcel in) {
            return new HotImage(in);
        }

        @Override
        public HotImage[] newArray(int size) {
            return new HotImage[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        HotImage hotImage = (HotImage) obj;
        // All three fields take part, null-safe through Objects.equals, matching the fields hashed
        // in hashCode so that equal images hash alike.
        return Objects.equals(id, hotImage.id) && Objects.equals(imageUrl, hotImage.imageUrl) && Objects.equals(resourceType, hotImage.resourceType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, imageUrl, resourceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order of id, imageUrl and resourceType must match the constructor's read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imageUrl);
        dest.writeString(resourceType);
    }
}
