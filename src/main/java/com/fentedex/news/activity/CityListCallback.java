/*
 * Callback of the city-list fetch that reloads the area list into the activity's regions field and
 * its adapter.
 */
package com.fentedex.news.activity;

import app.util.ConfigRepository;

import com.fentedex.news.adapter.ConfigAdapter;
import com.fentedex.news.data.RegionModel;

import java.util.List;

/**
 * Fills the area list of SelectCityOrStateActivity once the city list has been fetched and saved.
 * A failed request leaves the list empty.
 */
public final class CityListCallback implements ConfigAdapter {
    public final SelectCityOrStateActivity activity;

    public CityListCallback(SelectCityOrStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        // The response text is ignored; the list is read from ConfigRepository's local copy.
        List<RegionModel> list = ConfigRepository.getLocalAreaList();
        // A null list or a finishing activity ends here with nothing changed.
        if (list == null || activity.isFinishing()) {
            return;
        }
        ConfigRepository.markSelectedCities(list);
        activity.regions = list;
        // Clearing before adding replaces the rows, so a second success does not duplicate them.
        activity.adapter.items.clear();
        activity.adapter.items.addAll(list);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
