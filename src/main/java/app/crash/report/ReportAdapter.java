/*
 * Groups several unrelated callbacks in one stateless class, so each method works alone on its own
 * argument. parse reads a JSON object with name, size, uuid and baseAddress keys into an n_2.a_2
 * builder and returns what that builder produces. extract names the device type from its system
 * features. Both createTransforms overloads give a new array holding one ReportTransform, and the
 * Uri and Map overload simply calls the other. then completes at once with a null result, and
 * apply runs a prepared SQLite insert.
 */
package app.crash.report;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.news.football.activity.MatchDetailsActivity;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.n_2;

import registry.Registry;
import io.reactivex.functions.Consumer;
import transform.Transform;
import transform.TransformProvider;
import bus.EventBus;
import callback.ScheduleCallback;
import analytics.AnalyticsHub;
import parser.ReportTransform;

import java.io.IOException;
import java.util.Map;

public final class ReportAdapter implements Function, ScheduleCallback, TransformProvider, SuccessContinuation, EventBus.EventConsumer, AnalyticsHub.UriArrayProvider, Consumer {

    /**
     * Appends the decimal form of value to prefix, so ("id", 7) gives "id7"; a null prefix makes
     * the StringBuilder constructor throw NullPointerException.
     */
    public static String appendInt(final String prefix, final int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    // Reads an object with name, size, uuid and baseAddress fields into a builder.
    @Override
    public Object parse(final JsonReader jsonReader) throws IOException {
        final Registry registry = AnalyticsHub.registry;
        final n_2.a_2 builder = new n_2.a_2();
        // Keys may come in any order, and unknown keys are skipped below so extra fields do not
        // stop parsing; a key that never appears leaves its builder field unset.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String nextName = jsonReader.nextName();
            switch (nextName) {
                case "name": {
                    final String nextString = jsonReader.nextString();
                    if (nextString == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.c = nextString;
                    continue;
                }
                case "size": {
                    builder.b = jsonReader.nextLong();
                    continue;
                }
                case "uuid": {
                    // The uuid arrives as Base64 text, and the decoded bytes are turned into a
                    // String with the charset held in CrashlyticsReport.a.
                    final byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                    builder.d = new String(decode, CrashlyticsReport.a);
                    continue;
                }
                case "baseAddress": {
                    builder.a = jsonReader.nextLong();
                    continue;
                }
                default: {
                    jsonReader.skipValue();
                    continue;
                }
            }
        }
        jsonReader.endObject();
        return builder.a();
    }

    @Override
    public String extract(final Context context) {
        // The checks run in order and the first match wins, so a device reporting both the
        // television and watch features gives "tv"; automotive is tested only on API 23 and up,
        // embedded only on API 26 and up, and no match gives an empty string.
        final int sdkInt = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    public Transform[] createTransforms() {
        return new Transform[]{new ReportTransform()};
    }

    @Override
    public Task then(final Object o) {
        // The cast throws ClassCastException for any other type; whatever the input, the returned
        // task succeeds with null.
        final com.google.firebase.remoteconfig.internal.a_2.a_3 result = (com.google.firebase.remoteconfig.internal.a_2.a_3) o;
        return Tasks.forResult(null);
    }

    @Override
    public void onResult(final Exception ex) {
    }

    @Override
    public void accept(final Object o) {
        final Throwable t = (Throwable) o;
        final int defaultIndex = MatchDetailsActivity.DEFAULT_INDEX;
    }

    @Override
    public Object apply(final Object o) {
        // executeInsert gives the new row ID as a long, boxed here as a Long, or -1 when the
        // insert fails.
        return ((SupportSQLiteStatement)o).executeInsert();
    }

    @Override
    public Transform[] createTransforms(Uri uri, Map map) {
        // Ignores uri and map, so every call gets a fresh one-element array.
        return ReportAdapter.this.createTransforms();
    }
}
