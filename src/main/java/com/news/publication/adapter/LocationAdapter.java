/*
 * Lists locations, binding each one's name and detail text into two text views. The constructor
 * sets the shared listener field. Clicks travel from BaseSimpleAdapter's ItemClickListener to
 * onItemSelected, which keeps no state, and then to that listener with the clicked Location.
 */
package com.news.publication.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.fentedex.common.data.Location;

import java.util.List;

public class LocationAdapter extends BaseSimpleAdapter<Location> {
    public static final class LocationViewHolder extends BaseViewHolder {
        public final TextView name;
        public final TextView desc;

        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);
            this.name = (TextView) itemView.findViewById(ViewIds.name);
            this.desc = (TextView) itemView.findViewById(ViewIds.desc);
        }

        @Override // com.news.publication.adapter.BaseViewHolder
        public final void bind(Object obj) {
            Location location = (Location) obj;
            this.name.setText(location.name);
            // Both texts are set on every bind, so a recycled row never keeps an earlier
            // location's detail.
            this.desc.setText(location.detail);
        }
    }

    /**
     * Shows the given list, kept by reference; the listener, when given, hears the clicks.
     */
    public LocationAdapter(Context context, @Nullable OnItemClickListener listener, List<Location> locations) {
        super(locations);
        // A null listener is allowed, because ItemClickListener checks for null before calling it.
        this.listener = listener;
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final void onItemSelected(int i, Object obj) {
        Location location = (Location) obj;
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        return new LocationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.post_item_search_locaiton, viewGroup, false));
    }
}
