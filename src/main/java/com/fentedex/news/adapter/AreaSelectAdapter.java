/*
 * Builds a two-level expandable list: each RegionModel in items is a group row, and its CityModel
 * entries are the child rows. The base adapter walks items through getGroupCount and getGroup,
 * creates holders through the two onCreate methods, and binds each row with its region and, for
 * child rows, its city. Region rows show a state arrow, and city rows show a selected marker.
 * Tapping a city row passes the adapter, region and city to an AreaClickListener, and expanding a
 * group redraws its arrow through StateViewHolder.setExpanded.
 */
package com.fentedex.news.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import locale.LocaleUtils;

import com.fentedex.news.data.CityModel;
import com.fentedex.news.data.RegionModel;
import com.fentedex.news.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;

public class AreaSelectAdapter extends BaseExpandableRecyclerViewAdapter<RegionModel, CityModel, BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, AreaSelectAdapter.CityViewHolder> {
    public OnAreaExpandListener onAreaExpandListener;
    public LocationViewProducer locationProducer;

    public static final int TYPE_REGION = 0;

    /**
     * Group positions index straight into this list, so getGroup(i) is valid only for 0 <= i <
     * items.size().
     */
    public final ArrayList<RegionModel> items = new ArrayList<>();

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public RegionModel getGroup(int position) {
        return items.get(position);
    }

    @Override
    public StateViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        View itemView = androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.item_local_area_state, parent, false);
        return new StateViewHolder(itemView);
    }

    @Override
    public CityViewHolder onCreateChildViewHolder(ViewGroup parent) {
        View itemView = androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.item_local_area_city, parent, false);
        return new CityViewHolder(itemView);
    }


    public final class StateViewHolder extends BaseGroupViewHolder {

        public final ImageView arrowView;
        public final TextView nameView;

        public StateViewHolder(@NonNull View itemView) {
            super(itemView);
            arrowView = itemView.findViewById(R.id.iv_arrow);
            nameView = itemView.findViewById(R.id.tv_area_state_name);
        }

        @Override
        public void setExpanded(boolean expanded) {
            // Uses the same drawable pair as onBindGroupViewHolder, so toggling a group and
            // freshly binding it show the same arrow; changing one means changing both.
            arrowView.setImageResource(expanded ? R.drawable.tri_arrow : R.drawable.tri_arrow_copy);
        }
    }

    public final class CityViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView selectedView;
        public final ImageView arrowView;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_area_city_name);
            selectedView = itemView.findViewById(R.id.tv_area_city_selected);
            arrowView = itemView.findViewById(R.id.iv_arrow_right);
            // In right-to-left locales the trailing arrow becomes the left-pointing drawable. The
            // swap happens once, at creation, so a holder keeps the direction of the locale active
            // when it was made.
            if(LocaleUtils.isRtl()){
                arrowView.setImageResource(R.drawable.arrow_left_back);
            }
        }
    }

    @Override
    public void onBindGroupViewHolder(BaseGroupViewHolder holder, RegionModel regionModel, boolean expanded) {
        // The cast holds because onCreateGroupViewHolder always returns a StateViewHolder.
        StateViewHolder vh = (StateViewHolder) holder;
        vh.nameView.setText(regionModel.getDisplayName());
        if (regionModel.isExpandable()) {
            vh.arrowView.setVisibility(View.VISIBLE);
            vh.arrowView.setImageResource(expanded ? R.drawable.tri_arrow : R.drawable.tri_arrow_copy);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so the names of regions that
            // cannot expand stay aligned with those that can.
            vh.arrowView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindChildViewHolder(CityViewHolder holder, RegionModel regionModel, CityModel cityModel) {
        holder.nameView.setText(cityModel.getDisplayName());
        // Visibility is set on every bind because a recycled holder may still show the marker from
        // a previously selected city.
        int visibility = cityModel.isSelected() ? View.VISIBLE : View.GONE;
        holder.selectedView.setVisibility(visibility);

        // A new listener is attached on each bind so that a click carries this row's region and
        // city, not those of the row the holder last showed.
        holder.itemView.setOnClickListener(new AreaClickListener(this, regionModel, cityModel));
    }

    public interface OnAreaExpandListener {
        void onExpandChanged(boolean value);
    }

    public interface AreaSelectListener {
        void onAreaSelected(boolean changed);
    }

}
