/*
 * A value object naming a place entry by category, region, level and index. Equality and hashing
 * both go through its dash-joined key string. Total is not part of that string, so two keys that
 * differ only in total are equal.
 */
package geo;

import android.text.TextUtils;

public final class PlaceKey {

    public String category;

    public String region;

    public int level;

    public int index;

    public int total;

    public PlaceKey() {
    }

    public PlaceKey(String category, int level, String region, int index, int total) {
        this.category = category;
        this.region = region;
        this.level = level;
        this.index = index;
        this.total = total;
    }

    public String toKeyString() {
        // Index comes before level here, the reverse of the constructor order. Category "news",
        // region "ke", level 1 and index 3 give "news-ke-3-1".
        return category + "-" + region + "-" + index + "-" + level;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj instanceof PlaceKey) {
            return TextUtils.equals(toKeyString(), ((PlaceKey) obj).toKeyString());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return toKeyString().hashCode();
    }
}
