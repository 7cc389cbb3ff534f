/*
 * Lists countries on the splash screen, showing each flag and name with a state icon, and attaches
 * a CountryClickListener to each row while the adapter is enabled. A row's state comes from three
 * inputs: the country's selected flag, the activity's needsRedirect flag and the adapter's enabled
 * flag. countries and enabled are public and read on each bind, so a caller that changes them must
 * notify the adapter before rows update.
 */
package com.fentedex.news.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.country.Country;
import com.fentedex.news.activity.SplashActivity;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class SplashCountryAdapter extends RecyclerView.Adapter {
    public List<Country> countries = new ArrayList<>();
    public final SplashActivity activity;
    public boolean enabled = true;

    public SplashCountryAdapter(SplashActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.item_country, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        final Country country = countries.get(position);
        countryViewHolder.icon.setImageResource(country.flagResId);
        countryViewHolder.nameView.setText(country.displayName);
        // Hidden on every bind, so a recycled row never keeps a success mark left from another
        // country.
        countryViewHolder.successIcon.setVisibility(View.GONE);
        // A selected country shows a spinner in place of the arrow; unselected rows show the
        // arrow.
        if (country.selected) {
            countryViewHolder.arrowIcon.setVisibility(View.GONE);
            countryViewHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
            countryViewHolder.progressBar.setVisibility(View.GONE);
            countryViewHolder.successIcon.setVisibility(View.GONE);
            countryViewHolder.arrowIcon.setVisibility(View.VISIBLE);
        }
        // The overlay appears only when the activity needs a redirect, and then only over
        // unselected rows; a selected row stays clear even while needsRedirect is true.
        if (activity.needsRedirect) {
            countryViewHolder.floatView.setVisibility(
                    country.selected ? View.GONE : View.VISIBLE
            );
        } else {
            countryViewHolder.floatView.setVisibility(View.GONE);
        }
        // Disabling leaves any listener from an earlier bind attached but makes the row
        // unclickable. The enabled branch relies on setOnClickListener to make the row clickable
        // again.
        if (!enabled) {
            countryViewHolder.itemView.setEnabled(false);
            countryViewHolder.itemView.setClickable(false);
        } else {
            countryViewHolder.itemView.setEnabled(true);
            countryViewHolder.itemView.setOnClickListener(new CountryClickListener(0, countryViewHolder, country));
        }
    }

    @Override
    public final int getItemCount() {
        return countries.size();
    }

    public final class CountryViewHolder extends RecyclerView.ViewHolder {
        public final SplashCountryAdapter adapter = SplashCountryAdapter.this;

        public final View itemView;
        public final AppCompatImageView icon;
        public final TextView nameView;
        public final AppCompatImageView successIcon;
        public final AppCompatImageView arrowIcon;
        public final ProgressBar progressBar;
        public final View floatView;

        public CountryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.icon = itemView.findViewById(R.id.iv_icon);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.successIcon = itemView.findViewById(R.id.iv_success);
            this.arrowIcon = itemView.findViewById(R.id.iv_arrow);
            this.progressBar = itemView.findViewById(R.id.progress);
            // The tint is set once per holder, so every row's spinner uses this color whatever it
            // is bound to.
            int indeterminateColor = Color.parseColor("#f70032");
            PorterDuff.Mode indeterminateTintMode = PorterDuff.Mode.SRC_IN;
            progressBar.getIndeterminateDrawable().setColorFilter(indeterminateColor, indeterminateTintMode);
            this.floatView = itemView.findViewById(R.id.float_view);
        }
    }
}
