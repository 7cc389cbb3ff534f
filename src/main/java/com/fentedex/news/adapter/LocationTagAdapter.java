/*
 * Flow-layout adapter that shows each LocationModel as a LocationPanel labelled with the city
 * display name.
 */
package com.fentedex.news.adapter;

import android.view.View;

import com.fentedex.news.data.LocationModel;
import com.fentedex.news.offline.FlowLayout;
import com.fentedex.news.offline.FlowLayoutAdapter;
import com.fentedex.news.widget.LocationPanel;

import app.util.ConfigRepository;

import java.util.List;

public final class LocationTagAdapter extends FlowLayoutAdapter<LocationModel> {
  public LocationTagAdapter(List<LocationModel> paramList) {
    super(paramList);
  }
  
  @Override
  public final View getView(FlowLayout paramFlowLayout, LocationModel paramLocationModel) {
    // Must run before getCityDisplayName, which reads the names filled in here.
    ConfigRepository.fillDisplayNames(paramLocationModel);
    // A new panel is built on every call, and none is reused.
    LocationPanel locationPanel = new LocationPanel(paramFlowLayout.getContext());
    locationPanel.setText(paramLocationModel.getCityDisplayName());
    return (View)locationPanel;
  }
}
