/*
 * Handles a tap on one league filter tab. It records the tab's position as the adapter's
 * selection, moves the fragment's pager to the matching page without animation, and then redraws
 * the tab list so the new selection is shown.
 */
package com.fentedex.news.football.adapter;

import android.view.View;

import com.fentedex.news.football.fragment.MatchFilterFragment;

public final class TabClickListener implements View.OnClickListener {

    public final LeagueFilterViewAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {
        // The chained assignment stores the selection and keeps the same value for the pager call.
        // The adapter's listener must be a MatchFilterFragment, or the cast on the next line
        // throws ClassCastException.
        int position = this.adapter.selectedPosition = this.position;
        LeagueFilterViewAdapter filterAdapter = this.adapter;
        ((MatchFilterFragment) filterAdapter.listener).viewPager.setCurrentItem(position, false);
        this.adapter.notifyDataSetChanged();
    }

    public TabClickListener(LeagueFilterViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}
