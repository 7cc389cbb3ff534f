/*
 * Stores a start and end index as an unmodifiable two-element list serialized under "indices".
 * getStart reads element 0 and getEnd element 1, so a list with fewer entries makes them throw.
 */
package app.serial;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexRange implements Serializable {
    @SerializedName("indices")
    public final List<Integer> indices;

    public int getEnd() {
        return indices.get(1);
    }

    public int getStart() {
        return indices.get(0);
    }

    public IndexRange(int i, int i2) {
        ArrayList<Integer> arrayList = new ArrayList<>(2);
        arrayList.add(0, i);
        arrayList.add(1, i2);
        indices = Collections.unmodifiableList(arrayList);
    }
}
