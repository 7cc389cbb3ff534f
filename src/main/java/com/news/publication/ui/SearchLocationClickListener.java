/*
 * Handles a tap on a search result by handing the item to an internal NearbyLocationClickListener,
 * so the activity ends exactly as for a nearby pick. The session token is only stored in a public
 * field; onItemClick never reads it.
 */
package com.news.publication.ui;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.news.publication.adapter.BaseSimpleAdapter;

/**
 * A place found by name was picked. The search's session token is kept with it, as the Places
 * session that found it; the place goes back to the caller as a nearby pick does.
 */
public final class SearchLocationClickListener implements BaseSimpleAdapter.OnItemClickListener<Object> {
    private final NearbyLocationClickListener result;
    public final AutocompleteSessionToken token;

    public SearchLocationClickListener(SelectLocationActivity activity, AutocompleteSessionToken token) {
        this.result = new NearbyLocationClickListener(activity);
        this.token = token;
    }

    @Override
    public void onItemClick(Object item) {
        result.onItemClick(item);
    }
}
