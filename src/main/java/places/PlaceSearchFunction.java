/*
 * Used as the mapper of a query stream. Each non-empty query becomes an autocomplete request in
 * the token's session. The returned Observable wraps the Places task and either emits one list of
 * Locations and completes, or signals the task's error.
 */
package places;

import com.fentedex.common.data.Location;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.news.publication.ui.SelectLocationActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Turns the typed place name into the places that match it, in the session of the given token.
 * An empty name searches nothing: the query handler has already cleared the results.
 */
public final class PlaceSearchFunction implements Function<String, ObservableSource<List<Location>>> {
    private final SelectLocationActivity activity;
    private final AutocompleteSessionToken token;

    public PlaceSearchFunction(SelectLocationActivity activity, AutocompleteSessionToken token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public ObservableSource<List<Location>> apply(String query) {
        // An empty Observable completes without an item, so for this query downstream gets neither
        // a list nor an error.
        if (query.isEmpty()) {
            return Observable.empty();
        }
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(token)
                .setQuery(query)
                .build();
        // Observable.create starts the request only on subscription, once for each subscriber.
        return Observable.create(emitter -> activity.placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(response -> {
                    List<Location> locations = new ArrayList<>();
                    for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                        Location location = new Location();
                        location.id = prediction.getPlaceId();
                        // getPrimaryText(null) gives the text without highlight spans. The primary
                        // text becomes the name and the secondary text the detail line.
                        location.name = prediction.getPrimaryText(null).toString();
                        location.detail = prediction.getSecondaryText(null).toString();
                        locations.add(location);
                    }
                    // Each request emits exactly one list, and a response with no predictions
                    // still emits an empty list.
                    emitter.onNext(locations);
                    emitter.onComplete();
                })
                .addOnFailureListener(emitter::onError));
    }
}
