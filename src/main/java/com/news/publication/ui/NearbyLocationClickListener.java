/*
 * Finishes SelectLocationActivity with the tapped place: records its name on the activity, sets
 * RESULT_OK with the Gson-serialized Location, then closes the screen.
 */
package com.news.publication.ui;

import android.app.Activity;
import android.content.Intent;

import com.fentedex.common.data.Location;
import com.google.gson.Gson;
import com.news.publication.adapter.BaseSimpleAdapter;

/**
 * A nearby place was picked: it goes back to the caller as "RESULT" (the location as JSON).
 */
public final class NearbyLocationClickListener implements BaseSimpleAdapter.OnItemClickListener<Object> {
    private final SelectLocationActivity activity;

    public NearbyLocationClickListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        // An item that is not a Location throws ClassCastException here, before any result is set.
        Location location = (Location) item;
        activity.selectedLocationName = location.name;
        // setResult comes before finish, so the caller receives the result.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("RESULT", new Gson().toJson(location)));
        activity.finish();
    }
}
