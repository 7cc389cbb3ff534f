/*
 * Holds one ad: image, link, text, a position that defaults to "10", and a start/end window stored
 * as strings of epoch seconds. equals and hashCode compare all six fields, so ads with the same
 * content are equal and hash alike. isAvailable tells whether the ad can be shown now.
 */
package com.fentedex.news.data;

import android.text.TextUtils;

public class Ads {

    public String imgUrl;

    public String linkUrl;

    public String text;

    public String position = "10";

    public String startTime;

    public String endTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Ads ads = (Ads) o;

        if (imgUrl != null ? !imgUrl.equals(ads.imgUrl) : ads.imgUrl != null) return false;
        if (linkUrl != null ? !linkUrl.equals(ads.linkUrl) : ads.linkUrl != null) return false;
        if (text != null ? !text.equals(ads.text) : ads.text != null) return false;
        if (startTime != null ? !startTime.equals(ads.startTime) : ads.startTime != null)
            return false;
        if (endTime != null ? !endTime.equals(ads.endTime) : ads.endTime != null) return false;
        return position != null ? position.equals(ads.position) : ads.position == null;

    }

    @Override
    public int hashCode() {
        int result = imgUrl != null ? imgUrl.hashCode() : 0;
        result = 31 * result + (linkUrl != null ? linkUrl.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        return result;
    }

    public boolean isAvailable() {
        //10位数字
        long timeInSeconds = System.currentTimeMillis() / 1000;
        // Both times and an image are required. The start is inclusive and the end exclusive: with
        // start "100" and end "200", second 100 is inside and second 200 is outside. A non-numeric
        // time makes parseLong throw NumberFormatException before imgUrl is checked.
        return !TextUtils.isEmpty(startTime) &&
                !TextUtils.isEmpty(endTime) && timeInSeconds < Long.parseLong(endTime)
                && timeInSeconds >= Long.parseLong(startTime)
                && !TextUtils.isEmpty(imgUrl);
    }
}
