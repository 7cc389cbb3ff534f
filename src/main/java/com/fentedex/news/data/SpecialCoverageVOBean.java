/*
 * Parcelable holder for one special-coverage entry: tips, a title, an id and a list of thumbnail
 * strings. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * tips, title, id, thumbnails, or values land in the wrong fields on the receiving side.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpecialCoverageVOBean implements Parcelable {

    private String tips;
    private String title;
    private String id;
    private List<String> thumbnails;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A thumbnails list written as
     * null comes back as null, not as an empty list.
     */
    public SpecialCoverageVOBean(Parcel in) {
        tips = in.readString();
        title = in.readString();
        id = in.readString();
        thumbnails = in.createStringArrayList();
    }

    /**
     * The Parcelable framework finds this public static field by its name, CREATOR, when
     * rebuilding instances.
     */
    public static final Creator<SpecialCoverageVOBean> CREATOR = new Creator<SpecialCoverageVOBean>() {
        @Override
        public SpecialCoverageVOBean createFromParcel(Parcel in) {
            return new SpecialCoverageVOBean(in);
        }

        @Override
        public SpecialCoverageVOBean[] newArray(int size) {
            return new SpecialCoverageVOBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tips);
        parcel.writeString(title);
        parcel.writeString(id);
        parcel.writeStringList(thumbnails);
    }

    @Override
    public int describeContents() {
        // Zero means the object holds no file descriptors.
        return 0;
    }

    public String getId() {
        return id;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setThumbnails(List<String> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
