/*
 * Holds one tribe's details behind getters and setters, and carries them between Android
 * components as a Parcelable. The Parcel constructor must read the eight fields in the same order
 * writeToParcel writes them, so a field added to one method belongs at the same spot in the other.
 */
package com.fentedex.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TribesBean implements Parcelable {

    private String id;
    private String name;
    private String logo;
    private String description;
    private int role;
    private int members;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean isJoined;
    private long lastUpdateTime;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public boolean isIsJoined() {
        return isJoined;
    }

    public void setIsJoined(boolean isJoined) {
        this.isJoined = isJoined;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Lets Android rebuild a TribesBean from a Parcel; Post reads its tribesBean field through it.
     */
    public static final Creator<TribesBean> CREATOR = new Creator<TribesBean>() {
        @Override
        public TribesBean createFromParcel(Parcel in) {
            return new TribesBean(in);
        }

        @Override
        public TribesBean[] newArray(int size) {
            return new TribesBean[size];
        }
    };

    public TribesBean() {

    }

    /**
     * Reads the four strings, then role and members, then the joined byte and the time; any byte
     * other than 0 reads as joined.
     */
    public TribesBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        logo = in.readString();
        description = in.readString();
        role = in.readInt();
        members = in.readInt();
        isJoined = in.readByte() != 0;
        lastUpdateTime = in.readLong();
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here must stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(description);
        dest.writeInt(role);
        dest.writeInt(members);
        dest.writeByte((byte) (isJoined ? 1 : 0));
        dest.writeLong(lastUpdateTime);
    }

}
