/*
 * Pager adapter that serves a fixed list of fragments with a parallel list of tab titles.
 */
package com.fentedex.news.football.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeagueAdapter extends FragmentStatePagerAdapter {
    public final List<Fragment> fragments;
    public final List<String> titles;

    public LeagueAdapter(FragmentManager fragmentManager, ArrayList arrayList, List list) {
        super(fragmentManager);
        this.fragments = arrayList;
        this.titles = list;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public final int getItemPosition(Object obj) {
        // -2 is POSITION_NONE, so after notifyDataSetChanged the pager drops and recreates every
        // page instead of keeping existing ones.
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // An empty titles list gives blank titles; otherwise titles must be at least as long as
        // fragments.
        return this.titles.isEmpty() ? "" : this.titles.get(position);
    }
}
