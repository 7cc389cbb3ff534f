/*
 * Handles a tap on a history location entry. The tapped index picks the entry from the producer's
 * history list, which is saved as the selected location. The area listener learns whether it
 * differs from the shown location, and the click is reported.
 */
package com.fentedex.news.adapter;

import android.view.View;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.data.LocationModel;
import com.fentedex.news.offline.FlowLayout;
import app.util.ConfigRepository;

public final class HistoryLocationClickListener implements FlowLayout.OnItemClickListener {

    public final LocationViewProducer producer;

    public HistoryLocationClickListener(LocationViewProducer producer) {
        this.producer = producer;
    }

    @Override
    public final void onItemClick(int i10, View view) {
        // i10 must be a valid index into the history list, or get throws.
        LocationModel location = this.producer.historyLocations.getHistoryLocations().get(i10);
        ConfigRepository.saveSelectedLocation(location);
        AreaSelectAdapter.AreaSelectListener areaSelectListener = this.producer.listener;
        if (location != null) {
            if (areaSelectListener != null) {
                areaSelectListener.onAreaSelected(!location.equals(ConfigRepository.getShowLocation()));
            }
        } else if (areaSelectListener != null) {
            areaSelectListener.onAreaSelected(false);
        }
        ReportUtils.report(null, "0", "button_click", "local_area_history");
    }
}
