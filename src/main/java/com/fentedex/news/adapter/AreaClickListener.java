/*
 * Handles a tap on a city in the area list. It builds a location from the bound region and city
 * and saves it as the selected location. It then tells the adapter's expand listener whether the
 * selection now differs from the location being shown, and reports the click.
 */
package com.fentedex.news.adapter;

import android.view.View;

import app.util.ConfigRepository;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.data.CityModel;
import com.fentedex.news.data.LocationModel;
import com.fentedex.news.data.RegionModel;

public final class AreaClickListener implements View.OnClickListener {
    private final RegionModel region;
    private final CityModel city;
    private final AreaSelectAdapter adapter;

    public AreaClickListener(AreaSelectAdapter adapter, RegionModel regionModel, CityModel cityModel) {
        this.adapter = adapter;
        this.region = regionModel;
        this.city = cityModel;
    }


    @Override
    public void onClick(View view) {
        LocationModel preference = new LocationModel();
        preference.setRegionName(this.region.getRegion());
        preference.setCityName(this.city.getName());
        preference.setRegionDisplayName(this.region.getDisplayName());
        preference.setCityDisplayName(this.city.getDisplayName());
        ConfigRepository.saveSelectedLocation(preference);
        // The listener is read from the adapter at click time, so a listener set after this object
        // was built still receives the call.
        AreaSelectAdapter.OnAreaExpandListener listener = this.adapter.onAreaExpandListener;
        if (listener != null) {
            // Passes true when the saved selection is not equal to the location currently shown,
            // and false when they match.
            listener.onExpandChanged(!preference.equals(ConfigRepository.getShowLocation()));
        }
        // Reports the city's internal name, not its display name.
        ReportUtils.reportSimpleExposure(
                preference.getCityName(),
                "0",
                "button_click",
                "local_area_area_list");
    }
}
