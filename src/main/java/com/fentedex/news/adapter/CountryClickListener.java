/*
 * kind is stored but never read. The adapter's enabled flag acts as a one-shot lock: the first
 * accepted tap clears it, and later taps on any row return early. The new selection is marked and
 * redrawn before the country is applied and the splash ad requested.
 */
package com.fentedex.news.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.activity.SplashActivity;

import app.country.Country;

/**
 * Tap on a row of the splash country list (kind 0): the row shows its spinner, the list stops
 * taking taps, the country and its language are applied and the splash goes on to its ad.
 */
public final class CountryClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Country country;

    public CountryClickListener(int kind, RecyclerView.ViewHolder holder, Country country) {
        this.kind = kind;
        this.holder = holder;
        this.country = country;
    }

    @Override
    public void onClick(View v) {
        // getBindingAdapter returns null once the holder is no longer bound, and such a tap is
        // ignored.
        SplashCountryAdapter adapter = (SplashCountryAdapter) holder.getBindingAdapter();
        if (adapter == null || !adapter.enabled) {
            return;
        }
        for (Country item : adapter.countries) {
            // Comparison by identity: only this row's Country object ends up selected, and every
            // other item is cleared.
            item.selected = item == country;
        }
        adapter.enabled = false;
        // A full refresh is used because any row's selected flag may have changed.
        adapter.notifyDataSetChanged();
        SplashActivity.applyCountryChoice(country);
        adapter.activity.loadSplashAd();
    }
}
