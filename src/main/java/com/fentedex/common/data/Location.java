/*
 * Carries a post's place between components as a Parcelable and compares places by identity and
 * position. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and the platform rebuilds instances through CREATOR.
 */
package com.fentedex.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A place attached to a post: its name and address, coordinates and administrative areas.
 */
public class Location implements Parcelable {
    public String id;
    public String name;
    public String detail;
    public double latitude;
    public double longitude;
    public String country;
    public String adminArea;
    public String locality;
    public String subLocality;

    public Location() {
    }

    /**
     * Reads in the same order writeToParcel writes: id, name, detail, the two coordinates, then
     * the four area names. A change to either side must be mirrored in the other.
     */
    protected Location(Parcel in) {
        id = in.readString();
        name = in.readString();
        detail = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        country = in.readString();
        adminArea = in.readString();
        locality = in.readString();
        subLocality = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(country);
        dest.writeString(adminArea);
        dest.writeString(locality);
        dest.writeString(subLocality);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Location)) {
            return false;
        }
        Location that = (Location) o;
        // Equality uses only id, name and detail plus the coordinates, so two places that differ
        // only in country or area names are equal. Double.compare treats NaN as equal to NaN and
        // 0.0 as different from -0.0.
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0
                && Objects.equals(id, that.id) && Objects.equals(name, that.name) && Objects.equals(detail, that.detail);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal places share a hash code.
        return Objects.hash(id, name, detail, latitude, longitude);
    }
}
