/*
 * Runs a location picker screen with two lists: nearby places, loaded after asking for fine
 * location permission, and search results driven by the search field. Each edit of the field is
 * pushed into searchSubject. That stream is debounced, switch-mapped through a place search and
 * delivered on the main thread to a consumer bound to the search adapter. One autocomplete session
 * token is shared between that search and the click listener for search results. toLocation turns
 * a Places Place into a Location, reverse-geocodes its coordinates and records the country code on
 * the activity. The search subscription lives in disposables until onDestroy.
 */
package com.news.publication.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseAccountAuthenticatorActivity;
import com.fentedex.common.data.Location;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.common.widget.LoadingImage;
import com.fentedex.common.widget.decoration.Decoration;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.news.publication.adapter.LocationAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import publication.R;

public final class SelectLocationActivity extends BaseAccountAuthenticatorActivity implements TextWatcher {
    /**
     * Holds the search pipeline's subscription so onDestroy can dispose it.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Fed by afterTextChanged. The pipeline built in onCreate is its only subscriber shown, so
     * text emitted before onCreate subscribes is lost.
     */
    public final io.reactivex.subjects.PublishSubject<String> searchSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Zero, the same value as Activity.RESULT_CANCELED, and returned when the Places SDK is not
     * initialized.
     */
    public static final int NO_RESULT_CODE = 0x0;
    public String selectedLocationName;
    /**
     * Overwritten by each successful reverse geocode in toLocation, so it holds the country of the
     * most recently converted place.
     */
    public String countryCode;
    public PlacesClient placesClient;

    @Nullable
    public LatLng currentLatLng;
    /**
     * Passed by reference to the search LocationAdapter, so the adapter shows whatever this list
     * holds.
     */
    public final ArrayList<Location> searchResults = new ArrayList<>();

