/*
 * Builds the picker from its layout: an optional close button, then a vertical list. The list's
 * ManagerCountryAdapter is given this activity and filled with CountryManager's countries before
 * being attached.
 */
package com.fentedex.news.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.adapter.ManagerCountryAdapter;
import com.fentedex.news.base.NewsBaseActivity;
import com.galviza.news.more.ke.R;

import app.country.CountryManager;

/**
 * The country and language picker of the settings: lists every country, the current one
 * checked; the adapter switches on a tap. Back is ignored while a switch is under way.
 */
public class CountryManagerActivity extends NewsBaseActivity {
    /** Set by the adapter from the tap on a new country until the main screen is reopened. */
    public boolean backBlocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_manager);
        View close = findViewById(R.id.iv_close);
        // The close button is shown and wired only when the caller passes show_close as true;
        // otherwise its visibility stays as the layout sets it.
        if (getIntent().getBooleanExtra("show_close", false)) {
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(v -> finish());
        }
        RecyclerView list = findViewById(R.id.country_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        ManagerCountryAdapter adapter = new ManagerCountryAdapter(this);
        adapter.countries.addAll(CountryManager.getCountries());
        list.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // While backBlocked is true the press is swallowed and the activity stays open.
        if (!backBlocked) {
            super.onBackPressed();
        }
    }
}
