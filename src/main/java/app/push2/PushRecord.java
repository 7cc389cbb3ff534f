/*
 * Keeps a process-wide list of push records, loaded once from the no-internet preferences.
 */
package app.push2;

import android.text.TextUtils;

import com.fentedex.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PushRecord {
    public static volatile PushRecord instance;
    /**
     * A synchronized list, so records can be read and changed from several threads.
     */
    public final List<String> records = Collections.synchronizedList(new ArrayList(10));

    public PushRecord() {
        // Records are persisted as a comma separated list
        String string = PreferenceUtils.getNoInternetPrefs().getString("sp_key_push_record", "");
        // For example, the stored string a,b yields two records, and an empty string yields none.
        records.addAll(TextUtils.isEmpty(string) ? new ArrayList() : Arrays.asList(string.split(",")));
    }

    public static PushRecord getInstance() {
        // Double-checked locking on the volatile field creates the instance only once, even when
        // several threads call this at the same time.
        if (instance == null) {
            synchronized (PushRecord.class) {
                if (instance == null) {
                    instance = new PushRecord();
                }
            }
        }
        return instance;
    }
}
