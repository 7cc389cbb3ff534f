/*
 * An Rx consumer that writes a result straight into SelectLocationActivity's fields and views.
 * Kind 0 replaces searchResults and shows either the result list or the no-match line. Any other
 * kind only redraws the adapter and settles the loading and empty views. The adapter is only told
 * to redraw, so it must read these same activity lists.
 */
package com.news.publication.ui;

import android.view.View;

import com.fentedex.common.data.Location;
import com.news.publication.adapter.LocationAdapter;

import java.util.List;

import io.reactivex.functions.Consumer;
import publication.R;

/**
 * Fills the location picker's lists. Kind 0 takes the places found for the typed name; kind 1
 * takes the answer to the location permission and shows the nearby places, or the empty view
 * when there are none (the Places service gives no current place on this host).
 */
public final class LocationResultConsumer implements Consumer<Object> {
    private final SelectLocationActivity activity;
    private final LocationAdapter adapter;
    private final int kind;

    public LocationResultConsumer(SelectLocationActivity activity, LocationAdapter adapter, int kind) {
        this.activity = activity;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object result) {
        if (kind == 0) {
            // Cleared first, so a result that is not a List leaves the list empty and shows the
            // no-match line.
            activity.searchResults.clear();
            if (result instanceof List) {
                activity.searchResults.addAll((List<Location>) result);
            }
            adapter.notifyDataSetChanged();
            boolean found = !activity.searchResults.isEmpty();
            activity.findCachedView(R.id.search_list).setVisibility(found ? View.VISIBLE : View.GONE);
            activity.findCachedView(R.id.no_matched_result).setVisibility(found ? View.GONE : View.VISIBLE);
        } else {
            adapter.notifyDataSetChanged();
            activity.findCachedView(R.id.loading).setVisibility(View.GONE);
            // Hidden only when the result is Boolean true and nearbyLocations has entries; true
            // with an empty list, or false, shows it.
            activity.findCachedView(R.id.empty_view).setVisibility(
                    Boolean.TRUE.equals(result) && !activity.nearbyLocations.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
