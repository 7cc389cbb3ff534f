/*
 * Portrait screen where the user picks a local news area from a list of regions. Regions come from
 * the local config cache; if none are cached they are requested from the server through
 * CityListCallback, otherwise the user's selected cities are marked and the list is shown at once.
 * A header producer built from the current location and a history list keyed by country and
 * language is set on the adapter. When the adapter reports an expand change, the activity returns
 * RESULT_OK with is_area_changed and closes with a slide-down animation.
 */
package com.fentedex.news.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ConfigRepository;
import app.util.LocationListTypeToken;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.adapter.AreaSelectAdapter;
import com.fentedex.news.adapter.LocationViewProducer;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.data.CurrentAndHistoryLocationModel;
import com.fentedex.news.data.LocationModel;
import com.fentedex.news.data.RegionModel;
import com.google.gson.Gson;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCityOrStateActivity extends NewsBaseActivity implements View.OnClickListener, AreaSelectAdapter.OnAreaExpandListener {

    public Gson gson;
    public AreaSelectAdapter adapter;
    public List<RegionModel> regions = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The orientation request sits in a try/catch so an exception from it does not stop the
        // screen from opening.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            // Do nothing here
        }

        setContentView(R.layout.activity_select_city_or_state);
        gson = new Gson();
        findViewById(R.id.iv_close).setOnClickListener(this);
        RecyclerView rvAreaList = findViewById(R.id.rv_area_list);
        rvAreaList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AreaSelectAdapter();
        // Registering the activity as the expand listener makes onExpandChanged the path by which
        // a choice ends this screen.
        adapter.onAreaExpandListener = this;
        rvAreaList.setAdapter(adapter);

        List<RegionModel> areaList = ConfigRepository.getLocalAreaList();
        this.regions = areaList;
        // Null and empty are treated alike: either one triggers the server request, and the
        // adapter is not filled here.
        if (regions == null || regions.size() == 0) {
            // 从服务器更新city列表
            ConfigRepository.requestLocalCityList(new CityListCallback(SelectCityOrStateActivity.this));
        } else {
            // 标记用户选中
            ConfigRepository.markSelectedCities(regions);
            if (regions != null) {
                // The cached regions replace the adapter's items rather than being appended to
                // them.
                adapter.items.clear();
                adapter.items.addAll(regions);
            }
            adapter.notifyDataSetChanged();
        }

        // 区域相关
        CurrentAndHistoryLocationModel locationModel = new CurrentAndHistoryLocationModel();
        String cacheStr = PreferenceUtils.getAppPrefs().getString("current_location", null);
        // Gson returns null for a null string, so with no cached location the code falls back to
        // findDefaultLocation below.
        LocationModel currentLocation = ConfigRepository.gson.fromJson(cacheStr, LocationModel.class);
        ConfigRepository.fillDisplayNames(currentLocation);

        if (currentLocation == null) {
            currentLocation = ConfigRepository.findDefaultLocation();
        }
        if (currentLocation != null) {
            locationModel.setCurrentLocation(currentLocation);
            List<LocationModel> historyLocations = new ArrayList<>();
            String cLocation = PreferenceUtils.getAppPrefs().getString("cn_per", null);
            String lLocation = PreferenceUtils.getAppPrefs().getString("lan_per", null);
            // The key is the country value, then the language value, then history_location; if
            // either preference is missing, Java string concatenation inserts the text "null" in
            // its place.
            String key = cLocation + lLocation + "history_location";
            String historyJson = PreferenceUtils.getAppPrefs().getString(key, null);
            // With no saved history, the empty list created above is what the header receives.
            if (historyJson != null) {
                historyLocations = gson.fromJson(historyJson, new LocationListTypeToken().getType());
            }

            locationModel.setHistoryLocations(historyLocations);

            // The header is built only when some location is known; with neither a cached nor a
            // default location, the list shows regions without it.
            LocationViewProducer producer = new LocationViewProducer(this, currentLocation, locationModel, new ActivityAreaSelectListener(this));
            if (adapter.locationProducer != producer) {
                adapter.locationProducer = producer;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            onBackPressed();
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so the close uses the slide-down transition in place of the
        // default one.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    public final void onExpandChanged(boolean expanded) {
        if (expanded){
            // Only a true value drops the cached local article list; a false value still returns
            // RESULT_OK, with is_area_changed set to false.
            PreferenceUtils.getChannelCachePrefs().edit().remove("local_news_article_list").apply();
        }
        setResult(RESULT_OK, getIntent().putExtra("is_area_changed", expanded));
        finish();
    }
}
