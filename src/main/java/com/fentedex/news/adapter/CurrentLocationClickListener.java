/*
 * Handles a tap on the current-location entry. It reads the stored current-location JSON, saves it
 * as the selected location, tells the area listener whether it differs from the location now
 * shown, and reports the click.
 */
package com.fentedex.news.adapter;

import android.view.View;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.LocationModel;
import app.util.ConfigRepository;

public final class CurrentLocationClickListener implements View.OnClickListener{

    public final LocationViewProducer producer;

    @Override
    public final void onClick(View view) {
        // A missing preference gives null. Gson.fromJson on a null string returns null, so a
        // location that was never stored takes the else branch below.
        String currentLocationJson = PreferenceUtils.getLocationPreferences().getString("current_location", null);
        LocationModel location = this.producer.gson.fromJson(currentLocationJson, LocationModel.class);
        // The location is saved before the comparison below, and it is saved even when null.
        ConfigRepository.saveSelectedLocation(location);
        if (location != null) {
            AreaSelectAdapter.AreaSelectListener areaSelectListener = this.producer.listener;
            if (areaSelectListener != null) {
                // true only when the picked location differs from the location currently shown.
                areaSelectListener.onAreaSelected(!location.equals(ConfigRepository.getShowLocation()));
            }
        } else {
            AreaSelectAdapter.AreaSelectListener areaSelectListener2 = this.producer.listener;
            if (areaSelectListener2 != null) {
                areaSelectListener2.onAreaSelected(false);
            }
        }
        ReportUtils.report(null, "0", "button_click", "local_area_current_location");
    }



    public CurrentLocationClickListener(LocationViewProducer locationViewProducer) {
        this.producer = locationViewProducer;
    }
}
