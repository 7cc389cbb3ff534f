/*
 * Replaces a cached follow label in place, matched by id.
 */
package app.follow;

import android.text.TextUtils;

import com.fentedex.common.data.FollowLabelData;

import java.util.ArrayList;

import f0.FollowCache;

/**
 * Writes a changed follow label back into the cached label list, replacing the entry with the
 * same id, so later comparisons (such as the new-content hint) start from it.
 */
public final class FollowStore {

    public static void save(FollowLabelData label) {
        ArrayList<FollowLabelData> labels = FollowCache.labels;
        for (int i = 0; i < labels.size(); i++) {
            // TextUtils.equals treats two null ids as equal. Only the first match is replaced, and
            // a label without a cached entry is dropped, not added.
            if (TextUtils.equals(labels.get(i).id, label.id)) {
                labels.set(i, label);
                return;
            }
        }
    }
}
