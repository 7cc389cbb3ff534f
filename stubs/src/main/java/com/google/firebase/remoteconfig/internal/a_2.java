// Stand-in for a class of Firebase Remote Config (firebase-config, not served): the fetch handler,
// with its fetch metadata (g). Fetched values come from a local settings file instead of the
// Remote Config server. The JVM system property "news.remoteconfig.file" names the file: a
// .json file holding one object of string values (or such an object under "entries"), any other
// file in java.util.Properties form. For example, -Dnews.remoteconfig.file=/tmp/rc.properties
// with the line "domain_api=api.example.test" points the app's API host there. Without the
// property a fetch succeeds with no values; an unreadable file fails it.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class a_2 {
    public static final String SETTINGS_FILE_PROPERTY = "news.remoteconfig.file";

    public final Metadata g;

    public a_2(Context context) {
        g = new Metadata(context.getSharedPreferences("frc_fetch_metadata", Context.MODE_PRIVATE));
    }

    /** Fetches the values from the settings file. */
    public Task<a_3> fetch() {
        try {
            return Tasks.forResult(new a_3(new Date(), readSettings(System.getProperty(SETTINGS_FILE_PROPERTY))));
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }

    /** The values in the settings file at the path; none when the path is null or empty. */
    static Map<String, String> readSettings(String path) throws IOException, JSONException {
        Map<String, String> values = new HashMap<>();
        if (path == null || path.isEmpty()) {
            return values;
        }
        File file = new File(path);
        if (path.endsWith(".json")) {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            JSONObject entries = json.optJSONObject("entries");
            if (entries != null) {
                json = entries;
            }
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
        } else {
            Properties properties = new Properties();
            try (InputStream in = new FileInputStream(file);
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                properties.load(reader);
            }
            for (String key : properties.stringPropertyNames()) {
                values.put(key, properties.getProperty(key));
            }
        }
        return values;
    }

    /** The outcome of a fetch: when it happened and the values fetched. */
    public static final class a_3 {
        public final Date fetchTime;
        public final Map<String, String> values;

        public a_3(Date fetchTime, Map<String, String> values) {
            this.fetchTime = fetchTime;
            this.values = Collections.unmodifiableMap(values);
        }
    }

    /** The fetch metadata: the preferences (a) it is kept in, guarded by b. */
    public static final class Metadata {
        public static final int LAST_FETCH_STATUS_SUCCESS = -1;
        public static final int LAST_FETCH_STATUS_FAILURE = 1;
        public static final int LAST_FETCH_STATUS_THROTTLED = 2;

        public final SharedPreferences a;
        public final Object b = new Object();

        public Metadata(SharedPreferences preferences) {
            a = preferences;
        }

        /** Records a failed fetch. */
        public void c() {
            synchronized (b) {
                a.edit().putInt("last_fetch_status", LAST_FETCH_STATUS_FAILURE).apply();
            }
        }

        /** Records a fetch refused because fetches came too often. */
        public void d() {
            synchronized (b) {
                a.edit().putInt("last_fetch_status", LAST_FETCH_STATUS_THROTTLED).apply();
            }
        }
    }
}
