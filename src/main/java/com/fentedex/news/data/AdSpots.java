/*
 * Holds one ad spot's id and its ads, which are read through AlwaysListTypeAdapterFactory.
 * getFirstAd returns the first ad, or null when the list is null or empty.
 */
package com.fentedex.news.data;

import com.fentedex.news.service.AlwaysListTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

public class AdSpots {

    public String spotId;

    @JsonAdapter(AlwaysListTypeAdapterFactory.class)
    public List<Ads> ads;

    public Ads getFirstAd() {
        if (ads != null && ads.size() > 0) {
            return ads.get(0);
        }
        return null;
    }

}
