package com.fentedex.common.data;

import java.util.Objects;

/**
 * A place attached to a post: its name and address, coordinates and administrative areas.
 */
public class Location {
    public String id;
    public String name;
    public String detail;
    public double latitude;
    public double longitude;
    public String country;
    public String adminArea;
    public String locality;
    public String subLocality;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Location)) {
            return false;
        }
        Location that = (Location) o;
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0
                && Objects.equals(id, that.id) && Objects.equals(name, that.name) && Objects.equals(detail, that.detail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, detail, latitude, longitude);
    }
}
