/*
 * Holds a place's city, region and country names plus display names, as a BaseData whose getType
 * returns -14. Identity rests only on cityName and regionName, and equals and hashCode stay
 * consistent on that pair. The country fields and display names are carried along but do not
 * affect equality.
 */
package com.fentedex.news.data;

public class LocationModel extends BaseData {

    private String cityName;
    private String regionName;
    private String countryCode;
    private String countryName;
    private String cityDisplayName;
    private String regionDisplayName;

    /**
     * Uses instanceof, so an instance of a subclass can equal a LocationModel. Both name checks
     * handle null. For example, two models with city "Paris", a null region and different
     * countryCode values are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof LocationModel)) return false;

        LocationModel that = (LocationModel) o;

        if (getCityName() != null ? !getCityName().equals(that.getCityName()) : that.getCityName() != null)
            return false;
        return getRegionName() != null ? getRegionName().equals(that.getRegionName()) : that.getRegionName() == null;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields with the usual 31 multiplier, using 0 for a null name. This
        // keeps it consistent with equals.
        int result = getCityName() != null ? getCityName().hashCode() : 0;
        result = 31 * result + (getRegionName() != null ? getRegionName().hashCode() : 0);
        return result;
    }

    /**
     * Lists cityName, countryCode, countryName and regionName; the display names are left out.
     */
    @Override
    public String toString() {
        return "LocationModel{" +
                "cityName='" + cityName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryName='" + countryName + '\'' +
                ", regionName='" + regionName + '\'' +
                '}';
    }

    public String getCityDisplayName() {
        return cityDisplayName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getRegionDisplayName() {
        return regionDisplayName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setCityDisplayName(String cityDisplayName) {
        this.cityDisplayName = cityDisplayName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setRegionDisplayName(String regionDisplayName) {
        this.regionDisplayName = regionDisplayName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public int getType() {
        return -14;
    }
}
