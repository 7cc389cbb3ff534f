/*
 * Reads the saved label list back from the preferences with Gson.
 */
package subscription;

import android.text.TextUtils;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.utils.GsonHolder;
import com.fentedex.common.utils.PreferenceUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The locally saved copy of the subscribed podcast labels, kept as JSON in the preferences; a
 * label whose server copy is newer gets marked as updated. Null when nothing is saved.
 */
public final class SubscribedLabelCache {

    private static final String KEY = "subscribed_podcast_labels";

    public static ArrayList<FollowLabelData> getLabels() {
        // Null default, so a missing key and an empty string both reach the null return below.
        String json = PreferenceUtils.getPreferences().getString(KEY, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The anonymous TypeToken keeps the ArrayList element type, so Gson builds
            // FollowLabelData objects rather than maps.
            return GsonHolder.GSON.fromJson(json, new TypeToken<ArrayList<FollowLabelData>>() { }.getType());
        } catch (RuntimeException e) {
            // Malformed JSON is treated the same as nothing saved.
            return null;
        }
    }
}
