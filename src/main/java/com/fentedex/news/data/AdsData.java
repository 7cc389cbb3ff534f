/*
 * Holds the list of ad spots returned by the ad query.
 */
package com.fentedex.news.data;

import java.util.List;

/**
 * Answer of the ad query: the ad spots asked for, each with its ads.
 */
public class AdsData {
    public List<AdSpots> adSpots;
}
