/*
 * Loads the saved list from preferences with Gson when the class is first initialized, into a
 * public static list that the synchronized methods edit. add moves a label to the front, dropping
 * any entry with the same id, and writes the whole list back. remove drops entries by id. Writes
 * go through SharedPreferences.apply, which returns before the data reaches disk.
 */
package f0;

import android.text.TextUtils;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The labels the user follows, kept in the preferences so they survive a restart. The newest
 * follow comes first.
 */
public final class FollowCache {
    private static final String KEY = "follow_cache_labels";

    public static final ArrayList<FollowLabelData> labels = load();

    private FollowCache() {
    }

    /**
     * A missing or empty value gives an empty list, and so does JSON that Gson cannot parse.
     */
    private static ArrayList<FollowLabelData> load() {
        String json = PreferenceUtils.getPreferences().getString(KEY, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                List<FollowLabelData> saved = new Gson().fromJson(json, new TypeToken<List<FollowLabelData>>() { }.getType());
                if (saved != null) {
                    // Copied into an ArrayList so that add can insert at index 0.
                    return new ArrayList<>(saved);
                }
            } catch (RuntimeException ignored) {
                // An unreadable cache starts empty.
            }
        }
        return new ArrayList<>();
    }

    public static synchronized void add(FollowLabelData label) {
        // Removing first keeps ids unique. For example, adding "a" to [b, a] gives [a, b].
        removeById(label.id);
        labels.add(0, label);
        save(labels);
    }

    public static synchronized void remove(FollowLabelData label) {
        removeById(label.id);
    }

    private static void removeById(String id) {
        Iterator<FollowLabelData> iterator = labels.iterator();
        while (iterator.hasNext()) {
            // TextUtils.equals treats two nulls as equal. Every match is removed, not only the
            // first.
            if (TextUtils.equals(iterator.next().id, id)) {
                iterator.remove();
            }
        }
    }

    /**
     * Serializes whichever list it is given, not necessarily labels.
     */
    public static synchronized void save(List<FollowLabelData> list) {
        PreferenceUtils.getPreferences().edit().putString(KEY, new Gson().toJson(list)).apply();
    }
}
