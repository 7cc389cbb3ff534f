/*
 * Holds what the location picker's views need, including the current location, the
 * current-and-history model and the selection listener. Its single Gson instance is reused by
 * CurrentLocationClickListener to parse stored location JSON.
 */
package com.fentedex.news.adapter;

import android.content.Context;

import com.fentedex.news.data.CurrentAndHistoryLocationModel;
import com.fentedex.news.data.LocationModel;
import com.fentedex.news.expandablerecycleradapter.ViewProducer;
import com.google.gson.Gson;

public final class LocationViewProducer implements ViewProducer {

    public final LocationModel location;
    public final CurrentAndHistoryLocationModel historyLocations;
    /**
     * May be null. Both click listeners check it before notifying.
     */
    public final AreaSelectAdapter.AreaSelectListener listener;
    public final Gson gson;
    public final Context context;

    public LocationViewProducer(Context context, LocationModel location,
                                CurrentAndHistoryLocationModel currentAndHistoryLocationModel, AreaSelectAdapter.AreaSelectListener listener) {
        this.context = context;
        this.location = location;
        this.historyLocations = currentAndHistoryLocationModel;
        this.listener = listener;
        this.gson = new Gson();
    }
}
