/*
 * Shows a hint row naming the city from the stored location, and lets the user tap it to drop the
 * chosen location. Binding reads the current_location preference as JSON, resolves display names
 * through ConfigRepository and formats the city name into the hint text. A tap clears the
 * selection, reloads an ArticleListFragment host and reports the click.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.LocationModel;
import com.fentedex.news.fragment.ArticleListFragment;
import com.google.gson.Gson;
import com.galviza.news.more.ke.R;

import java.util.List;

import app.util.ConfigRepository;
import app.util.DisplayFormatter;
import app.util.DrawableUtils;

public class AreaChangeHintHolder extends BaseViewHolder {
    public final FragmentActivity activity;
    public final Fragment fragment;
    /**
     * One Gson instance per holder, reused on every bind to parse the stored location.
     */
    public final Gson gson;
    public TextView textView;

    public AreaChangeHintHolder(@NonNull FragmentActivity fragmentActivity, @NonNull Fragment fragment, @NonNull View view) {
        super(fragmentActivity, fragment, view);
        this.activity = fragmentActivity;
        this.gson = new Gson();
        this.fragment = fragment;
    }

    @Override // com.fentedex.news.adapter.holder.BaseViewHolder
    public void bindItemContent() {
        // The leading icon is tinted with the area_change_hint color on each bind and placed on
        // the start side, so it flips in right-to-left layouts.
        this.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableUtils.tint(this.activity, R.drawable.click_change_area, this.activity.getResources().getColor(R.color.area_change_hint)), null, null, null);
        LocationModel locationModel = this.gson.fromJson(PreferenceUtils.getPreferences().getString("current_location", null), LocationModel.class);
        ConfigRepository.fillDisplayNames(locationModel);
        textView.setText(DisplayFormatter.getFormattedString(this.activity, R.string.local_area_change_hint, locationModel.getCityDisplayName()));
        this.rootView.setVisibility(0);
    }

    public View rootView;

    @Override // com.fentedex.news.adapter.holder.BaseViewHolder
    public void initViews(@NonNull View view) {
        this.textView = (TextView) view.findViewById(R.id.area_change_text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                ConfigRepository.clearSelectedLocation();
                Fragment fragment = AreaChangeHintHolder.this.fragment;
                // Only an ArticleListFragment host is told to reload, through loadData(true). With
                // any other host the tap still clears the location and reports, but the list is
                // left as it is.
                if (fragment instanceof ArticleListFragment) {
                    ((ArticleListFragment) fragment).loadData(true);
                }
                ReportUtils.reportEvent(null, "0", "button_click", "local_news_change_city_toast");
            }
        });
        // rootView is the whole row, which bindItemContent makes visible again.
        this.rootView = view;
    }

    @Override // com.fentedex.news.adapter.holder.BaseViewHolder
    public void bindPayloads(int position, AdapterPresenter adapterPresenter, List list) {
    }
}
