/*
 * Gives the expandable list one region group whose children are its cities; the child count, the
 * lookup and whether the group expands all come from the city list.
 */
package com.fentedex.news.data;

import com.fentedex.news.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

/**
 * A state or region of the local-area list, with its cities; it expands to show them.
 */
public class RegionModel implements BaseExpandableRecyclerViewAdapter.ExpandableGroup<CityModel> {
    private String region;
    private String displayName;
    private List<CityModel> city;

    public String getRegion() {
        return region;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<CityModel> getCity() {
        return city;
    }

    @Override
    public int getChildCount() {
        // A null city list counts as zero children, so that region does not expand.
        return city == null ? 0 : city.size();
    }

    @Override
    public CityModel getChildAt(int index) {
        // The caller must keep index below getChildCount; city must also be non-null, or the list
        // lookup throws.
        return city.get(index);
    }

    @Override
    public boolean isExpandable() {
        return getChildCount() > 0;
    }
}
