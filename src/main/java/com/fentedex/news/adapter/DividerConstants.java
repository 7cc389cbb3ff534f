/*
 * Each constant turns its dp sizes into pixels once, when the enum class is initialised, using the
 * system display density. The results are kept in a RegionsLoadCallback that every caller shares.
 */
package com.fentedex.news.adapter;

import android.content.res.Resources;

/**
 * The divider kinds of the news lists, from none to the bold gap between sections; sizes in dp.
 */
public enum DividerConstants {
    DIVIDER_NONE(0f, 0f, 0f),
    DIVIDER_THIN(0.5f, 0f, 0f),
    DIVIDER_NORMAL(1f, 0f, 0f),
    DIVIDER_NORMAL_MARGIN(1f, 16f, 16f),
    DIVIDER_SEARCH(1f, 16f, 0f),
    DIVIDER_BOLD(8f, 0f, 0f);

    private final RegionsLoadCallback divider;

    DividerConstants(float heightDp, float marginStartDp, float marginEndDp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // A nonzero height never rounds down to 0. For example, 0.5 dp at density 0.75 is 0.375
        // px, which rounds to 0 and is raised to 1. Margins are not clamped this way; 16 dp at
        // density 2 gives 32 px.
        int height = heightDp > 0 ? Math.max(1, Math.round(heightDp * density)) : 0;
        divider = new RegionsLoadCallback(height, Math.round(marginStartDp * density), Math.round(marginEndDp * density));
    }

    public RegionsLoadCallback getDivider() {
        return divider;
    }
}
