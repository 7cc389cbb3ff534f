/*
 * Pairs the current LocationModel with a list of earlier ones, both null until set. The list is
 * stored and returned as given, not copied.
 */
package com.fentedex.news.data;

import java.util.List;

public class CurrentAndHistoryLocationModel extends BaseData {

    private LocationModel mCurrentLocation;
    private List<LocationModel> mHistoryLocations;

    public LocationModel getCurrentLocation() {
        return mCurrentLocation;
    }

    public List<LocationModel> getHistoryLocations() {
        return mHistoryLocations;
    }

    public void setCurrentLocation(LocationModel currentLocation) {
        mCurrentLocation = currentLocation;
    }

    public void setHistoryLocations(List<LocationModel> historyLocations) {
        mHistoryLocations = historyLocations;
    }

    /**
     * Returns the constant 0 for every instance.
     */
    @Override
    public int getType() {
        return 0;
    }
}