    public final List<Location> nearbyLocations = new ArrayList<>();

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_activity_seletc_location);
        ((AppCompatImageView) findCachedView(R.id.iv_back)).setOnClickListener(new navigation.BackClickListener(this));
        // Places.createClient needs an initialized SDK. Without it the screen finishes at once,
        // with only the back button wired.
        if (!Places.isInitialized()) {
            setResult(NO_RESULT_CODE);
            finish();
            return;
        }
        placesClient = Places.createClient(this);
        // Created once per screen and given to both the search function and the result click
        // listener, so the searches and the final pick share one session.
        final AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        LocationAdapter adapter = new LocationAdapter(this, null, searchResults);
        adapter.listener = new SearchLocationClickListener(this, token);

        ((TextView) findCachedView(R.id.no_matched_result)).setOnClickListener(NoMatchClickListener.INSTANCE);

        ThreadPoolExecutor executor = ThreadUtils.executor;
        // QueryChangeHandler sees every keystroke before the 600 ms debounce. Typing "pa" and then
        // "paris" within 600 ms searches only "paris". switchMap abandons a still-running search
        // when a newer query arrives. The result returns to the main thread before the consumer
        // touches the adapter. This consumer gets 0, while loadNearbyLocations passes 1.
        io.reactivex.disposables.Disposable search = searchSubject
            .doOnNext(new com.fentedex.news.video.presenter.QueryChangeHandler(this))
            .debounce(600, TimeUnit.MILLISECONDS)
            .switchMap(new places.PlaceSearchFunction(this, token))
            .compose(com.fentedex.common.utils.RxExecutors.observableToMain())
            .subscribe(new LocationResultConsumer(this, adapter, 0), new app.common.rx.error.ErrorConsumer());
        disposables.add(search);

        Decoration itemDecoration =
            new Decoration(this, DimenUtils.dpToPx(this, 1), DimenUtils.dpToPx(this, 16), DimenUtils.dpToPx(this, 16));
        ((RecyclerView) findCachedView(R.id.search_list)).addItemDecoration(itemDecoration);
        ((RecyclerView) findCachedView(R.id.search_list)).setAdapter(adapter);
        ((EditText) findCachedView(R.id.et_search)).addTextChangedListener(SelectLocationActivity.this);
        // Shows the keyboard and focuses the field so typing can begin at once.
        com.fentedex.common.utils.KeyboardUtils.showKeyboard((EditText) findCachedView(R.id.et_search));
        ((EditText) findCachedView(R.id.et_search)).requestFocus();

        loadNearbyLocations();

        ((TextView) findCachedView(R.id.refresh)).setOnClickListener(new reload.RefreshClickListener(this));
    }

    /**
     * Builds a new list on each call with the four fields that toLocation reads: name, id,
     * coordinates and address.
     */
    public final ArrayList<Place.Field> getPlaceFields() {
        ArrayList<Place.Field> placeFields = new ArrayList<>();
        placeFields.add(Place.Field.NAME);
        placeFields.add(Place.Field.ID);
        placeFields.add(Place.Field.LAT_LNG);
        placeFields.add(Place.Field.ADDRESS);
        return placeFields;
    }

    /**
     * Each call creates a fresh adapter over nearbyLocations and adds another decoration to
     * default_list. It hides the empty view and shows the loading indicator before asking for
     * ACCESS_FINE_LOCATION. The permission result goes to a LocationResultConsumer in mode 1.
     */
    @SuppressLint("CheckResult")
    public final void loadNearbyLocations() {
        LocationAdapter adapter = new LocationAdapter(this, null, nearbyLocations);
        adapter.listener = new NearbyLocationClickListener(this);
        ((RecyclerView) findCachedView(R.id.default_list)).setAdapter(adapter);
        Decoration itemDecoration =
            new Decoration(this, DimenUtils.dpToPx(this, 1), DimenUtils.dpToPx(this, 16), DimenUtils.dpToPx(this, 16));
        ((RecyclerView) findCachedView(R.id.default_list)).addItemDecoration(itemDecoration);

        ((LinearLayout) findCachedView(R.id.empty_view)).setVisibility(View.GONE);
        ((LoadingImage) findCachedView(R.id.loading)).setVisibility(View.VISIBLE);

        permission.PermissionRequester rxPermissions = new permission.PermissionRequester(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(new LocationResultConsumer(this, adapter, 1), new app.common.rx.error.ErrorConsumer());
    }

    /**
     * Maps view ids to views for findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Copies the id, name and address from the place, and the coordinates only when present. If
     * there are coordinates, it asks Geocoder for at most one address and copies its admin area,
     * locality and sub-locality. The country code goes both into the Location and into the
     * activity field. If geocoding fails or finds nothing, those fields stay unset.
     */
    public final Location toLocation(Place place) {
        Location location = new Location();
        location.id = place.getId();
        location.name = place.getName();
        String countryCode = null;
        if (place.getLatLng() != null) {
            location.latitude = place.getLatLng().latitude;
            location.longitude = place.getLatLng().longitude;
        }
        location.detail = place.getAddress();

        if (place.getLatLng() != null) {
            Geocoder geo = new Geocoder(this, Locale.getDefault());
            try {
                List<Address> addresses =
                    geo.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    countryCode = address != null ? address.getCountryCode() : null;
                    location.adminArea = address != null ? address.getAdminArea() : null;
                    location.locality = address != null ? address.getLocality() : null;
                    location.subLocality = address != null ? address.getSubLocality() : null;
                    location.country = countryCode;
                    SelectLocationActivity.this.countryCode = countryCode;
                }
            } catch (IllegalArgumentException | IOException e) {
                // Geocoder failed or the coordinates are invalid; keep the location without address details.
            }
        }
        return location;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.fentedex.common.utils.RxEventBus.dispose(disposables);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every non-null edit is pushed, including an empty string after the field is cleared.
        if (s != null) {
            String content = s.toString();
            searchSubject.onNext(content);
        }
    }

    // Looks a view up once and caches it by id.
    public View findCachedView(int viewId) {
        View cacheView = viewCache.get(viewId);
        // Only lookups that find a view are cached, so an id that resolves to null is looked up
        // again on the next call.
        if (cacheView == null) {
            cacheView = findViewById(viewId);
            if (cacheView != null) {
                viewCache.put(viewId, cacheView);
            }
        }
        return cacheView;
    }
}
