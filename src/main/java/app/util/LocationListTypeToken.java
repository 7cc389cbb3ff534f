/*
 * Captures the generic type List of LocationModel so Gson can parse the stored location history
 * into that list type.
 */
package app.util;

import com.fentedex.news.data.LocationModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LocationListTypeToken extends TypeToken<List<LocationModel>> {}
