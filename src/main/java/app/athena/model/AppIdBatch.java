/*
 * Mutable holder for a batch of AppIdData entries with count, time, label and untyped records,
 * plus SlotKey, an immutable key built from kind, stamp and index.
 */
package app.athena.model;

import com.transsion.athena.data.AppIdData;

import java.util.ArrayList;
import java.util.List;

public final class AppIdBatch {

    public int count;
    public long time;
    public List<AppIdData> appIds;
    public String label;
    public ArrayList records;

    public AppIdBatch() {}

    public AppIdBatch(String label) {
        this.label = label;
    }

    public static final class SlotKey {
        public final int kind;
        public final int index;
        public final long stamp;

        /**
         * The parameter order is (kind, stamp, index), not the field order, so callers must pass
         * stamp before index.
         */
        public SlotKey(int kind, long stamp, int index) {
            this.kind  = kind;
            this.index = index;
            this.stamp = stamp;
        }

        /**
         * kind is not part of the key; index 3 with stamp 1700 gives "3-1700" whatever the kind.
         */
        public final String toKey() {
            return index + "-" + stamp;
        }
    }
}
